/*
 * Shows a short toast with a StringTable text using the application context, then hides
 * LoginActivity's loading state; the CoroutineScope argument is not read.
 */
package app.login

import android.widget.Toast
import com.taldatra.lianyu.ui.login.LoginActivity
import app.network.util.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import strings.StringTable

class LoginToastAction(
    private val activity: LoginActivity
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val text = StringTable.decode(-3656717355766876541L)
        Toast.makeText(AppContextHolder.context, text, Toast.LENGTH_SHORT).show()
        
        // 隐藏加载状态
        activity.dismissLoading()
    }
}
