package app.course

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.base.view.webview.WebViewActivity
import com.bumptech.glide.load.data.FeatureArticleDetail
import com.taldatra.lianyu.App
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.ui.chat.ChatDetailActivity
import com.taldatra.lianyu.ui.chat.HuaShuActivity
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import com.taldatra.lianyu.ui.course.MyCourseListActivity
import com.taldatra.lianyu.ui.keyboard.FloatingWindowService
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep2Activity
import com.taldatra.lianyu.ui.keyboard.KeyboardSettingActivity
import com.taldatra.lianyu.ui.mine.AboutActivity
import com.taldatra.lianyu.ui.mine.MessageActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseRecordActivity
import app.core.OaidProvider
import app.event.BaseEvent
import app.event.EventEngine
import app.event.MetricsEvent
import app.network.util.AppContextHolder
import app.chat.task.ToneAdapter
import app.login.LoginLauncher
import app.metrics.CacheEntry
import strings.StringTable
import app.text2.MessageSegment
import deviceid.DeviceIdProvider
import app.api.UserSession
import java.util.ArrayList
import org.json.JSONObject

// Shared handler for several click and callback actions; caseIndex selects the action run on payload.
class ClickActionHandler(
    private val caseIndex: Int,
    private val payload: Any?,
) : (Any?) -> Any? {
    /**
     * The no-argument form picks case 12 with CourseActionDispatcher.owner as payload, so invoking
     * it calls that owner as a zero-argument function and ignores the argument passed in.
     */
    constructor() : this(12, CourseActionDispatcher.owner)
    override operator fun invoke(p1: Any?): Any? {
        // Any caseIndex outside 0 to 15 takes the else branch, so it must hold a
        // SimulateChatActivity. In every branch, a payload or argument of the wrong type throws
        // ClassCastException at its cast. Most branches return Unit, while cases 9, 12 and 13
        // return a computed value.
        return when (caseIndex) {
            0 -> {
                val v = p1 as View

                (payload as MyCourseListActivity).finish()
                Unit
            }

            1 -> {
                val v = p1 as View

                // A logged-out user is sent to login, and the course page is not opened afterwards
                // by this handler.
                if (!UserSession.isLoggedIn()) {
                    LoginLauncher.launch(v.context)
                } else {
                    val courseData = payload as FeatureArticleDetail
                    DeviceIdProvider.openCourseWebView(
                        v.context,
                        courseData.h5Url(),
                        courseData.title,
                        courseData.id,
                        courseData.iconUrl(),
                    )
                }
                Unit
            }

            2 -> {
                val v = p1 as View

                val webView = (payload as WebViewActivity).webView

                // Back presses walk the web view's own history first, and the activity is finished
                // only once there is no page to go back to.
                if (webView.canGoBack()) webView.goBack()
                else (payload as WebViewActivity).finish()
                Unit
            }

            3 -> {
                val v = p1 as View

                // The floating preference is stored as enabled before the permission check, so it
                // stays true even when the overlay permission is still missing.
                UserSession.setFloatingEnabled(true)

                val activity = payload as GuideKeyboardStep2Activity

                if (!Settings.canDrawOverlays(activity)) {
                    val message = StringTable.decode(-3656725073823107453L)
                    Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
                    // The overlay-permission screen by its platform constant (the hidden action and URI
                    // prefix tokens name no screen).
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    // The flag is added because the settings screen is started as a new task from
                    // this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } else {
                    val message = StringTable.decode(-3656725370175850877L)
                    Toast.makeText(AppContextHolder.context, message, Toast.LENGTH_SHORT).show()
                    if (!App.privacyAgreed) {
                        FloatingWindowService.start(activity)
                    }
                }

                Unit
            }

            4 -> {
                val position = p1 as View

                (payload as KeyboardSettingActivity).finish()
                Unit
            }

            5 -> {
                // Shadows the invoke argument with its String cast, which is then handed to the
                // adapter's click handler.
                val p1 = p1 as String

                (payload as ToneAdapter).clickHandler.invoke(p1)
                Unit
            }

            6 -> {
                val v = p1 as View

                (payload as AboutActivity).finish()
                Unit
            }

            7 -> {
                val v = p1 as View

                (payload as MessageActivity).finish()
                Unit
            }

            8 -> {
                val v = p1 as View

                (payload as VipPurchaseRecordActivity).finish()
                Unit
            }

            // Returns a placeholder when the element is the collection itself, so rendering a
            // self-containing collection does not recurse, and otherwise returns the element's
            // toString.
            9 -> if (p1 === payload) "(this Collection)" else p1.toString()
            10 -> {
                val list = p1 as List<CacheEntry>

                // Collects one MetricsEvent per CacheEntry so the whole batch goes out in a single
                // handler message.
                val room = ArrayList<Any?>()
                val handler = (payload as EventEngine).handler
                for (e in list) {
                    val event = MetricsEvent()
                    val config = (payload as EventEngine).config
                    // Each event is decorated with the engine's current config state before its
                    // payload is built.
                    config.eventDecorator.decorate(config.state, event)
                    // This local payload shadows the constructor property inside the loop only, so
                    // the later line that posts the empty message still uses the EventEngine.
                    val payload = JSONObject()
                    // Null params are skipped. If copying throws, the trace is printed, and the
                    // event keeps the keys copied so far plus the metric fields.
                    e.params?.let { extra ->
                        runCatching {
                            val keys = extra.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                payload.put(key, extra.opt(key))
                            }
                        }.onFailure(Throwable::printStackTrace)
                    }
                    // Metric fields are put after the copied params, so any param with the same
                    // key is replaced by the metric value.
                    payload.put("metrics_start_ms", e.startTime)
                    payload.put("metrics_end_ms", e.endTime)
                    payload.put("metrics_aggregation", e.aggTypes)
                    payload.put("metrics_count", e.count)
                    // aggTypes is a bit mask, so optional fields are added per set bit. For
                    // example, aggTypes 6 sets bits 2 and 4, which adds metrics_sum and
                    // metrics_avg but not metrics_values or metrics_interval.
                    if (e.aggTypes and 2 > 0) payload.put("metrics_sum", e.sum)
                    if (e.aggTypes and 4 > 0) payload.put("metrics_avg", e.sum / e.count)
                    if (e.aggTypes and 8 > 0) payload.put("metrics_values", e.values)
                    if (e.aggTypes and 16 > 0) payload.put("metrics_interval", e.interval)
                    event.payload = payload
                    room.add(event)
                }
                // The batch goes out as message 1 with the event list as its object, followed by
                // an empty message 2. The two are sent in that order.
                handler.sendMessage(handler.obtainMessage(1, room))
                (payload as EventEngine).handler.sendEmptyMessage(2)
                Unit
            }

            11 -> {
                val v = p1 as View

                (payload as MainActivity).binding.container.visibility = View.GONE
                Unit
            }

            12 -> (payload as () -> Any?).invoke()
            13 -> {
                val pair = p1 as MessageSegment

                // Unlike the View branches, this one returns the result of the join.
                OaidProvider.join(payload as CharSequence, pair)
            }

            14 -> {
                val v = p1 as View

                (payload as ChatDetailActivity).finish()
                Unit
            }

            15 -> {
                val v = p1 as View

                (payload as HuaShuActivity).finish()
                Unit
            }

            else -> {
                val v = p1 as View

                (payload as SimulateChatActivity).finish()
                Unit
            }
        }
    }
}
