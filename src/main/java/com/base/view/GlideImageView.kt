/*
 * An ImageView subclass whose settings, read from XML in init or changed through setters, are
 * turned into a Glide request by the static loadImage. loadImage remembers the last loaded object
 * in uri and does nothing when given an equal object again, so changed settings only take effect
 * on the next load of a different object. Each load builds RequestOptions in a fixed order:
 * placeholder and error drawables, cache and decode format, then scale, overlay and corner
 * transformations, then the caller's extraOption, and finally the transition. Placeholder colour
 * and drawable resource exclude each other through their setters, and the error colour and
 * resource do the same.
 */
package com.base.view

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.GlideLoadListener;
import app.ui.MarkerInterface;
import app.ui.ColorMaskBitmapTransform;
import app.ui.RoundedCornersTransformation;
import app.ui.CornerType;

import app.theme.ThemeAttrs;
import com.base.R;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.util.Preconditions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import java.util.ArrayList;

/**
 * The return values of RequestOptions and RequestBuilder calls are discarded below, because those
 * calls change the builder they are called on.
 */
@SuppressLint("CheckResult")
open class GlideImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {
    /**
     * The last object given to loadImage, compared with != (equals) to skip repeat loads; only
     * loadImage writes it.
     */
    var uri: Any? = null
        private set
    /**
     * Called with the fully built options just before they are applied, so it can override any
     * earlier setting; its return value is ignored.
     */
    private var extraOption: Function1<RequestOptions, Any?>? = null

    /**
     * init sets this to true; when it is false, loadImage uses a copy of the currently shown
     * drawable as the placeholder.
     */
    private var enablePlaceholder = false
    /**
     * Zero means unset, so a fully transparent colour (0) cannot be used as a placeholder colour.
     */
    private var placeHolderColor = 0
    private var placeHolderDrawableRes = 0
    private var errorHolderColor = 0
    private var errorHolderDrawableRes = 0
    /**
     * Pixels, since init reads it with getDimensionPixelOffset; it only matters when above zero
     * and circular is off.
     */
    private var cornerRadius = 0
    private var cornerType = CornerType.ALL
    private var circular = false
    /**
     * Assigned once in init, and non-null only when the giv_autoTheme attribute is true.
     */
    private val colorOverlay: ColorMaskBitmapTransform?
    private var decodeFormat = Config.ARGB_8888
    /**
     * init sets a cross-fade; null means no transition is set on the request.
     */
    private var transition: TransitionOptions<*, Drawable>? = null

    /**
     * 设置不使用Bitmap缓存
     */
    var skipCache: kotlin.Boolean = false

