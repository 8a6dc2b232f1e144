/*
 * Provides one class whose integer kind selects which of several small behaviours it shows: fresh
 * collections from its factories, a string check, a no-op consumer, and a subtitle parser factory
 * that accepts no format. Media sources reach MediaExtractor and MediaMetadataRetriever as slices
 * of an AssetFileDescriptor. setRadius keeps a card's rounded background and its shadow padding in
 * step. Static helpers build ByteStrings from UTF-8 text or hex, marshal cues into parcel bytes,
 * map the active network to a type code, read calendar item styling from a theme resource and
 * attach a popup to a view. Instance methods share no state beyond kind, so they can be called in
 * any order.
 */
package calendar.style

import actions.Action
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Parcel
import android.view.View
import androidx.cardview.widget.CardView
import cache.LoaderRegistry
import cache.ModelLoader
import cache.ModelLoaderFactory
import cache.SourceModel
import cache.WrappingModelLoader
import card.CardViewDelegate
import app.chat.ChatHeightUpdater
import checks.StringChecker
import com.google.android.material.resources.MaterialResources
import drawable.CardRadiusHelper
import drawable.RoundRectDrawable
import errors.ErrorHandler
import androidx.media3.common.Format
import function.Consumer
import hex.HexDigits
import app.lifecycle.PopupAttacher
import androidx.media3.common.text.Cue
import androidx.core.util.Preconditions
import network.NetworkStatus
import com.google.android.material.R.styleable as Styleable
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.SubtitleParser.Factory as SubtitleParserFactory
import kotlin.text.Charsets
import timeout.ContextTask
import timeout.InstanceSupplier
import timeout.TimeoutPolicy
import types.ByteString
import video.MetadataSourceSetter
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * kind is fixed at construction and chooses the results of get, check and toString; the style
 * constructor always sets it to 20.
 */
