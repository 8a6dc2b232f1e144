/*
 * Turns a home-screen entry index into a click action that opens a screen from the clicked View's
 * context. The index is fixed when the handler is built, and invoke branches on it each time the
 * view is clicked. Branches 0, 2, 3, 4, 5 and 6 first check UserSession.isLoggedIn() and open
 * LoginActivity for logged-out users instead of their target. The companion object holds one
 * prebuilt handler for each index from 0 to 9, so callers can reuse these handlers rather than
 * build new ones.
 */
package app.home

import android.content.Intent
import android.view.View
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.ui.chat.GenerateActivity
import com.taldatra.lianyu.ui.chat.HuaShuActivity
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.mine.MessageActivity
import com.taldatra.lianyu.ui.search.SearchChatActivity
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep1Activity
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep2Activity
import com.taldatra.lianyu.ui.keyboard.KeyboardSettingActivity
import keyboard.KeyboardStatusChecker
import kotlin.jvm.internal.Lambda
import app.api.UserSession
import strings.StringTable

/**
 * 首页入口卡片的点击处理，index 决定点击后的跳转目标
 */
class NavigationClickHandler(
    private val index: Int,
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        // Indices 2 to 4 map to GenerateActivity type index minus 2. For example,
        // GENERATE_SECONDARY has index 3, so a click opens GenerateActivity with type 1.
        when (index) {
            // ==================== 模拟对话 ====================
            0 -> {
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.launch(view.context)
                } else {
                    view.context.startActivity(
                        Intent(view.context, SimulateChatActivity::class.java)
                    )
                }
            }

            // ==================== 话术 ====================
            1 -> {
                // No login check here, so logged-out users can reach HuaShuActivity from this
                // entry.
                view.context.startActivity(
                    Intent(view.context, HuaShuActivity::class.java)
                )
            }

            // ==================== 生成页（类型 0） ====================
            2 -> {
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.launch(view.context)
                } else {
                    GenerateActivity.open(view.context, 0)
                }
            }

            // ==================== 生成页（类型 1） ====================
            3 -> {
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.launch(view.context)
                } else {
                    GenerateActivity.open(view.context, 1)
                }
            }

            // ==================== 生成页（类型 2） ====================
            4 -> {
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.launch(view.context)
                } else {
                    GenerateActivity.open(view.context, 2)
                }
            }

            // ==================== 搜索对话 ====================
            5 -> {
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.launch(view.context)
                } else {
                    // The second argument comes from StringTable.decode with a fixed key, so this
                    // entry opens the search screen with the same value on every click.
                    SearchChatActivity.startSearchChat(view.context, StringTable.decode(-3656698865932667261L))
                }
            }

            // ==================== 键盘引导 / 设置 ====================
            6 -> {
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.launch(view.context)
                } else {
                    // Only the first unmet condition is acted on, so each click opens exactly one
                    // of the three screens.
                    val ctx = view.context
                    // 按键盘状态依次进入引导第一步、第二步或键盘设置
                    if (!KeyboardStatusChecker.isEnabled(ctx)) {
                        ctx.startActivity(Intent(ctx, GuideKeyboardStep1Activity::class.java))
                    } else if (!android.provider.Settings.canDrawOverlays(ctx)) {
                        // Reached only when the keyboard check passes but Settings.canDrawOverlays
                        // reports that overlay permission is not granted.
                        ctx.startActivity(Intent(ctx, GuideKeyboardStep2Activity::class.java))
                    } else {
                        // Both the keyboard check and the overlay permission are satisfied, so the
                        // guide steps are skipped.
                        ctx.startActivity(Intent(ctx, KeyboardSettingActivity::class.java))
                    }
                }
            }

            // ==================== 话术 ====================
            7 -> {
                // Same destination as index 1, also with no login check.
                view.context.startActivity(
                    Intent(view.context, HuaShuActivity::class.java)
                )
            }

            // ==================== 切换主页 Tab（索引 3） ====================
            8 -> {
                (view.context as? MainActivity)?.selectTab(3)
            }

            // ==================== 消息列表 ====================
            else -> {
                // Catches index 9 and any other value outside 0 to 8, including negative ones, so
                // an unknown index still opens MessageActivity.
                view.context.startActivity(
                    Intent(view.context, MessageActivity::class.java)
                )
            }
        }
    }

    /**
     * Each handler keeps only its index, so one instance per entry can be attached to any number
     * of views.
     */
    companion object {
        @JvmField val SIMULATE_CHAT = NavigationClickHandler(0)
        @JvmField val HUA_SHU = NavigationClickHandler(1)
        @JvmField val GENERATE_PRIMARY = NavigationClickHandler(2)
        @JvmField val GENERATE_SECONDARY = NavigationClickHandler(3)
        @JvmField val GENERATE_TERTIARY = NavigationClickHandler(4)
        @JvmField val SEARCH_CHAT = NavigationClickHandler(5)
        @JvmField val KEYBOARD_GUIDE = NavigationClickHandler(6)
        @JvmField val HUA_SHU_ALT = NavigationClickHandler(7)
        @JvmField val MAIN_TAB = NavigationClickHandler(8)
        @JvmField val MESSAGE = NavigationClickHandler(9)
    }
}
