/*
 * Binds the confirm dialog's root ConstraintLayout to its cancel and confirm buttons, close icon,
 * container, and message and title texts; inflate parses the layout with no parent, and bind fills
 * each field from its id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taldatra.lianyu.R

/** View binding of `dialog_confirm`, the layout of [app.ui.ConfirmDialog]. */
class DialogConfirmBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val cancalBtn: Button,
    @JvmField val closeIcon: ImageView,
    @JvmField val confirmBtn: Button,
    @JvmField val container: FrameLayout,
    @JvmField val messageView: TextView,
    @JvmField val titleView: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogConfirmBinding = bind(inflater.inflate(R.layout.dialog_confirm, null, false))

        @JvmStatic
        fun bind(view: View): DialogConfirmBinding = DialogConfirmBinding(
            view as ConstraintLayout,
            view.requireViewById(R.id.cancalBtn),
            view.requireViewById(R.id.closeIcon),
            view.requireViewById(R.id.confirmBtn),
            view.requireViewById(R.id.container),
            view.requireViewById(R.id.messageView),
            view.requireViewById(R.id.titleView),
        )
    }
}