    companion object {
        /**
         * 使用Glide将图片加载到view中，与当前对象相同时不重复加载
         *
         * @param view
         * @param object 要加载的图片，为null时清空图片
         */
        @JvmStatic
        fun loadImage(view: GlideImageView, `object`: Any?) {
            // An equal object does nothing here, even if the view's settings have changed since it
            // was loaded.
            if (view.uri != `object`) {
                if (`object` == null) {
                    view.uri = null
                    // A request still loading the previous object is cancelled so it cannot
                    // show it later.
                    Glide.with(view.context.applicationContext).clear(view)
                    view.setImageDrawable(null)
                } else {
                    // uri is set before the request starts, so a second call with the same object
                    // during loading is skipped.
                    view.uri = `object`

                    val correctContext: Context = view.context.applicationContext
                    Preconditions.checkNotNull(
                            correctContext,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() " +
                                    "returns null (which usually occurs when getActivity() is called before the Fragment " +
                                    "is attached or after the Fragment is destroyed).")

                    // The RequestManager comes from the application context, so it follows the
                    // application's lifecycle, not that of the hosting Activity or Fragment.
                    val glideContext: RequestManager = Glide.get(correctContext).requestManagerRetriever.get(correctContext)

                    val asDrawable: RequestBuilder<Drawable> = glideContext.asDrawable()
                    // The format set here is overwritten by the one chosen from decodeFormat,
                    // because emptyRequest is applied over these options further down.
                    val requestBuilder: RequestBuilder<Drawable> = asDrawable.load(`object`)
                            .set(DownsampleStrategy.OPTION, DownsampleStrategy.DEFAULT)
                            .format(DecodeFormat.PREFER_ARGB_8888)
                    requestBuilder.listener(GlideLoadListener(view))

                    val emptyRequest = RequestOptions()
                    // The size is only forced once the view has been measured; before that, e.g.
                    // during construction, Glide works out the target size from the view.
                    if (view.measuredWidth != 0 && view.measuredHeight != 0) emptyRequest.override(view.measuredWidth, view.measuredHeight)

                    var errorDrawable: Drawable? = null

                    var placeHolder: Drawable? = null
                    // The colour holder comes first; a drawable resource set below would replace
                    // it, though the setters keep only one of the two non-zero.
                    if (view.enablePlaceholder && view.placeHolderColor != 0) {
                        val placeHolderDrawable: GradientDrawable = GradientDrawable()
                        placeHolder = placeHolderDrawable
                        placeHolderDrawable.setColor(view.placeHolderColor)
                    }

                    if (view.errorHolderColor != 0) {
                        val errorHolderDrawable: GradientDrawable = GradientDrawable()
                        errorDrawable = errorHolderDrawable
                        errorHolderDrawable.setColor(view.errorHolderColor)
                    }

                    // The resource is decoded on the calling thread on every load, and wrapped in
                    // RoundedBitmapDrawable so it can be made circular below.
                    if (view.enablePlaceholder && view.placeHolderDrawableRes != 0) {
                        placeHolder = RoundedBitmapDrawableFactory.create(view.resources, BitmapFactory.decodeResource(view.resources, view.placeHolderDrawableRes))
                    }
                    if (view.errorHolderDrawableRes != 0) {
                        errorDrawable = RoundedBitmapDrawableFactory.create(view.resources, BitmapFactory.decodeResource(view.resources, view.errorHolderDrawableRes))
                    }

                    // Corner rounding only reaches colour holders, and only when all corners are
                    // rounded; bitmap holders stay square unless circular.
                    if (view.cornerRadius > 0 && view.cornerType == CornerType.ALL) {
                        if (placeHolder is GradientDrawable) {
                            placeHolder.cornerRadius = view.cornerRadius.toFloat()
                        }

                        if (errorDrawable is GradientDrawable) {
                            errorDrawable.cornerRadius = view.cornerRadius.toFloat()
                        }
                    }

                    if (view.circular) {
                        if (placeHolder is GradientDrawable) {
                            placeHolder.shape = GradientDrawable.OVAL
                        } else if (placeHolder is RoundedBitmapDrawable) {
                            placeHolder.isCircular = true
                        }

                        if (errorDrawable is GradientDrawable) {
                            errorDrawable.shape = GradientDrawable.OVAL
                        } else if (errorDrawable is RoundedBitmapDrawable) {
                            errorDrawable.isCircular = true
                        }
                    }

                    // 未启用占位图时，用当前显示的图片作为占位图
                    if (!view.enablePlaceholder && view.drawable != null) {
                        val drawable = view.drawable!!
                        // A drawable without an intrinsic size (a colour) is drawn at 1 x 1.
                        val dWidth = maxOf(drawable.intrinsicWidth, 1)
                        val dHeight = maxOf(drawable.intrinsicHeight, 1)

                        val bitmap: Bitmap
                        if (drawable is BitmapDrawable) {
                            if (drawable.bitmap == null) {
                                throw IllegalArgumentException("bitmap is null")
                            }

                            // Intrinsic size can differ from the bitmap size when densities
                            // differ. A scaled copy is made then, else a plain copy, since Glide
                            // may reuse the shown bitmap once the new request starts.
                            bitmap = if (dWidth == drawable.bitmap.getWidth() && dHeight == drawable.bitmap.getHeight()) {
                                drawable.bitmap.copy(Config.ARGB_8888, false)
                            } else {
                                Bitmap.createScaledBitmap(drawable.bitmap, dWidth, dHeight, true)
                            }
                        } else {
                            // Any other drawable is drawn into a new bitmap at its intrinsic size.
                            // Its bounds are saved and restored because setBounds changes the
                            // drawable the view is still drawing.
                            val oldBounds = drawable.getBounds()
                            val left = oldBounds.left
                            val top = oldBounds.top
                            val right = oldBounds.right
                            val bottom = oldBounds.bottom

                            bitmap = Bitmap.createBitmap(dWidth, dHeight, Config.ARGB_8888)
                            drawable.setBounds(0, 0, dWidth, dHeight)
                            drawable.draw(Canvas(bitmap))

                            drawable.setBounds(left, top, right, bottom)
                        }

                        // The old image stays on screen until the new one arrives. This snapshot
                        // replaces any holder built above and keeps whatever shape the shown
                        // drawable had.
                        placeHolder = BitmapDrawable(view.resources, bitmap)
                    }

                    // A null holder leaves Glide's own behaviour for that case unchanged.
                    if (placeHolder != null) emptyRequest.placeholder(placeHolder)
                    if (errorDrawable != null) emptyRequest.error(errorDrawable)

                    // Both the memory and the disk cache are bypassed, although the XML attribute
                    // that sets this is named giv_skipMemoryCache.
                    if (view.skipCache) {
                        emptyRequest.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    }

                    // For example, giv_decodeFormat 1 gives RGB_565 in init, which lands in the
                    // else branch here and asks Glide to prefer RGB_565 without hardware bitmaps.
                    when (view.decodeFormat) {
                        Config.ARGB_8888 -> emptyRequest.format(DecodeFormat.DEFAULT)
                        else -> {
                            emptyRequest.format(DecodeFormat.PREFER_RGB_565)
                            emptyRequest.set(Downsampler.ALLOW_HARDWARE_CONFIG, false)
                        }
                    }

                    // The scale type picks at most one base transformation; CENTER, MATRIX and
                    // null add none.
                    val transformationList: MutableList<Transformation<Bitmap>> = ArrayList<Transformation<Bitmap>>()
                    val scaleType: ScaleType? = view.scaleType
                    when (scaleType) {
                        ScaleType.CENTER_CROP -> transformationList.add(CenterCrop())
                        ScaleType.FIT_CENTER, ScaleType.CENTER_INSIDE -> transformationList.add(FitCenter())
                        ScaleType.FIT_XY, ScaleType.FIT_START, ScaleType.FIT_END -> transformationList.add(CenterInside())
                        else -> {
                        }
                    }

                    // Circular drops the scale transformation. The overlay is applied before
                    // CircleCrop, so the area outside the circle is cropped away too.
                    if (view.circular) {
                        transformationList.clear()
                        if (view.colorOverlay != null) {
                            transformationList.add(view.colorOverlay)
                        }
                        transformationList.add(CircleCrop())
                    } else if (view.cornerRadius > 0) {
                        if (view.colorOverlay != null) {
                            transformationList.add(view.colorOverlay)
                        }

                        if (view.cornerType == CornerType.ALL) {
                            transformationList.add(RoundedCorners(view.cornerRadius))
                        } else {
                            // Only some corners are rounded, so the app's own transformation is
                            // given the corner type.
                            transformationList.add(RoundedCornersTransformation(view.cornerRadius, view.cornerType))
                        }
                    } else if (view.colorOverlay != null) {
                        transformationList.add(view.colorOverlay)
                    }

                    // MultiTransformation runs the list in order; with an empty list no transform
                    // is set at all.
                    if (!transformationList.isEmpty()) {
                        emptyRequest.transform(MultiTransformation(transformationList))
                    }

                    // Runs after everything else, so values it sets on emptyRequest win when the
                    // options are merged.
                    view.extraOption?.invoke(emptyRequest)
                    requestBuilder.apply(emptyRequest)

                    // Copied to a local so the null check allows the smart cast.
                    val transition = view.transition
                    if (transition != null) {
                        requestBuilder.transition(transition)
                    }

                    // Loading into the same view replaces any request Glide is still running for
                    // it.
                    requestBuilder.into(view)
                }
            }
        }
    }