class CalendarItemStyle(@JvmField val kind: Int) : InstanceFactory, ModelLoaderFactory, SubtitleParserFactory,
  MetadataSourceSetter, Consumer, InstanceSupplier, ErrorHandler, StringChecker {

  constructor(
    backgroundColor: ColorStateList?,
    textColor: ColorStateList?,
    strokeColor: ColorStateList?,
    strokeWidth: Int,
    itemShape: ShapeAppearanceModel,
    insets: Rect
  ) : this(20) {
    // Each inset must be zero or more; a negative side makes Preconditions throw
    // IllegalArgumentException.
    Preconditions.checkArgumentNonnegative(insets.left)
    Preconditions.checkArgumentNonnegative(insets.top)
    Preconditions.checkArgumentNonnegative(insets.right)
    Preconditions.checkArgumentNonnegative(insets.bottom)
  }

  /**
   * Returns a new empty ArrayList on each call, so callers never share a list.
   */
  override fun create(): Any {
    return ArrayList<Any?>()
  }

  override fun build(registry: LoaderRegistry): ModelLoader {
    // Looks up the registry's loader from SourceModel to InputStream and wraps it, passing 1 to
    // WrappingModelLoader.
    return WrappingModelLoader(registry.getLoader(SourceModel::class.java, InputStream::class.java), 1)
  }

  /** Applies [radius] to the card's background and updates the card's shadow padding. */
  fun setRadius(cardView: CardViewDelegate, radius: Float) {
    val background = cardView.cardBackground as RoundRectDrawable
    val view = cardView.cardView as CardView
    val useCompatPadding = view.useCompatPadding
    val preventCornerOverlap = view.preventCornerOverlap
    // The drawable's radius and inset flags are rewritten, and the drawable is invalidated, only
    // when one of the three differs from the card's current values, so an unchanged card is not
    // redrawn.
    if (radius != background.radius ||
        background.insetVertical != useCompatPadding ||
        background.insetHorizontal != preventCornerOverlap) {
      background.apply {
        this.radius = radius
        insetVertical = useCompatPadding
        insetHorizontal = preventCornerOverlap
        setPadding(null)
      }
      background.invalidateSelf()
    }
    // Without compat padding the card gets no shadow padding; otherwise padding comes from the
    // drawable's radius and maxRadius, rounded up, so a horizontal value of 3.2 becomes 4 on both
    // left and right.
    if (!view.useCompatPadding) {
      cardView.setShadowPadding(0, 0, 0, 0)
    } else {
      // The background is read again after the update so the padding uses the values just written.
      val updatedBackground = cardView.cardBackground as RoundRectDrawable
      val updatedRadius = updatedBackground.radius
      val maxRadius = updatedBackground.maxRadius
      val hPadding = ceil(CardRadiusHelper.horizontalPadding(
          updatedRadius, maxRadius, view.preventCornerOverlap).toDouble()).toInt()
      val vPadding =
        ceil(CardRadiusHelper.verticalPadding(updatedRadius, maxRadius, view.preventCornerOverlap).toDouble()).toInt()
      cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding)
    }
  }

  @Throws(IOException::class)
  override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
    // source must be an AssetFileDescriptor or the cast throws ClassCastException; its start
    // offset and length limit reading to that asset's range within the file.
    val descriptor = source as AssetFileDescriptor
    extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
  }

  override fun getCueReplacementBehavior(format: Format): Int {
    // Reports replacement behaviour 1 for every format.
    return 1
  }

  override fun get(): Any {
    // Each call returns a new empty collection: kinds 22 to 25 give a ConcurrentHashMap,
    // LinkedHashMap, TreeSet or ArrayDeque, and every other kind, including 20, gives a
    // ConcurrentSkipListMap.
    return when (kind) {
      22 -> ConcurrentHashMap<Any, Any>()
      23 -> LinkedHashMap<Any?, Any?>()
      24 -> TreeSet<Any>()
      25 -> ArrayDeque<Any>()
      else -> ConcurrentSkipListMap<Any, Any>()
    }
  }

  override fun onEvent(code: Int, payload: Serializable?) {
    if (code == 6 || code == 7 || code == 8) {
      val error = payload as Throwable?
    }
  }

  override fun supportsFormat(format: Format): Boolean {
    // Returns false for every format, matching create(format), which throws for any format.
    return false
  }

  override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
    // Same contract as setExtractorSource: a source that is not an AssetFileDescriptor fails the
    // cast.
    val descriptor = source as AssetFileDescriptor
    retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
  }

  override fun create(format: Format): SubtitleParser {
    throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
  }

  /**
   * Discards every value; with kind 9, toString names the object EmptyConsumer.
   */
  override fun accept(value: Any?) {}

  override fun check(value: Any?): Boolean {
    return when (kind) {
      // For every kind, a String or null passes and any other value fails.
      12 -> value is String || value == null
      else -> value is String || value == null
    }
  }

  override fun toString(): String {
    return when (kind) {
      9 -> "EmptyConsumer"
      else -> super.toString()
    }
  }

  companion object {
    @JvmField
    var retryButton: CalendarItemStyle? = null
    @JvmField
    var emptyView: CalendarItemStyle? = null

    @JvmStatic
    fun encodeUtf8(value: String): ByteString {
      val bytes = value.toByteArray(Charsets.UTF_8)
      val byteString = ByteString(bytes)
      // The input string is kept in utf8 alongside its UTF-8 bytes, so the ByteString carries both
      // forms.
      byteString.utf8 = value
      return byteString
    }

    /** Converts each item to a [Bundle] and marshals them together with [timestamp] into a parcel's bytes. */
    @JvmStatic
    fun marshallBundles(timestamp: Long, items: List<*>): ByteArray {
      // Each item must be a Cue; any other element makes the cast throw ClassCastException before
      // a parcel is obtained.
      val toBundle = { cue: Any? -> (cue as Cue).toSerializableBundle() }
      val bundles = ArrayList<Bundle?>(items.size)
      val iterator = items.iterator()
      while (iterator.hasNext()) {
        bundles.add(toBundle(iterator.next()))
      }
      val bundle = Bundle()
      // The cue list goes under key c and the timestamp under key d, so a reader must use the same
      // keys.
      bundle.putParcelableArrayList("c", bundles)
      bundle.putLong("d", timestamp)
      val parcel = Parcel.obtain()
      parcel.writeBundle(bundle)
      val bytes = parcel.marshall()
      // The parcel is recycled only after marshall has produced the returned byte array.
      parcel.recycle()
      return bytes
    }

    @JvmStatic
    fun decodeHex(value: String): ByteString {
      // An odd length cannot form whole digit pairs and is rejected; an empty string yields an
      // empty ByteString.
      if (value.length % 2 != 0) {
        throw IllegalArgumentException("Unexpected hex string: $value")
      }
      val size = value.length / 2
      val bytes = ByteArray(size)
      for (i in 0 until size) {
        val pos = i * 2
        // Each byte is the first digit's value times 16 plus the second's: digit values 1 and 15
        // give 31, and sums above 127 wrap when cast, so 255 is stored as -1.
        val high = HexDigits.decodeDigit(value[pos]) shl 4
        bytes[i] = (HexDigits.decodeDigit(value[pos + 1]) + high).toByte()
      }
      return ByteString(bytes)
    }

    /** Returns the network type code: 1 for Wi-Fi, a mobile code matched by subtype, or 16 otherwise. */
    @JvmStatic
    fun networkType(context: Context?): Int {
      // 16 is returned for a null network, a type other than mobile or Wi-Fi, an unmatched subtype
      // or any exception.
      var type = 16
      try {
        val appContext = context?.applicationContext
        val unit = TimeUnit.SECONDS
        // The lookup runs through TimeoutPolicy with the application context; a null result skips
        // both type checks and returns 16.
        val info = TimeoutPolicy.execute(
          2,
          10L, unit, RetryRule(13), ContextTask(appContext, 1),
          false, 10L, unit, null, false
        ) as NetworkInfo?
        if (info != null && info.type == 0) {
          // Type 0 is ConnectivityManager's mobile type; the subtype is compared with each
          // candidate's mapped value and the first equal one wins, so subtype 12 returns candidate
          // 7, and with no match type stays 16.
          val subtype = info.subtype
          for (candidate in NetworkStatus.values(16)) {
            // A candidate outside 1 to 16 throws NullPointerException, which the catch below turns
            // into a result of 16.
            val mapped = when (candidate) {
              1 -> 0
              2 -> 1
              3 -> 2
              4 -> 4
              5 -> 5
              6 -> 6
              7 -> 12
              8 -> 8
              9 -> 3
              10 -> 13
              11 -> 11
              12 -> 9
              13 -> 10
              14 -> 15
              15 -> 20
              16 -> -1
              else -> throw NullPointerException()
            }
            if (mapped == subtype) {
              type = candidate
              break
            }
          }
          return type
        }
        if (info != null && info.type == 1) {
          // Type 1 is Wi-Fi and returns 1 without checking the subtype.
          return 1
        }
      } catch (e: Exception) {
      }
      return 16
    }

    @JvmStatic
    fun fromStyleResource(context: Context, resId: Int): CalendarItemStyle {
      // A resId of 0 is rejected with IllegalArgumentException before any attribute is read.
      Preconditions.checkArgument(resId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")
      val ta = context.obtainStyledAttributes(resId, Styleable.MaterialCalendarItem)
      // The inset attributes are not in Rect order (left, right, top, bottom), so they are placed
      // as (left, top, right, bottom).
      val insetLeft = ta.getDimensionPixelOffset(Styleable.MaterialCalendarItem_android_insetLeft, 0)
      val insetTop = ta.getDimensionPixelOffset(Styleable.MaterialCalendarItem_android_insetTop, 0)
      val insetRight = ta.getDimensionPixelOffset(Styleable.MaterialCalendarItem_android_insetRight, 0)
      val insetBottom = ta.getDimensionPixelOffset(Styleable.MaterialCalendarItem_android_insetBottom, 0)
      // Missing inset attributes default to 0, which passes the constructor's non-negative checks.
      val insets = Rect(insetLeft, insetTop, insetRight, insetBottom)
      val backgroundColor = MaterialResources.getColorStateList(context, ta, Styleable.MaterialCalendarItem_itemFillColor)
      val textColor = MaterialResources.getColorStateList(context, ta, Styleable.MaterialCalendarItem_itemTextColor)
      val strokeColor = MaterialResources.getColorStateList(context, ta, Styleable.MaterialCalendarItem_itemStrokeColor)
      val strokeWidth = ta.getDimensionPixelSize(Styleable.MaterialCalendarItem_itemStrokeWidth, 0)
      // Missing shape attributes give resource id 0 for both the base appearance and the overlay.
      val itemShape = ShapeAppearanceModel.builder(
        context,
        ta.getResourceId(Styleable.MaterialCalendarItem_itemShapeAppearance, 0),
        ta.getResourceId(Styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)
      ).build()
      // Recycling must come after the last attribute read, since a recycled TypedArray can no
      // longer be read.
      ta.recycle()
      return CalendarItemStyle(
        backgroundColor,
        textColor,
        strokeColor,
        strokeWidth,
        itemShape,
        insets
      )
    }

    /** Attaches [action] to [view]; bit 0x10 of [flags] drops [heightUpdater]. */
    @JvmStatic
    fun attachView(
      view: View,
      action: Action,
      heightUpdater: ChatHeightUpdater?,
      flags: Int
    ) {
      // Only bit 0x10 matters here: flags 0x11 drops the updater, while 0x01 keeps it.
      val effectiveUpdater = if ((flags and 0x10) != 0) null else heightUpdater
      PopupAttacher(view, action, 0, null, effectiveUpdater)
    }
  }
}
