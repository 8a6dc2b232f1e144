/*
 * End-to-end checks of the course feature against the test backend: category pages and paging on
 * the Course tab, the load-error path, opening a course in CourseWebViewActivity, favourites, the
 * my-courses screen, sharing and search. The helpers build MainActivity and select the bottom tab,
 * then select the inner tab of MainTabsFragment and find the page fragment by its ViewPager2 tag.
 * Each step waits for an adapter before reading rows. Most tests log in with a different number,
 * so favourites and paging state held per user on the backend are not shared between them. Time
 * moves only when the main looper is idled, so idle, frame and waitUntil are interleaved with
 * every click.
 */
package com.taldatra.lianyu.course

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.api.UserSession
import app.course.CourseDetailAdapter
import app.course.MainTabsFragment
import app.wxapi.WeChatApiHolder
import com.bumptech.glide.load.data.UserInfo
import com.taldatra.lianyu.AppTestBase
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.R
import com.taldatra.lianyu.TestLogin
import com.taldatra.lianyu.ui.course.CourseListFragment
import com.taldatra.lianyu.ui.course.CourseWebViewActivity
import com.taldatra.lianyu.ui.course.MyCourseListActivity
import com.taldatra.lianyu.ui.home.HomeFragment
import com.taldatra.lianyu.ui.login.LoginActivity
import com.taldatra.lianyu.ui.search.SearchCourseActivity
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import com.taldatra.lianyu.vip.agreeToPrivacy
import com.taldatra.lianyu.vip.weChatAnswers
import com.taldatra.lianyu.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class CourseTest : AppTestBase() {

    /**
     * Runs only the main-looper tasks that are already due. frame below also moves the clock 50
     * ms, so delayed posts run too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets a frame pass, so lists lay out their rows. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Main, once Home has loaded, switched to tab [index]. */
    private fun mainOnTab(index: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentById(R.id.mainFrameLayout) as HomeFragment
        // Home is the first fragment in mainFrameLayout. Waiting for its list ensures the first
        // load has finished before the tab switch replaces it.
        waitUntil { home.binding!!.recyclerView.adapter != null }
        main.binding.tabLayout.getTabAt(index)!!.select()
        idle()
        return main
    }

    /** The Course tab's page for tab [index], once its list has loaded. */
    private fun coursePage(main: MainActivity, index: Int): CourseListFragment {
        val tabs = main.supportFragmentManager.findFragmentById(R.id.mainFrameLayout) as MainTabsFragment
        // The tab count reaching 2 signals that the category call has answered; before that,
        // getTabAt would return null.
        waitUntil { tabs.tabLayout.tabCount == 2 }
        tabs.tabLayout.getTabAt(index)!!.select()
        // A full second lets the pager scroll and create the page fragment before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, and here the id
        // matches the position.
        val page = tabs.childFragmentManager.findFragmentByTag("f$index") as CourseListFragment
        waitUntil { page.binding!!.recyclerView.adapter != null }
        return page
    }

    /**
     * Titles come from the adapter's data, not from laid-out rows, so items that are off screen
     * are included.
     */
    private fun RecyclerView.titles(): List<String> = (adapter as CourseDetailAdapter).courses.map { it.title }

    /** The course page that tapping the first row of [list] opens, started from [from]. */
    private fun openFirst(list: RecyclerView, from: android.app.Activity): CourseWebViewActivity {
        // A frame lets the list lay out row 0, so its view holder exists for the click.
        frame()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(CourseWebViewActivity::class.java.name, intent.component!!.className)
        // The page is built from the captured intent, so it gets exactly the extras the tapped
        // card sent.
        return Robolectric.buildActivity(CourseWebViewActivity::class.java, intent).setup().get()
    }

    private fun CourseWebViewActivity.mark(): TextView = findViewById(R.id.collect)

    @Test
    fun courseTabListsTheCategoriesAndTheirCourses() {
        // F1: /categories fills the tabs; each page lists its category from /articles/category.
        TestLogin.login(backend, "13800001001")
        val main = mainOnTab(2)
        val tabs = main.supportFragmentManager.findFragmentById(R.id.mainFrameLayout) as MainTabsFragment
        val first = coursePage(main, 0)
        assertEquals(listOf("聊天技巧", "约会指南"), (0..1).map { tabs.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("开场白怎么说", "如何接住冷场", "幽默回复三招", "晚安怎么说更暖"), first.binding!!.recyclerView.titles())
        val second = coursePage(main, 1)
        // currentItem 1 confirms that selecting the second tab also moved the pager.
        assertEquals(1, tabs.viewPager.currentItem)
        // The label of the tab left goes back from bold to normal.
        val firstLabel = ((tabs.tabLayout.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        assertEquals(Typeface.NORMAL, firstLabel.typeface.style)
        assertEquals("第一次约会去哪", second.binding!!.recyclerView.titles()[0])
    }

    @Test
    fun scrollingToTheEndLoadsMorePagesWithoutRepeatsAndStopsOnAShortPage() {
        // Ten a page: a full page asks for the next as its last row shows; paging ends at an empty
        // page, and a short first page asks for none.
        TestLogin.login(backend, "13800001002")
        val main = mainOnTab(2)
        val short = coursePage(main, 0)
        val dating = coursePage(main, 1)
        val list = dating.binding!!.recyclerView
        // Ten rows is a full page, so bringing row 9 into view must request the next page.
        assertEquals(10, list.adapter!!.itemCount)
        list.scrollToPosition(9)
        frame()
        waitUntil { list.adapter!!.itemCount == 11 }
        list.scrollToPosition(10)
        frame()
        waitUntil { dating.viewModel.count >= 2 }
        // Comparing ids in order, 201 through 211, shows that the extra page was appended once
        // with nothing repeated. The count on the short page stays 0.
        assertEquals((201..211).toList(), (list.adapter as CourseDetailAdapter).courses.map { it.id })
        assertEquals(0, short.viewModel.count)
    }

    @Test
    fun aFailedListLoadShowsTheErrorToast() {
        // A session the backend does not know: /my/collections fails, the toast shows, the spinner stops.
        UserSession.saveUser(UserInfo(id = "99999"))
        // No login happens here. The saved user has an id the backend does not know, so the
        // favourites request fails.
        val screen = Robolectric.buildActivity(MyCourseListActivity::class.java).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.course_list) as CourseListFragment
        waitUntil { ShadowToast.getLatestToast() != null }
        // The refresh spinner must be stopped on failure as well as on success.
        assertFalse(page.binding!!.refreshLayout.isRefreshing)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }

    @Test
    fun aCourseCardOpensItsPageInTheWebView() {
        // F2: a card opens CourseWebViewActivity (DeviceIdProvider.openCourseWebView) on the course's page.
        TestLogin.login(backend, "13800001003")
        val main = mainOnTab(2)
        val page = openFirst(coursePage(main, 0).binding!!.recyclerView, main)
        // The loaded URL carries the tapped course's id, 101, as its id parameter.
        assertEquals("https://www.courses.example/app.html?id=101", shadowOf(page.webView).lastLoadedUrl)
        // For a logged-in user the lock group stays hidden and scrolling stays enabled.
        assertEquals(View.GONE, page.findViewById<Group>(R.id.group).visibility)
        assertFalse(page.webView.disableScroll)
    }

    /**
     * The config qualifier runs this test in a landscape device configuration.
     */
    @Test
    @Config(qualifiers = "land")
    fun aPagesFullscreenVideoShowsOverItInLandscapeAndABlankPageReloadsOnce() {
        // The device is already held in landscape when the video asks for fullscreen.
        TestLogin.login(backend, "13800001009")
        val main = mainOnTab(2)
        val page = openFirst(coursePage(main, 0).binding!!.recyclerView, main)
        // Any View can be handed over as the custom view. Whether it has a parent shows whether
        // the activity attached it.
        val video = View(page)
        page.webView.webChromeClient!!.onShowCustomView(video) {}
        assertNotNull(video.parent)
        // Showing the custom view requests landscape, and hiding it requests portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.requestedOrientation)
        page.webView.webChromeClient!!.onHideCustomView()
        assertNull(video.parent)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.requestedOrientation)
        // A page finishing with no content height (always so here) is reloaded once, not on every finish.
        val reloads = shadowOf(page.webView).reloadInvocations
        // The reload count is read before these calls, so only reloads caused by the two finishes
        // are counted. One extra reload shows the second finish did not reload again.
        repeat(2) { page.webView.webViewClient.onPageFinished(page.webView, "https://www.courses.example/app.html?id=101") }
        assertEquals(reloads + 1, shadowOf(page.webView).reloadInvocations)
    }

    @Test
    fun loggedOutUsersAreSentToLoginAndThePageLocks() {
        val search = Robolectric.buildActivity(SearchCourseActivity::class.java).setup().get()
        search.binding.searchInput.setText("约会")
        // No session exists yet in this test, so tapping a result goes to login instead of the
        // course page.
        search.findViewById<View>(R.id.search_button).performClick()
        waitUntil { search.binding.courseRecycler.adapter != null }
        frame()
        search.binding.courseRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        // A page left open when the session ends locks its content on return.
        TestLogin.login(backend, "13800001004")
        // The page is started directly with course id 101 in its intent rather than through a
        // card.
        val controller = Robolectric.buildActivity(CourseWebViewActivity::class.java,
            Intent().putExtra(strings.StringTable.decode(-3656669522716100989L), 101)).setup()
        UserSession.clear()
        // The session is cleared while the page is open. Pause then resume runs the check that
        // locks the page on return.
        controller.pause().resume()
        assertEquals(View.VISIBLE, controller.get().findViewById<Group>(R.id.group).visibility)
        assertTrue(controller.get().webView.disableScroll)
    }

    @Test
    fun theFavouriteMarkFollowsTheBackend() {
        // F3: the mark shows /article/check-collection; a tap adds, another removes.
        TestLogin.login(backend, "13800001005")
        val main = mainOnTab(2)
        val list = coursePage(main, 0).binding!!.recyclerView
        val page = openFirst(list, main)
        // Idling lets the check-collection answer arrive before the mark's state is read.
        idle()
        assertFalse(page.mark().isSelected)
        page.mark().performClick()
        waitUntil { page.mark().isSelected }
        // A second page for the same course reads its state from the backend, so a selected mark
        // there proves the first tap was saved.
        val again = openFirst(list, main)
        waitUntil { again.mark().isSelected }
        again.mark().performClick()
        waitUntil { !again.mark().isSelected }
        // The favourites are queried straight from the API after the second tap. An empty list
        // shows the removal reached the backend.
        val favourites = runBlocking { UserSession.apiService.getFavoriteCourses(UserSession.token()).await() }
        assertTrue(favourites.collections.isEmpty())
    }

    @Test
    fun myCoursesListsTheFavourites() {
        // F4: MyCourseListActivity (Mine → my courses) hosts the list fragment without a category:
        // /my/collections, newest first.
        val user = TestLogin.login(backend, "13800001006")
        // Favourites are added in the order 203 then 102 before the screen opens, so a
        // newest-first list shows them reversed.
        runBlocking {
            UserSession.apiService.addCollection("203", user.id).await()
            UserSession.apiService.addCollection("102", user.id).await()
        }
        val screen = Robolectric.buildActivity(MyCourseListActivity::class.java).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.course_list) as CourseListFragment
        waitUntil { page.binding!!.recyclerView.adapter != null }
        assertEquals(listOf("如何接住冷场", "送礼物的心思"), page.binding!!.recyclerView.titles())
        // The back view finishes the screen.
        screen.findViewById<View>(R.id.backView).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun shareSendsTheCourseLinkThroughTheWeChatApi() {
        // F5: the panel's WeChat row sends a SendMessageToWX.Req through WeChatApiHolder. No WeChat app is
        // installed: the SDK refuses it and the call waits for an answer, which ends it.
        agreeToPrivacy()
        TestLogin.login(backend, "13800001007")
        val main = mainOnTab(2)
        val page = openFirst(coursePage(main, 0).binding!!.recyclerView, main)
        page.sharePanel.findViewById<View>(R.id.clShareWx).performClick()
        // Observers on respData mean the share call is suspended, waiting for an answer.
        waitUntil { WeChatApiHolder.respData.hasObservers() }
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("sendReq failed") })
        val answer = SendMessageToWX.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            // The transaction must match transactionCounter's current value, so the answer is
            // paired with the pending share request.
            transaction = WeChatApiHolder.transactionCounter.get().toString()
        }
        // Building WXEntryActivity from the bundled answer delivers it the same way the WeChat
        // app's callback would.
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswers(WXEntryActivity::class.java) { answer.toBundle(it) }).setup()
        // Once the observers are gone, the pending share call has received the answer and
        // returned.
        waitUntil { !WeChatApiHolder.respData.hasObservers() }
        // For this user, the other share row opens VIP purchase.
        page.sharePanel.findViewById<View>(R.id.clShare).performClick()
        assertEquals(VipPurchaseActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchListsMatchingCoursesAndEmptyKeywordOnlyToasts() {
        // F6: the search key or button calls /articles/search and lists the results.
        TestLogin.login(backend, "13800001008")
        val search = Robolectric.buildActivity(SearchCourseActivity::class.java).setup().get()
        // With empty input the search only shows a toast: no request is made and no adapter is
        // set.
        search.findViewById<View>(R.id.search_button).performClick()
        assertNotNull(ShadowToast.getLatestToast())
        assertEquals(null, search.binding.courseRecycler.adapter)
        // A query without results shows the empty text; the next query with results hides it.
        search.binding.searchInput.setText("火箭")
        search.findViewById<View>(R.id.search_button).performClick()
        waitUntil { search.binding.courseRecycler.adapter != null }
        // This adapter is kept so the next search can be detected by a change of adapter identity.
        val empty = search.binding.courseRecycler.adapter
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.empty_text).visibility)
        search.binding.searchInput.setText("晚安")
        // The keyboard's search action runs the same search as the button.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { search.binding.courseRecycler.adapter !== empty }
        assertEquals(View.GONE, search.findViewById<View>(R.id.empty_text).visibility)
        assertEquals(listOf("晚安怎么说更暖", "约会结束的告别"), search.binding.courseRecycler.titles())
        assertEquals(View.VISIBLE, search.binding.courseRecycler.visibility)
        val page = openFirst(search.binding.courseRecycler, search)
        assertEquals("https://www.courses.example/app.html?id=104", shadowOf(page.webView).lastLoadedUrl)
    }
}
