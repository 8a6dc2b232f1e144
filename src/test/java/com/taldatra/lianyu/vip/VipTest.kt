/*
 * Covers the VIP purchase flows: the plan screen, Alipay and WeChat payments with their toasts,
 * the launch screen's timed offer, the purchase records list, and how the WeChat entry activities
 * pass SDK intents on. Alipay results come from PayTask.answerNextWith. WeChat results come from
 * intents that weChatAnswers builds through the SDK channel; the entry activities then forward
 * them to WeChatApiHolder's observable fields. Screens built with screen are destroyed after each
 * test so that pending work cannot touch the next one. agreeToPrivacy must run before any step
 * that depends on the agreement.
 */
package com.taldatra.lianyu.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.api.UserSession
import app.wxapi.WeChatApiHolder
import com.alipay.sdk.app.PayTask
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.launch.LauncherActivity
import com.taldatra.lianyu.ui.launch.UserDealActivity
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseRecordActivity
import com.taldatra.lianyu.wxapi.WXEntryActivity
import com.taldatra.lianyu.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import strings.StringTable
import wechat.AppEventBus
import java.time.Duration

/** Agrees to the privacy policy in the first launch's dialog, as a new user does. */
fun agreeToPrivacy() {
    // Building the launcher shows the privacy dialog; confirming it records the agreement for the
    // rest of the test.
    Robolectric.buildActivity(LauncherActivity::class.java).setup()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBtn).performClick()
}

/** The intent WeChat sends to [target], built by the SDK's own channel; [fill] writes the request or response. */
fun weChatAnswers(target: Class<*>, fill: (Bundle) -> Unit): Intent {
    val app = RuntimeEnvironment.getApplication()
    // fill writes the SDK object's fields first, then the token entry is added on top of them.
    val bundle = Bundle().apply { fill(this) }
    bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
    // The SDK's own channel starts target in this app, so the resulting intent carries whatever
    // that channel adds, like one sent by WeChat.
    MMessageActV2.send(app, MMessageActV2.Args().apply {
        targetPkgName = app.packageName; targetClassName = target.name; content = "weixin://"; this.bundle = bundle; launchMode = 0
    })
    // Pops the application's next started activity, so no earlier unread start may be waiting in
    // that queue.
    return shadowOf(app).nextStartedActivity
}

class VipTest : AppTestBase() {

    /**
     * Every controller made by screen, kept in creation order for closeScreens.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Builds [type] and keeps it, so [closeScreens] ends it with its scopes (a late user refresh must not reach the next test). */
    private fun <T : Activity> screen(type: Class<T>): T = Robolectric.buildActivity(type).setup().also { screens += it }.get()

    @After
    fun closeScreens() = screens.forEach { it.destroy() }

    /**
     * Polls until the latest toast equals the decoded text for id; a toast with any other text
     * keeps it waiting.
     */
    private fun toast(id: Long) = waitUntil { ShadowToast.getTextOfLatestToast() == StringTable.decode(id) }

    /** The VIP screen once /membership/benefits has filled its plans. */
    private fun vipScreen(): VipPurchaseActivity {
        val vip = screen(VipPurchaseActivity::class.java)
        // An empty first plan label means the benefits request has not answered yet.
        waitUntil { vip.binding.firstUserTypeText.text.isNotEmpty() }
        return vip
    }

    @Test
    fun vipScreenShowsThePlansAndItsAgreement() {
        // G1: the three plan cards from /membership/benefits; a card selects its plan; the agreement.
        TestLogin.login(backend, "13900001001")
        val vip = vipScreen()
        val b = vip.binding
        assertEquals(listOf("月卡", "季卡", "年卡"), listOf(b.firstUserTypeText, b.secondUserTypeText, b.thirdUserTypeText).map { it.text.toString() })
        assertEquals(listOf("19.9", "49.9", "128.0"), listOf(b.firstPriceText, b.secondPriceText, b.thirdPriceText).map { it.text.toString() })
        // The first plan is selected when the screen opens, and selecting another one clears the
        // rest.
        assertTrue(b.planOne.isSelected)
        b.planThree.performClick()
        assertEquals(listOf(false, false, true), listOf(b.planOne, b.planTwo, b.planThree).map { it.isSelected })
        b.agreeCheck.performClick()
        assertTrue(b.agreeCheck.isChecked)
        b.agreeLabel.performClick()
        assertEquals(UserDealActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)
        b.closeButton.performClick()
        assertTrue(vip.isFinishing)
    }

