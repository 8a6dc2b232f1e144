/*
 * Gathers many small deferred actions behind one Function0: invoke switches on kind, casts target
 * to the type that branch needs, and either builds and returns an object from it or performs a
 * side effect and returns Unit. The returned objects include view models, views, a player, a
 * handler, a certificate list and view arrays. Kinds 0 through 16 each have their own branch, and
 * every other value falls to the final one. If target has the wrong type for the chosen kind, the
 * cast throws ClassCastException before anything else happens. Callers get Any? back and must cast
 * it to whatever that kind produces.
 */
package app.course

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.view.bottomsheet.CompatibleBottomSheetBehavior
import com.base.view.webview.ClientProgressWebView
import com.base.view.webview.WebViewActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.chat.GenerateActivity
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import com.taldatra.lianyu.ui.course.CourseListFragment
import com.taldatra.lianyu.ui.course.CourseWebViewActivity
import com.taldatra.lianyu.ui.home.HomeFragment
import com.taldatra.lianyu.ui.launch.LauncherActivity
import com.taldatra.lianyu.ui.mine.HelpCenterActivity
import com.taldatra.lianyu.ui.search.SearchChatActivity
import androidx.media3.exoplayer.ExoPlayer
import okhttp3.Connection
import home.HomeViewModel
import java.security.cert.X509Certificate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.lifecycle2.MainThreadDelay
import app.bottomsheet.BottomSheetContainer
import app.ui.DarkStatusBarActivity
import androidx.lifecycle.ViewModelStoreOwner
import android.os.Handler.Callback
import app.network.util.ViewBinder
import androidx.lifecycle.ViewModelProvider

// Shared deferred initializers and actions; [kind] selects which one runs against [target].
class ActionDispatcher(
    val kind: Int,
    val target: Any,
) : Function0<Any?> {
    /**
     * Every branch returns directly, so the when decides only which action runs and never produces
     * a shared value.
     */
    override fun invoke(): Any? {
        when (kind) {
            // The provider is scoped to the fragment's view model store, so repeated calls return
            // the same CourseViewModel until that store is cleared.
            0 -> return ViewModelProvider(target as MainTabsFragment).get(CourseViewModel::class.java)
            1 -> {
                val fragment = target as CourseListFragment
                // When currentIndex is -1 (the favourites) no load is started. Unit is returned either way.
                if (fragment.currentIndex != -1) {
                    // Started from onBindViewHolder: the plain Main dispatcher runs it after the list's layout
                    // pass, so a fast answer cannot change the adapter while the list is laying out.
                    fragment.lifecycleScope.launch(
                        kotlinx.coroutines.Dispatchers.Main +
                        CourseListExceptionHandler(CoroutineExceptionHandler.Key, fragment),
                        block = { fragment.loadCourseDetails() }
                    )
                }

                return Unit
            }
            2 -> {
                val director = target as CourseWebViewActivity
                val container = director.findViewById<FrameLayout>(R.id.rl_course_plan)
                // The container is passed only so the inflater can create layout params, with
                // attachToRoot false; the panel is attached explicitly below.
                val planView = director.layoutInflater.inflate(R.layout.item_course_share, container, false)
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the panel spans the full width
                // and is only as tall as its content.
                val params = FrameLayout.LayoutParams(-1, -2)
                // Pins the panel to the container's bottom edge.
                params.gravity = Gravity.BOTTOM
                container.addView(planView, params)
                val vipLayout = planView.findViewById<View>(R.id.clShare)
                val wxLayout = planView.findViewById<View>(R.id.clShareWx)
                val linkLayout = planView.findViewById<View>(R.id.btnShareLink)
                val closeButton = planView.findViewById<View>(R.id.tvClose)
                // Each !! throws if item_course_share lacks that id. The three ShareActionListener
                // instances share the activity and differ only in the index 0, 1 or 2.
                ViewBinder.setOnClick(vipLayout!!, CourseCardClickHandler.VIP)
                ViewBinder.setOnClick(wxLayout!!, ShareActionListener(director, 0))
                ViewBinder.setOnClick(linkLayout!!, ShareActionListener(director, 1))
                ViewBinder.setOnClick(closeButton!!, ShareActionListener(director, 2))
                return planView
            }
            3 -> {
                // Returns the target itself, cast to List; the cast makes no copy.
                return target as List<*>
            }
            4 -> {
                return ViewModelProvider(target as HomeFragment).get(HomeViewModel::class.java)
            }
            5 -> {
                return (target as WebViewActivity).findViewById<ClientProgressWebView>(R.id.web_view)
            }
            6 -> {
                (target as LauncherActivity).finish()
                return Unit
            }
            7 -> {
                // OkHttp's handshake() is null for a connection without TLS, which makes the !!
                // throw NullPointerException. Each peer certificate is cast one by one, so a
                // certificate that is not X.509 throws ClassCastException.
                val handshake = (target as Connection).handshake()!!
                return handshake.peerCertificates.map { it as X509Certificate }
            }
            8 -> {
                // ExoPlayer.Builder checks that it has not built before, marks itself built and
                // makes the player from itself.
                return ExoPlayer.Builder(target as HelpCenterActivity).build()
            }
            9 -> {
                (target as SearchChatActivity).submitSearch()
                return Unit
            }
            10 -> {
                val container = target as BottomSheetContainer
                // The behavior is reached through the bottom sheet's CoordinatorLayout params. The
                // generic type argument is not checked at runtime, and a missing behavior makes
                // the non-null cast throw.
                val layoutParams = container.binding.bottomSheet.layoutParams
                return (layoutParams as CoordinatorLayout.LayoutParams)
                    .behavior as CompatibleBottomSheetBehavior<FrameLayout>
            }
            11 -> {
                val activity = target as DarkStatusBarActivity
                return activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            12 -> {
                // This removes only pending posts of this exact Runnable instance from the shared
                // main handler; a run already in progress is not stopped.
                MainThreadDelay.mainHandler.removeCallbacks(target as Runnable)
                return Unit
            }
            13 -> {
                return (target as LifecycleOwner).lifecycleScope
            }
            14 -> {
                return ViewModelProvider(target as ViewModelStoreOwner)
            }
            15 -> {
                val t = HandlerThread("bd_tracker_alink")
                // The thread must be started before reading looper, because getLooper returns null
                // until the thread is alive. Each call starts a new thread, and the returned
                // Handler runs target's callback on that thread rather than the caller's.
                t.start()
                return Handler(t.looper, target as Callback)
            }
            16 -> {
                val binding = (target as GenerateActivity).binding
                val bar = binding.progressBar
                // Callers receive the content view at index 0 and the progress bar at index 1.
                return arrayOf<View>(binding.contentView, bar)
            }
            else -> {
                // This branch is reached for every kind outside 0 through 16, not only 17.
                val binding = (target as SimulateChatActivity).binding
                return arrayOf<View>(binding.actionView)
            }
        }
    }
}
