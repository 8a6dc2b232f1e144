/*
 * Builds a modal confirmation popup from properties that must be set before it is first shown,
 * because onCreate reads them once while inflating the layout. The title and each button appear
 * only when their text is non-empty, and the message accepts tappable links. Pressing either
 * button reports the choice to callback, then calls that button's listener, then dismisses. Button
 * margins are chosen from how many buttons end up visible.
 */
package app.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.taldatra.lianyu.R
import databinding.DialogConfirmBinding
import dialog.PopupDialog
import app.network.util.ViewBinder

class ConfirmDialog(context: Context)
    : PopupDialog(context, R.style.app_common_alert_dialog_style) {

    /**
     * Assigned only in onCreate, so reading it before the dialog is created throws.
     */
    lateinit var binding: DialogConfirmBinding

    var title: String? = null
    var message: CharSequence? = null

    var confirmText: String? = null
    var confirmListener: View.OnClickListener? = null

    var cancelText: String? = null
    var cancelListener: View.OnClickListener? = null

    /**
     * Receives true from the confirm button and false from the cancel button, before that button's
     * own listener runs.
     */
    var callback: ((Boolean) -> Unit)? = null

    /** Runs when the dialog is dismissed, however that happens. */
    var dismissListener: (() -> Any?)? = null

    val cancelOnTouchOutside: Boolean = true

    /**
     * Used for the message text alignment; the window itself is always centred.
     */
    val gravity: Int = Gravity.CENTER

    val paddingEnabled: Boolean = true

    /**
     * Used as the container's inner padding while paddingEnabled holds.
     */
    val padding: Rect =
        Rect(ViewBinder.dp(16), ViewBinder.dp(16), ViewBinder.dp(16), ViewBinder.dp(16))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so it closes through a button
        // or a dismiss() call.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        setOnDismissListener(DismissListener(this))

        // Hidden, but its click still dismisses if it is made visible.
        binding.closeIcon.visibility = View.GONE
        binding.closeIcon.setOnClickListener { dismiss() }

        if (title.isNullOrEmpty()) {
            binding.titleView.visibility = View.GONE
        } else {
            binding.titleView.text = title
        }
        binding.messageView.text = message
        binding.messageView.gravity = gravity
        // Lets link spans inside a CharSequence message respond to taps.
        binding.messageView.movementMethod = LinkMovementMethod.getInstance()

        if (paddingEnabled) {
            binding.container.setPadding(
                padding.left, padding.top,
                padding.right, padding.bottom
            )
        }

        // A null or empty cancelText hides the cancel button, and likewise confirmText below.
        binding.cancalBtn.visibility = if (cancelText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.cancalBtn.text = cancelText
        binding.cancalBtn.setOnClickListener {
            callback?.invoke(false)
            cancelListener?.onClick(binding.cancalBtn)
            // Dismissal comes after both callbacks, so they run while the dialog is still showing.
            dismiss()
        }

        binding.confirmBtn.visibility = if (confirmText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.confirmBtn.text = confirmText
        binding.confirmBtn.setOnClickListener {
            callback?.invoke(true)
            confirmListener?.onClick(binding.confirmBtn)
            dismiss()
        }

        // Side margins depend on whether one or both buttons are shown
        if (binding.confirmBtn.visibility == View.VISIBLE
            && binding.cancalBtn.visibility == View.VISIBLE
        ) {
            (binding.cancalBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // With both buttons shown, cancel gets ViewBinder.dp(20) at its start and confirm
                // ViewBinder.dp(20) at its end, with ViewBinder.dp(11) between them.
                marginStart = ViewBinder.dp(20)
                binding.cancalBtn.layoutParams = this
            }
            (binding.confirmBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = ViewBinder.dp(11)
                marginEnd = ViewBinder.dp(20)
                binding.confirmBtn.layoutParams = this
            }
        } else {
            // A lone button gets ViewBinder.dp(40) on both sides; if neither is visible, no
            // margins change.
            if (binding.confirmBtn.visibility == View.VISIBLE) {
                (binding.confirmBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = ViewBinder.dp(40)
                    marginEnd = ViewBinder.dp(40)
                    binding.confirmBtn.layoutParams = this
                }
            } else if (binding.cancalBtn.visibility == View.VISIBLE) {
                (binding.cancalBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = ViewBinder.dp(40)
                    marginEnd = ViewBinder.dp(40)
                    binding.cancalBtn.layoutParams = this
                }
            }
        }
    }
}
