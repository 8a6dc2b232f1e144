/*
 * Routes taps on the "mine" screen's menu items to their pages; each handler takes the clicked
 * View and works from its context. Most handlers first ask UserSession whether a user is logged
 * in, and open the login page instead when not. The keyboard guide handler instead checks setup
 * state and sends the user to the first unmet guide step, reaching keyboard settings only when
 * both checks pass. The handlers share no state, so they can be bound and called in any order.
 */
package app.mine

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.taldatra.lianyu.ui.course.MyCourseListActivity
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.mine.AboutActivity
import com.taldatra.lianyu.ui.mine.CommonSettingActivity
import com.taldatra.lianyu.ui.mine.FeedbackActivity
import com.taldatra.lianyu.ui.mine.HelpCenterActivity
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep1Activity
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep2Activity
import com.taldatra.lianyu.ui.keyboard.KeyboardSettingActivity
import keyboard.KeyboardStatusChecker
import app.api.UserSession
import app.network.util.VipNavigator

/**
 * 菜单点击处理器 - 打开键盘引导
 *
 * 按键盘启用和设置状态进入对应的引导步骤或键盘设置页面。
 */
internal fun onKeyboardGuideClick(view: View) {
    val `截获上下文` = view.context
    // 检测键盘是否已启用
    if (!KeyboardStatusChecker.isKeyboardEnabled(`截获上下文`)) {
        // 键盘未启用，启动引导第一步
        `截获上下文`.startActivity(Intent(`截获上下文`, GuideKeyboardStep1Activity::class.java))
        // Return so the overlay-permission check only runs once the keyboard is enabled, keeping
        // step one ahead of step two.
        return
    }
    // 检测悬浮窗权限（引导第二步授予）
    if (!Settings.canDrawOverlays(`截获上下文`)) {
        // 未授予悬浮窗权限，启动引导第二步
        `截获上下文`.startActivity(Intent(`截获上下文`, GuideKeyboardStep2Activity::class.java))
        // Returning here keeps the settings page from opening while overlay permission is still
        // missing.
        return
    }
    // 键盘已就绪，跳转到键盘设置页面
    `截获上下文`.startActivity(Intent(`截获上下文`, KeyboardSettingActivity::class.java))
}

/**
 * 菜单点击处理器 - 打开课程列表
 *
 * 未登录时先跳转登录页。
 */
internal fun onCourseListClick(view: View) {
    val `截获上下文` = view.context
    // The check runs before any navigation, so a guest gets only the login page and the course
    // list is not started in the same tap.
    if (!UserSession.isLoggedIn()) {
        LoginActivity.launch(`截获上下文`)
        return
    }
    `截获上下文`.startActivity(Intent(`截获上下文`, MyCourseListActivity::class.java))
}

/**
 * 菜单点击处理器 - 打开VIP购买页
 */
internal fun onVipPurchaseClick(view: View) {
    // No login check is made here; the view's context goes straight to VipNavigator.
    VipNavigator.openVipPurchase(view.context)
}

/**
 * 菜单点击处理器 - 未登录时跳转登录页
 */
internal fun onWalletClick(view: View) {
    if (!UserSession.isLoggedIn()) {
        LoginActivity.launch(view.context)
        return
    }
}

/**
 * 菜单点击处理器 - 打开通用设置
 *
 * 未登录时先跳转登录页。
 */
internal fun onCommonSettingClick(view: View) {
    if (!UserSession.isLoggedIn()) {
        LoginActivity.launch(view.context)
        return
    }
    view.context.startActivity(Intent(view.context, CommonSettingActivity::class.java))
}

/**
 * 菜单点击处理器 - 未登录时跳转登录页
 */
internal fun onProfileClick(view: View) {
    if (!UserSession.isLoggedIn()) {
        LoginActivity.launch(view.context)
        return
    }
}

/**
 * 菜单点击处理器 - 打开关于我们
 */
internal fun onAboutClick(view: View) {
    val `截获上下文` = view.context
    // The About page opens for guests too, since no session check is made.
    `截获上下文`.startActivity(Intent(`截获上下文`, AboutActivity::class.java))
}

/**
 * 菜单点击处理器 - 打开意见反馈
 *
 * 未登录时先跳转登录页。
 */
internal fun onFeedbackClick(view: View) {
    val `截获上下文` = view.context
    if (!UserSession.isLoggedIn()) {
        LoginActivity.launch(`截获上下文`)
        return
    }
    `截获上下文`.startActivity(Intent(`截获上下文`, FeedbackActivity::class.java))
}

/**
 * 菜单点击处理器 - 打开帮助中心
 */
internal fun onHelpCenterClick(view: View) {
    val `截获上下文` = view.context
    // Like About, the help center skips the login check and opens for anyone.
    `截获上下文`.startActivity(Intent(`截获上下文`, HelpCenterActivity::class.java))
}