    @Test
    fun alipayUnpaidLeavesTheUserNonVip() {
        // G2: /pay/alipay for the chosen plan, PayTask (unpaid), the failure toast, the report.
        val user = TestLogin.login(backend, "13900001002")
        val vip = vipScreen()
        vip.binding.planTwo.performClick()
        vip.binding.purchaseButton.performClick()
        // Without a prepared PayTask answer the payment stays unpaid, so the failure toast shows.
        toast(-3656664068107635069L)
        val records = runBlocking { UserSession.apiService.getPurchaseRecords(user.id).await() }.orders
        // The order is recorded with the plan name and "49.90", while the reported event carries
        // "49.9"; both come from planTwo.
        assertEquals(listOf("季卡" to "49.90"), records.map { it.subject to it.buyer_pay_amount })
        waitUntil { backend.events().any { it.get("pay_amount").asString == "49.9" } }
        assertFalse(UserSession.isVip())
        // Neither the session nor the server marks the user as VIP.
        assertEquals(0, backend.user(user.id).get("vipstatus").asInt)
        assertFalse(vip.isFinishing)
    }

    @Test
    fun alipayLoggedOutGoesToLoginAndAPaidAnswerTakesTheSuccessPath() {
        val loggedOut = vipScreen()
        // While logged out, the purchase button leads to login instead of paying.
        loggedOut.binding.purchaseButton.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(loggedOut).nextStartedActivity.component!!.className)
        TestLogin.login(backend, "13900002000")
        val vip = vipScreen()
        // The next PayTask answer is set to a paid result before the tap.
        PayTask.answerNextWith(mapOf(StringTable.decode(-3656744719003519357L) to StringTable.decode(-3656664025157962109L)))
        vip.binding.purchaseButton.performClick()
        toast(-3656664046632798589L)
        // The screen finishes after a delay, so one second of looper time is run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(vip.isFinishing)
    }

    @Test
    fun weChatPayNotPaidShowsTheCodesMessage() {
        // G3: with the box ticked, /pay/wechat and a PayReq through WeChatApiHolder; WeChat's answer
        // arrives at WXPayEntryActivity and reaches PayResultCallback's flow: cancelled → its toast.
        agreeToPrivacy()
        val user = TestLogin.login(backend, "13900001004")
        val vip = vipScreen()
        // Ticking the box sends this purchase through WeChat instead of Alipay.
        vip.binding.agreeCheck.performClick()
        vip.binding.purchaseButton.performClick()
        // Waits until the order exists and respData has an observer, so the answer sent below has
        // a receiver.
        waitUntil { backend.orderIds(user.id).size == 1 && WeChatApiHolder.respData.hasObservers() }
        // The cancel code plus the created order's id make up WeChat's answer, which
        // WXPayEntryActivity forwards.
        val answer = PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; prepayId = backend.orderIds(user.id)[0] }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswers(WXPayEntryActivity::class.java) { answer.toBundle(it) }).setup()
        toast(-3656737666667219325L)
        assertFalse(UserSession.isVip())
        assertFalse(vip.isFinishing)
    }

    @Test
    fun launchOfferFillsTheRowsKeepsItsCountdownAndPays() {
        // G4: after the agreement the launch screen offers plans 1 and 3 with a 3-hour countdown.
        agreeToPrivacy()
        val user = TestLogin.login(backend, "13900001005")
        val launcher = screen(LauncherActivity::class.java)
        // The rows fill only once the plans have loaded.
        waitUntil { launcher.binding.userType.text == "月卡" }
        assertEquals(listOf("月卡", "¥19.9", "年卡", "¥128.0"),
            with(launcher.binding) { listOf(userType, price, userType2, price2) }.map { (it as TextView).text.toString() })
        val threeHours = 3 * 60 * 60 * 1000L
        // A fresh offer: 3 h is 10,800,000 ms, so more than 10,799,000 ms must remain.
        assertTrue(launcher.binding.countdown.remainTime > threeHours - 1000)
        // Picks the second row, the yearly plan, then pays through the frame.
        launcher.binding.constraintTwo.performClick()
        launcher.binding.frame.performClick()
        // No WeChat app: the code says so and pays with Alipay (unpaid here): the launcher stays.
        toast(-3656689343990172029L)
        val records = runBlocking { UserSession.apiService.getPurchaseRecords(user.id).await() }.orders
        assertEquals(listOf("年卡"), records.map { it.subject })
        // showedToast checks every toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast(StringTable.decode(-3656738315207281021L)))
        assertFalse(launcher.isFinishing)
        // A later launch goes on from the stored start time.
        Thread.sleep(1100)
        val again = screen(LauncherActivity::class.java)
        waitUntil { again.binding.userType.text == "月卡" }
        assertTrue(again.binding.countdown.remainTime < threeHours - 1000)
        // A paid answer moves on to Main.
        PayTask.answerNextWith(mapOf(StringTable.decode(-3656744719003519357L) to StringTable.decode(-3656689301040499069L)))
        // With a paid answer, the launcher moves on to Main and finishes.
        again.binding.frame.performClick()
        toast(-3656689322515335549L)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun purchaseRecordsListTheOrders() {
        // G5: the VIP screen's records link (VipCardClickHandler.recordClick) lists /pay/transaction-history.
        val user = TestLogin.login(backend, "13900001006")
        // An order is created up front through the API, so the list has exactly one entry.
        runBlocking { UserSession.apiService.createAlipaySign(user.id, 19.9, "月卡", "1").await() }
        val vip = vipScreen()
        vip.binding.restoreText.performClick()
        val intent = shadowOf(vip).nextStartedActivity
        assertEquals(VipPurchaseRecordActivity::class.java.name, intent.component!!.className)
        val records = Robolectric.buildActivity(VipPurchaseRecordActivity::class.java, intent).setup().get()
        // The binding's recyclerView is checked as a RecyclerView before its adapter is read, and
        // the wait ends at one item.
        waitUntil { records.binding.recyclerView.let { it is androidx.recyclerview.widget.RecyclerView && it.adapter?.itemCount == 1 } }
        // 50 ms of looper time lets the row lay out, so position 0 has a holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val row = (records.binding.recyclerView as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // The three text views show the subject, the two-decimal amount and the pay channel.
        assertEquals(listOf("月卡", "19.90", "alipay"), listOf(R.id.title, R.id.price, R.id.expire).map { row.findViewById<TextView>(it).text.toString() })
        (records.binding.imageView as View).performClick()
        assertTrue(records.isFinishing)
    }

    @Test
    fun entryActivitiesHandWeChatIntentsToTheSdkOnlyAfterTheAgreement() {
        // G6: before the agreement WXEntryActivity only posts the status event; after it, requests
        // go on reqEvents and responses on respEvents (respData, which the senders observe).
        val status = mutableListOf<Any?>()
        AppEventBus.statusEvent.observeForever { status += it }
        // Cleared after subscribing, so only what the entry activity posts below is counted.
        status.clear()
        val resp = SendMessageToWX.Resp().apply { transaction = "g6" }
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswers(WXEntryActivity::class.java) { resp.toBundle(it) }).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Before the agreement, the response yields exactly one status event and does not reach
        // respEvents.
        assertEquals(1, status.size)
        assertFalse(WeChatApiHolder.respEvents.value?.transaction == "g6")
        agreeToPrivacy()
        val req = ShowMessageFromWX.Req().apply { message = WXMediaMessage(WXTextObject("hi")); transaction = "g6req" }
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswers(WXEntryActivity::class.java) { req.toBundle(it) }).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // After agreeToPrivacy, a request reaches reqEvents and the entry activity finishes.
        assertEquals("g6req", WeChatApiHolder.reqEvents.value!!.transaction)
        assertTrue(entry.isFinishing)
        val pay = PayResp().apply { prepayId = "g6pay" }
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswers(WXPayEntryActivity::class.java) { pay.toBundle(it) }).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // A pay response sent through WXPayEntryActivity lands on respData as a PayResp with the
        // same prepayId.
        assertEquals("g6pay", (WeChatApiHolder.respData.value as PayResp).prepayId)
    }
}