    /**
     * Defaults are set first and then overridden by the XML attributes read below.
     */
    init {
        cornerType = CornerType.ALL
        decodeFormat = Config.ARGB_8888
        enablePlaceholder = true

        val options = DrawableTransitionOptions()
        options.crossFade()
        transition = options

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.attrIds)

        val placeHolderColor = typedArray.getColor(R.styleable.GlideImageView_giv_placeHolderColor, 0)
        // Setting the colour and then the drawable resource means that, when both attributes are
        // present, the drawable resource wins and the colour is reset to 0.
        setPlaceHolderColor(placeHolderColor)

        val placeHolderDrawableRes = typedArray.getResourceId(R.styleable.GlideImageView_giv_placeHolderDrawable, 0)
        setPlaceHolderDrawableRes(placeHolderDrawableRes)

        val errorHolderColor = typedArray.getColor(R.styleable.GlideImageView_giv_errorHolderColor, 0)
        setErrorHolderColor(errorHolderColor)

        val errorHolderDrawableRes = typedArray.getResourceId(R.styleable.GlideImageView_giv_errorHolderDrawable, 0)
        setErrorHolderDrawableRes(errorHolderDrawableRes)

        cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.GlideImageView_giv_cornerRadius, 0)
        circular = typedArray.getBoolean(R.styleable.GlideImageView_giv_circle, false)
        skipCache = typedArray.getBoolean(R.styleable.GlideImageView_giv_skipMemoryCache, false)

        // Only 1 selects RGB_565; 0, missing or any other value selects ARGB_8888.
        val decodeFormat = typedArray.getInteger(R.styleable.GlideImageView_giv_decodeFormat, 0)
        this.decodeFormat = if (decodeFormat == 1) Config.RGB_565 else Config.ARGB_8888

        val cornerType = typedArray.getInteger(R.styleable.GlideImageView_giv_cornerType, 0)
        // 0, a missing attribute or any value outside 1 to 8 keeps CornerType.ALL.
        when (cornerType) {
            1 -> this.cornerType = CornerType.TOP_LEFT
            2 -> this.cornerType = CornerType.BOTTOM_LEFT
            3 -> this.cornerType = CornerType.TOP_RIGHT
            4 -> this.cornerType = CornerType.BOTTOM_RIGHT
            5 -> this.cornerType = CornerType.LEFT
            6 -> this.cornerType = CornerType.TOP
            7 -> this.cornerType = CornerType.RIGHT
            8 -> this.cornerType = CornerType.BOTTOM
        }

        val autoTheme = typedArray.getBoolean(R.styleable.GlideImageView_giv_autoTheme, false)
        if (autoTheme) {
            // When autoTheme is on but no overlay colour is given, the default colour in the code
            // is used.
            val overlayColor = typedArray.getColor(R.styleable.GlideImageView_giv_overlayColor, 0x4D000000)
            this.colorOverlay = ColorMaskBitmapTransform(overlayColor)
        } else {
            this.colorOverlay = null
        }

        // Loaded last, so every field read above is already in place; the view is not measured
        // yet, so no size override is made.
        val uri = typedArray.getResourceId(R.styleable.GlideImageView_giv_src, 0)
        if (uri != 0) {
            loadImage(this, uri)
        }

        typedArray.recycle()
    }

    fun getCornerType(): CornerType {
        return cornerType
    }

    fun setCornerType(cornerType: CornerType) {
        this.cornerType = cornerType
    }

    fun getListener(): MarkerInterface? {
        return null
    }

    fun setListener(listener: MarkerInterface?) {
    }

    fun getExtraOption(): Function1<RequestOptions, Any?>? {
        return extraOption
    }

    fun setExtraOption(extraOption: Function1<RequestOptions, Any?>?) {
        this.extraOption = extraOption
    }

    fun getEnablePlaceholder(): Boolean {
        return enablePlaceholder
    }

    fun setEnablePlaceholder(enablePlaceholder: Boolean) {
        this.enablePlaceholder = enablePlaceholder
    }

    fun getPlaceHolderColor(): Int {
        return placeHolderColor
    }

    /**
     * A non-zero colour clears the drawable resource; that call passes 0, which does not call back
     * here, so there is no loop. For example, setting colour C with resource R stored leaves C and
     * 0.
     */
    fun setPlaceHolderColor(placeHolderColor: Int) {
        this.placeHolderColor = placeHolderColor
        if (placeHolderColor != 0) {
            setPlaceHolderDrawableRes(0)
        }
    }

    fun getPlaceHolderDrawableRes(): Int {
        return placeHolderDrawableRes
    }

    /**
     * The counterpart of setPlaceHolderColor: a non-zero resource resets the placeholder colour to
     * 0.
     */
    fun setPlaceHolderDrawableRes(placeHolderDrawableRes: Int) {
        this.placeHolderDrawableRes = placeHolderDrawableRes
        if (placeHolderDrawableRes != 0) {
            setPlaceHolderColor(0)
        }
    }

    fun getErrorHolderColor(): Int {
        return errorHolderColor
    }

    /**
     * A non-zero error colour clears the error drawable resource, in the same way as the
     * placeholder pair.
     */
    fun setErrorHolderColor(errorHolderColor: Int) {
        this.errorHolderColor = errorHolderColor
        if (errorHolderColor != 0) {
            setErrorHolderDrawableRes(0)
        }
    }

    fun getErrorHolderDrawableRes(): Int {
        return errorHolderDrawableRes
    }

    /**
     * A non-zero error resource resets the error colour to 0.
     */
    fun setErrorHolderDrawableRes(errorHolderDrawableRes: Int) {
        this.errorHolderDrawableRes = errorHolderDrawableRes
        if (errorHolderDrawableRes != 0) {
            setErrorHolderColor(0)
        }
    }

    fun getCornerRadius(): Int {
        return cornerRadius
    }

    /**
     * Pixels; only values above zero round corners, and it is ignored while circular is on.
     */
    fun setCornerRadius(cornerRadius: Int) {
        this.cornerRadius = cornerRadius
    }

    /**
     * Only read by the next loadImage call with a different object; it does not reload the current
     * image.
     */
    fun setCircular(circular: Boolean) {
        this.circular = circular
    }

    fun getDecodeFormat(): Config {
        return decodeFormat
    }

    /**
     * Any Config other than ARGB_8888 leads to an RGB_565 preference in loadImage.
     */
    fun setDecodeFormat(decodeFormat: Config) {
        this.decodeFormat = decodeFormat
    }

    fun getTransition(): TransitionOptions<*, Drawable>? {
        return transition
    }

    /**
     * Passing null turns off the cross-fade that init set up.
     */
    fun setTransition(transition: TransitionOptions<*, Drawable>?) {
        this.transition = transition
    }
}
