/*
 * A full-screen FrameLayout that inflates a coordinator layout holding a sheet frame driven by a
 * bottom sheet behavior, and shows one content view at a time inside that sheet. Content set
 * through setContentView replaces whatever the sheet held, slides up from the bottom of the screen
 * over 300 ms and leaves the behavior expanded. dismiss sets the behavior hidden, runs the
 * registered dismiss listeners once over the container's life, and detaches the container from its
 * parent when the behavior has no callback. The cancelable flags decide whether a tap on the
 * second required child dismisses, and they are copied into the behavior's hideable and draggable
 * settings.
 */
package app.bottomsheet

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.base.view.bottomsheet.CompatibleBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.BottomSheetBinding
import app.accessibility.CheckableAccessibilityDelegate
import motion.SheetAnimation
import androidx.viewbinding.ViewBindings
import views.AnimatorUpdateHandler
import androidx.core.view.ViewCompat
import java.util.ArrayList

internal class BottomSheetContainer(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Set after the dismiss listeners first run and never cleared, so later dismissals skip the
     * listeners.
     */
    private var callbacksRun: Boolean = false
    /**
     * Read at tap time together with cancelable; both must be true for a tap to dismiss.
     */
    private var canceledOnTouchOutside: Boolean = true
    /**
     * setCancelable copies this into the behavior's isHideable; assigning the field directly skips
     * that step.
     */
    internal var cancelable: Boolean = true
    internal var draggingCancelable: Boolean = true

    /**
     * Must not be read before binding is assigned; init assigns binding first and only then calls
     * getBehavior.
     */
    private val behaviorLazy: Lazy<CompatibleBottomSheetBehavior<FrameLayout>> = lazy {
        CompatibleBottomSheetBehavior.from(binding.sheet)
    }

    internal val binding: BottomSheetBinding
    private val dismissListeners: ArrayList<() -> Unit> = ArrayList()
    /**
     * Set by dismiss and cleared by inflateContent, so a repeated dismiss only sets the hidden
     * state again and then returns.
     */
    private var hidden: Boolean = false
    /**
     * The content last put into the sheet, which removeFromParent takes out of the sheet.
     */
    private var pendingView: View? = null

    init {
        // Inflates the sheet layout; both child views are required.
        val view = View.inflate(context, 2131558455, null)
        // Any other root type would make this cast throw ClassCastException.
        val layout = view as CoordinatorLayout
        val sheet = ViewBindings.findChildViewById<FrameLayout>(view, 2131362027)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362027)
            )
        // This child is checked but not kept in the binding; inflateContent looks it up again by
        // the same ID.
        if (ViewBindings.findChildViewById<View>(view, 2131362540) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362540)
            )
        }
        binding = BottomSheetBinding(layout, sheet)

        this.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        val behavior = this.getBehavior()
        // The holder is added only when the behavior's callback list has no equal entry.
        val callback = PageCallbackHolder(this)
        val callbacks = behavior.callbacks
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setContentView(view: View) {
         this.inflateContent(view, 0)
    }

    fun setContentView(layoutResId: Int)  {
        this.inflateContent(null, layoutResId)
    }

    /**
     * A non-null contentView wins over layoutResId, and layoutResId 0 means nothing is inflated.
     */
    fun inflateContent(contentView: View?, layoutResId: Int) {
        var view = contentView
        if (layoutResId != 0 && view == null) {
            // With attachToRoot false, the coordinator only supplies layout params, and the view
            // is attached to the sheet below instead.
            view = LayoutInflater.from(context)
                .inflate(layoutResId, binding.coordinator, false)
        }
        // Clearing first keeps exactly one content view in the sheet.
        binding.sheet.removeAllViews()
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val layout = binding.sheet
        layout.addView(view, params)
        pendingView = view
        // The listener is replaced on every call and reads the flags only when tapped, so later
        // flag changes take effect.
        binding.coordinator.findViewById<View>(2131362540).setOnClickListener {
            if (cancelable && canceledOnTouchOutside) {
                dismiss()
            }
        }
        ViewCompat.setAccessibilityDelegate(layout, CheckableAccessibilityDelegate(3, this))
        layout.setOnTouchListener(TouchConsumer())
        // Slides the sheet up from the bottom of the screen.
        val heightPixels = context.resources.displayMetrics.heightPixels
        val animation = SheetAnimation.DEFAULT
        // On a display 2400 pixels tall, the sheet starts 2400 px below its resting place and
        // moves to 0.
        val animator = ObjectAnimator.ofFloat(layout, "translationY", heightPixels * 1.0f, 0 * 1.0f)
        animator.duration = 300L
        animator.addUpdateListener(AnimatorUpdateHandler(1, animation))
        animator.start()
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        // Clearing this lets the next dismiss run its full path again.
        hidden = false
    }

    fun dismiss() {
        // The hidden state is set on every call, including repeated ones.
        getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN)
        if (hidden) return else {
            // Dismiss listeners run only once.
            if (!callbacksRun) {
                dismissListeners.forEach { it() }
                callbacksRun = true
            }
            // When the behavior has a callback, this method does not detach the container.
            if (getBehavior().callback == null) {
                removeFromParent()
            }
            hidden = true
        }
    }

    /**
     * If the container has no ViewGroup parent, only the content view is removed from the sheet.
     */
    fun removeFromParent() {
        val group = this.parent as? ViewGroup
        group?.removeView(this)
        val view = this.pendingView
        if (view != null) {
            binding.sheet.removeView(view)
        }
    }

    fun getBehavior(): CompatibleBottomSheetBehavior<FrameLayout> {
        return behaviorLazy.value
    }
    
    fun setCancelable(cancelable_: Boolean) {
        // Does nothing when the value is unchanged, and isHideable is written only when it
        // differs.
        if (cancelable != cancelable_) {
            cancelable = cancelable_
            getBehavior().let {
                if (it.isHideable != cancelable_) {
                    it.isHideable = cancelable_
                    // Once hiding is disabled, a sheet left hidden is collapsed.
                    if (!cancelable_ && it.state == BottomSheetBehavior.STATE_HIDDEN) {
                        it.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    }
                    it.updateHideable()
                }
            }
        }
    }

    fun setCanceledOnTouchOutside(value: Boolean) {
        // Enabling outside taps forces cancelable to true, because the tap handler needs both
        // flags; disabling leaves cancelable unchanged.
        if (value && !cancelable) {
            this.setCancelable(true)
        }
        canceledOnTouchOutside = value
    }

    fun setDraggingCancelable(value: Boolean) {
        // The field is updated before the hideable check, so after setCancelable(false) it changes
        // and then the throw follows.
        if (draggingCancelable != value) {
            draggingCancelable = value
            getBehavior().let {
                if (!it.isHideable) {
                    throw IllegalArgumentException("Illegal state argument: hideable must be true.")
                }
                it.isDraggable = value
            }
        }
    }

    fun setFloatingBackground(layoutResId: Int) {
        binding.coordinator.setBackgroundResource(layoutResId)
    }

    fun setOnDismissListener(listener: () -> Unit) {
        // Listeners pile up, with no removal, and run in the order they were added on the first
        // dismiss.
        dismissListeners.add(listener)
    }

    companion object {
        internal const val INITIAL_STATE: Int = 0
    }

}
