package app.login

import android.content.Context
import android.content.Intent
import com.taldatra.lianyu.ui.login.LoginActivity
import app.api.UserSession
import java.util.function.Function
import strings.StringTable

/**
 * Final step of the WeChat login chain; apply only decodes strings and returns Unit.
 */
object LoginLauncher : Function<String, Unit> {
    override fun apply(message: String) {
        StringTable.decode(-3656714323519965565L)
        // 拼接的消息未被输出
        val msg = StringTable.decode(-3656714383649507709L) + message
    }
    
    /**
     * 启动登录页面的静态方法
     */
    @JvmStatic
    fun launch(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }

    /** Opens the login screen when no user is signed in, then runs [onMissing] (callers return from it). */
    @JvmStatic
    inline fun requireLogin(context: Context, onMissing: () -> Unit) {
        if (!UserSession.isLoggedIn()) {
            launch(context)
            onMissing()
        }
    }
}
