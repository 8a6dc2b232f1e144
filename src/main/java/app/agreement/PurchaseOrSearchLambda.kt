/*
 * Handles two kinds of click, chosen by index: buying a selected benefit, or saving a typed name
 * from a settings dialog. For index 0 it reads the list position from a shared IntRef, then calls
 * either the WeChat pay path or the other pay path on LauncherActivity. It shows a toast when it
 * falls back to the other path. Any other index reads the dialog's input and, if it is not empty,
 * launches UpdateNameAction in the activity's lifecycle scope with the bottom sheet.
 */
package app.agreement

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.data.BenefitDetail
import com.taldatra.lianyu.App
import com.taldatra.lianyu.ui.launch.LauncherActivity
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import app.bottomsheet.BottomSheetContainer
import app.mine.UpdateNameAction
import app.network.util.AppContextHolder
import app.network.util.launchGuarded as launchWithHandler
import strings.StringTable as StringDecoder
import app.databinding.SettingDialogBinding
import app.wxapi.WeChatApiHolder
import kotlin.jvm.internal.Ref

/**
 * The untyped parameters depend on index. 0 expects a goods list, an IntRef position and a
 * LauncherActivity. Other values expect a SettingDialogBinding, a CommonSettingActivity and a
 * BottomSheetContainer.
 */
internal class PurchaseOrSearchLambda(private val source: Any, private val owner: Any, private val host: KeyEvent.Callback, private val index: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (index) {
            0 -> {
                // The position is read at click time, so it is the last value a tab click stored
                // in the shared ref; a position past the list end throws.
                val position = (owner as Ref.IntRef).element
                val goods = (source as List<*>)[position] as BenefitDetail
                // WeChat Pay is used only when WeChat is installed and its API level is high enough.
                val isPayWX = WeChatApiHolder.api.isWXAppInstalled && WeChatApiHolder.api.getWXAppSupportAPI() >= 570425345
                if (!isPayWX) {
                    // The toast only informs the user; the other pay path below still runs.
                    val message = StringDecoder.decode(-3656738315207281021L)
                    Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show()
                }
                val activity = host as LauncherActivity
                if (isPayWX) {
                    activity.wechatPayCoroutine(goods.price, goods.user_type, goods.id.toString())
                } else {
                    activity.payCoroutine(goods.price, goods.user_type, goods.id.toString())
                }
            }

            else -> {
                val text = ((source as SettingDialogBinding).etInput as EditText).getText().toString()
                // Empty input shows a toast and returns before any update is launched.
                if (text.length == 0) {
                    val message = StringDecoder.decode(-3656700540969912701L)
                    Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
                    return@invoke
                }
                val activity = owner as CommonSettingActivity
                // Because the work runs in lifecycleScope, it is cancelled when the activity is
                // destroyed.
                activity.lifecycleScope.launchWithHandler(
                    fn = UpdateNameAction(activity, text, host as BottomSheetContainer)
                )
            }
        }
    }
}
