/*
 * Handles clicks on the course web view screen, and the stage fixed at construction picks what
 * happens. Stage 0 goes back in the web view or closes the activity. Stage 1 runs a coroutine
 * collect or uncollect task. Any other value shares a course link to a WeChat chat session. That
 * share path builds a request, subscribes a result observer, and then records the observer in
 * CleanupPredicates.activeBindings next to a completion observer subscribed to a
 * LifecycleEventSource built from the activity lifecycle.
 */
package app.course

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.disposal.CleanupPredicates
import app.disposal.SilentHandler
import app.wxapi.ShareRequestBuilder
import app.wxapi.ShareResponseAction
import app.wxapi.WeChatApiHolder
import binding.LifecycleEventSource
import callbacks.BoundAction
import com.taldatra.lianyu.ui.course.CourseWebViewActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.coroutines.launch
import observer.CompletionObserver
import app.rx.ResultObserver
import strings.StringTable
import java.lang.ref.WeakReference

class ShareClickHandler(
    private val activity: CourseWebViewActivity,
    private val stage: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (stage) {
            0 -> {
                // Web view history is used up first, and only when none remains does the click
                // leave the screen.
                if (activity.myWebView.canGoBack()) {
                    activity.myWebView.goBack()
                } else {
                    activity.finish()
                }
            }
            1 -> {
                // Both tasks run in lifecycleScope, so they are cancelled when the activity is
                // destroyed.
                if (activity.viewModel.isCollected) {
                    activity.lifecycleScope.launch { UncollectCourseTask(activity).load() }
                } else {
                    activity.lifecycleScope.launch { CollectCourseTask(activity).load() }
                }
            }
            else -> {
                // A missing id extra yields 0, so the link still builds as id=0. The extras are
                // read under the ids DeviceIdProvider.openCourseWebView writes them with.
                val id = activity.intent.getIntExtra(StringTable.decode(-3656669522716100989L), 0)
                val titleExtra = activity.intent.getStringExtra(StringTable.decode(-3656669535601002877L))
                val imageExtra = activity.intent.getStringExtra(StringTable.decode(-3656669561370806653L))

                val link = "https://www.share-page.example/index.html?id=$id"
                // Missing title or image extras fall back to fixed StringTable strings.
                val title = titleExtra ?: StringTable.decode(-3656672121171315069L)
                val desc = StringTable.decode(-3656672125466282365L)
                val img = imageExtra ?: StringTable.decode(-3656672129761249661L)

                val req = SendMessageToWX.Req()
                // Each share takes a new value from the shared counter, so consecutive requests
                // carry distinct transaction strings.
                req.transaction = WeChatApiHolder.transactionCounter.incrementAndGet().toString()
                // WXSceneSession sends to a chat session rather than to the timeline or favorites.
                req.scene = SendMessageToWX.Req.WXSceneSession

                val call = WeChatApiHolder.sendRequest(req, ShareRequestBuilder(link, title, desc, img, req), mapper = ShareResponseAction)
                val observer = ResultObserver()
                call.subscribe(observer)

                // Tie the observer to the activity lifecycle; stale entries are pruned first
                val lifecycle = activity.lifecycle
                val source = LifecycleEventSource(BoundAction(5, CleanupPredicates, lifecycle))
                // Binding is skipped when the observer is already disposed right after
                // subscribing.
                if (!observer.isDisposed()) {
                    val map = CleanupPredicates.activeBindings
                    // Entries matching isCleared are pruned before each insert, so dead bindings
                    // do not pile up in the map.
                    map.entries.removeAll(CleanupPredicates.isCleared)
                    // Both key and value are weak references, so the map alone does not keep
                    // either observer alive.
                    val reference = WeakReference(observer)
                    val completion = CompletionObserver(SilentHandler, BoundAction(6, observer, reference))
                    source.subscribe(completion)
                    if (!completion.isDisposed()) {
                        // Only a completion still live after subscribing is recorded.
                        map[reference] = WeakReference(completion)
                    }
                }
            }
        }
    }
}
