/*
 * Handles a tap on the settings screen, choosing its action by the index fixed at construction.
 * Index 0 collapses the bottom sheet held in activity.registry, or closes the activity if none is
 * showing. Index 1 builds that sheet from the setting_dialog layout and stores it in
 * activity.registry, so a later index-0 tap can find it. Indexes 2, 3 and any other value each
 * show a ConfirmDialog with decoded texts and their own cancel and confirm listeners. Every branch
 * returns Unit.
 */
package app.mine

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.agreement.ClickDispatcher
import app.agreement.PurchaseOrSearchLambda
import app.bottomsheet.BottomSheetContainer
import app.databinding.SettingDialogBinding
import app.login.DialogClickListener
import app.ui.ConfirmDialog
import strings.StringTable
import app.network.util.ViewBinder
import androidx.viewbinding.ViewBindings
// Confirming the second sign-out row dismisses the dialog and restarts (kind 0).
import app.mine.ThrottledClickListener
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import com.taldatra.lianyu.ui.mine.contentView

// 按 index 分派设置页的点击事件
class SettingActionHandler(
    private val activity: CommonSettingActivity,
    private val index: Int
) : (View) -> Any {

    /**
     * The Any return type comes from the (View) -> Any function type. Each instance serves one
     * index, so each button gets its own handler.
     */
    override fun invoke(anchor: View): Any {
        when (index) {
            0 -> {
                // 面板显示中且未隐藏时先收起面板，否则关闭页面
                val sheet = activity.registry
                // The sheet is collapsed only when one is registered, its coordinator is visible
                // and its state is not 5 (hidden). In every other case, including a null registry, the
                // tap closes the activity.
                if (sheet != null && (sheet.binding.coordinator as CoordinatorLayout).visibility == View.VISIBLE && sheet.getBehavior().state != 5) {
                    // This reads activity.registry again rather than using sheet. The null check
                    // on sheet has already passed.
                    activity.registry?.dismiss()
                } else {
                    activity.finish()
                }
                return Unit
            }
            1 -> {
                // The sheet is created before inflation so that the confirm handler and
                // activity.registry both receive this same instance.
                val sheet = BottomSheetContainer(activity)

                // 弹窗样式 布局文件
                val scope = activity.layoutInflater.inflate(R.layout.setting_dialog, null, false)

                // 对应控件
                val confirmView = ViewBindings.findChildViewById<TextView>(scope, R.id.tv_confirm)
                // The child views are looked up in the order confirm, input, title. The first one
                // missing throws an NPE whose message is a decoded prefix followed by that view's
                // full resource name.
                if (confirmView == null){
                    val id = scope.getResources().getResourceName(R.id.tv_confirm)
                    throw NullPointerException(
                        StringTable.decode(-3656762362729171325L).plus(
                            id
                        )
                    )
                }
                val inputView = ViewBindings.findChildViewById<EditText>(scope, R.id.et_input)
                if (inputView == null){
                    val id = scope.getResources().getResourceName(R.id.et_input)
                    throw NullPointerException(
                        StringTable.decode(-3656762362729171325L).plus(
                            id
                        )
                    )
                }
                val titleView = ViewBindings.findChildViewById<TextView>(scope, R.id.tv_title)
                if (titleView == null){
                    val id = scope.getResources().getResourceName(R.id.tv_title)
                    throw NullPointerException(
                        StringTable.decode(-3656762362729171325L).plus(
                            id
                        )
                    )
                }
                // The cast requires the root of setting_dialog to be a ConstraintLayout. Any other
                // root type throws ClassCastException.
                val binding =
                    SettingDialogBinding(
                        scope as ConstraintLayout,
                        confirmView,
                        inputView
                    )

                // The confirm handler gets the binding, the activity, the sheet and code 1.
                ViewBinder.setOnClick(confirmView, PurchaseOrSearchLambda(binding, activity, sheet, 1))

                // The sheet is added to the activity's content view with width -1 (MATCH_PARENT)
                // and height -2 (WRAP_CONTENT).
                sheet.setContentView(binding.root)
                (activity.binding.contentView as ConstraintLayout).addView(
                    sheet,
                    ViewGroup.LayoutParams(-1, -2)
                )
                // This replaces any earlier reference in registry. Branch 0 then sees this sheet
                // and dismisses it rather than finishing the activity.
                activity.registry = sheet
                return Unit
            }
            2 -> {
                // Inside apply, this is the dialog, so each DialogClickListener gets the dialog
                // plus a code: 1 for cancel and 2 for confirm.
                val dialog = ConfirmDialog(activity).apply {
                    // 文本内容
                    title = StringTable.decode(-3656706364945566077L)
                    message = StringTable.decode(-3656706369240533373L)
                    cancelText = StringTable.decode(-3656706416485173629L)
                    confirmText = StringTable.decode(-3656706425075108221L)

                    // 点击事件
                    cancelListener = DialogClickListener(this, 1)
                    confirmListener = DialogClickListener(this, 2)
                }
                dialog.show()
                return Unit
            }
            3 -> {
                // Same dialog pattern as index 2, but with its own four texts and listeners.
                val dialog = ConfirmDialog(activity).apply {
                    // 文本内容
                    title = StringTable.decode(-3656707765104904573L)
                    message = StringTable.decode(-3656707777989806461L)
                    cancelText = StringTable.decode(-3656707808054577533L)
                    confirmText = StringTable.decode(-3656707820939479421L)

                    // 点击事件
                    cancelListener = DialogClickListener(this, 3)
                    // Confirm here goes to ThrottledClickListener rather than DialogClickListener.
                    // Only cancel uses a code, 3.
                    confirmListener = ThrottledClickListener(0, activity, this)
                }
                dialog.show()
                return Unit
            }
            else -> {
                // The else branch covers every index other than 0 to 3, negatives included.
                val dialog = ConfirmDialog(activity).apply {
                    // 文本内容
                    title = StringTable.decode(-3656699776465734013L)
                    message = StringTable.decode(-3656699789350635901L)
                    cancelText = StringTable.decode(-3656699828005341565L)
                    confirmText = StringTable.decode(-3656699840890243453L)

                    // 点击事件
                    cancelListener = DialogClickListener(this, 4)
                    // Here the confirm listener receives the activity rather than the dialog, with
                    // code 2. The cancel listener uses code 4.
                    confirmListener = ClickDispatcher(2, activity)
                }
                dialog.show()
                return Unit
            }
        }
    }
}
