/*
 * Hosts the bottom tab bar and swaps the content area between a home fragment, a course-tabs
 * fragment and a profile fragment, while the chat tab launches a login screen, a one-time guide
 * dialog or a chat activity instead. onCreate gives each TabLayout tab the id from TabItem.list at
 * the same position, registers a TabSelectionHandler, and shows the home tab through
 * switchFragment with isInit true. switchFragment and selectTab share currentTab, the position of
 * the last tab handled. onCreate and onResume also schedule startup runnables or a keyboard guide
 * dialog, depending on keyboard status, the auto-enable setting and login state, and the two flags
 * keep these from repeating within one instance.
 */
package com.taldatra.lianyu

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.Settings as AutoEnableChecker
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.login.LoginLauncher
import app.ui.ConfirmDialog
import app.ui.DarkStatusBarActivity
import app.core.ChatPopupClickListener
import com.google.android.material.tabs.TabLayout
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import com.taldatra.lianyu.ui.home.HomeFragment
import com.taldatra.lianyu.ui.login.LoginActivity
import app.course.MainTabsFragment
import app.course.TabSelectionHandler
import databinding.MainBinding
import app.ui.focus.FocusChangeTask
import keyboard.KeyboardStatusChecker
import kotlinx.coroutines.launch
import main.CancelListener
import app.core.GuideKeyboardStep2Listener
import app.core.StartupViewRunnable
import main.TabItem
import app.mine.UserProfileFragment
import app.api.UserSession
import strings.StringTable
import app.lifecycle2.MainThreadDelay
import vip.VipViewModel

class MainActivity : DarkStatusBarActivity() {

    /**
     * Position of the tab last handled by switchFragment; the chat branch passes its previous
     * value to FocusChangeTask before it is updated.
     */
    var currentTab = DEFAULT_TAB_POSITION
    /**
     * Set once the keyboard guide dialog in onResume has been shown, so later resumes of this
     * instance skip it; a recreated activity starts again with false.
     */
    var dialogShown = false
    /**
     * Only read and set in onCreate, right after StartupViewRunnable is scheduled.
     */
    var permissionsChecked = false
    lateinit var binding: MainBinding
    val viewModel: VipViewModel by viewModels()

    /**
     * 根据类型切换两个Tab图标的显示
     */
    fun updateTabVisibility(selectedTabId: Int) {
        // Each lookup searches the whole tab layout for the first view with that id, and the ?.
        // skips a view that isn't found rather than failing.
        if (selectedTabId == 2) {
            // 类型为2：隐藏默认图标，显示选中样式图标
            binding.tabLayout.findViewById<View>(R.id.tab_icon_default)?.visibility = View.GONE
            binding.tabLayout.findViewById<View>(R.id.tab_icon_select)?.visibility = View.VISIBLE
        } else {
            // 其他：显示默认图标，隐藏选中样式图标
            binding.tabLayout.findViewById<View>(R.id.tab_icon_default)?.visibility = View.VISIBLE
            binding.tabLayout.findViewById<View>(R.id.tab_icon_select)?.visibility = View.GONE
        }
    }

    /**
     * 根据Tab ID切换显示对应的Fragment
     */
    fun switchFragment(tab: TabLayout.Tab, isInit: Boolean) {
        // Dispatches on the tab's id, not its position. Each fragment tab reuses or adds its
        // fragment in mainFrameLayout, tagged with the class's simple name, so the
        // findFragmentByTag lookups can match it later.
        val fm: FragmentManager = supportFragmentManager
        // 所有切换操作都放在同一个事务中
        val transaction = fm.beginTransaction()
        var fragment: Fragment? = null

        if (tab.id == TabItem.HOME.tabId) {
            // 首页Fragment
            fragment = fm.findFragmentByTag(HomeFragment::class.java.simpleName)
            if (!isInit) {
                // The fragment list is copied before looping, so the manager's own list is not
                // walked while removals are queued; the removals only take effect when the
                // transaction commits.
                val fragments: List<Fragment> = ArrayList(fm.fragments)
                for (other: Fragment in ArrayList<Fragment>(fragments)) {
                    if (other !is HomeFragment) {
                        transaction.remove(other)
                    }
                }
            }
            // A fragment with this tag (one the manager restored, or one added earlier) is shown;
            // a new one is added only when none exists.
            if (fragment != null) {
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // has been saved, though the change may then be lost if the activity is restored.
                transaction.show(fragment)
                transaction.commitAllowingStateLoss()
            } else {
                val newFragment: Fragment =
                    HomeFragment::class.java.getDeclaredConstructor()
                        .newInstance()
                // On init the plain commit() is used, which throws if it runs after the state is
                // saved; onCreate calls it before that point.
                transaction.add(R.id.mainFrameLayout, newFragment, HomeFragment::class.java.simpleName)
                if (!isInit) {
                    transaction.commitAllowingStateLoss()
                } else {
                    transaction.commit()
                }
            }
        } else if (tab.id == TabItem.CHAT.tabId || tab.id == TabItem.CHAT_ALT.tabId) {
            // 聊天Tab：首次使用时展示引导弹窗
            MainThreadDelay.postDelayed(this, 1000L, FocusChangeTask(currentTab, 3, this))
            if (!UserSession.isLoggedIn()) {
                LoginActivity.launch(this)
                // Returning here skips the currentTab update at the end, so currentTab keeps the
                // earlier tab's position.
                return
            }
            val prefs = UserSession.preferences()
            // The same key is read here and written below. With the default false, a missing key
            // counts as not yet shown, so the guide appears on the first logged-in chat tap.
            val hasShownGuide = prefs.sharedPreferences.getBoolean(StringTable.decode(-3656750160727083389L), false)

            if (!hasShownGuide) {
                val guideDialog = ConfirmDialog(this).apply {
                    title = StringTable.decode(-3656731950065748349L)
                    message = StringTable.decode(-3656731954360715645L)
                    confirmText = StringTable.decode(-3656732001605355901L)
                    cancelText = StringTable.decode(-3656732010195290493L)
                    confirmListener = ChatPopupClickListener(this, this@MainActivity, 0)
                    cancelListener = ChatPopupClickListener(this, this@MainActivity, 1)
                }

                guideDialog.show()

                // 标记已展示
                val editor = UserSession.preferences().sharedPreferences.edit()
                editor.putBoolean(StringTable.decode(-3656750160727083389L), true)
                editor.apply()
            } else {
                val guideTargetId = StringTable.decode(-3656680002436303229L)
                // Once the guide has been seen, every chat tap opens SimulateChatActivity; this
                // branch adds no fragment.
                val intent = Intent(this, SimulateChatActivity::class.java)
                startActivity(intent)
            }

        } else if (tab.id == TabItem.COURSE.tabId) {
            // 教程Tab
            fragment = fm.findFragmentByTag(MainTabsFragment::class.java.simpleName)
            if (!isInit) {
                val fragments: List<Fragment> = ArrayList(fm.fragments)
                for (other: Fragment in ArrayList<Fragment>(fragments)) {
                    if (other !is MainTabsFragment) {
                        transaction.remove(other)
                    }
                }
            }
            // Unlike the home branch, an existing MainTabsFragment is reused only when isInit is
            // false; on init a new one is added even if one with this tag exists.
            if (fragment != null && !isInit) {
                transaction.show(fragment)
                transaction.commitAllowingStateLoss()
            } else {
                val newFragment: Fragment =
                    MainTabsFragment::class.java.getDeclaredConstructor().newInstance()
                transaction.add(R.id.mainFrameLayout, newFragment, MainTabsFragment::class.java.simpleName)
                if (!isInit) {
                    transaction.commitAllowingStateLoss()
                } else {
                    transaction.commit()
                }
            }
        } else if (tab.id == TabItem.MINE.tabId) {
            // 我的Tab
            fragment = fm.findFragmentByTag(UserProfileFragment::class.java.simpleName)
            if (!isInit) {
                val fragments: List<Fragment> = ArrayList(fm.fragments)
                for (other: Fragment in ArrayList<Fragment>(fragments)) {
                    if (other !is UserProfileFragment) {
                        transaction.remove(other)
                    }
                }
            }
            // Same rule as the course tab: an existing profile fragment is reused only outside
            // init.
            if (fragment != null && !isInit) {
                transaction.show(fragment)
                transaction.commitAllowingStateLoss()
            } else {
                val newFragment: UserProfileFragment =
                    UserProfileFragment::class.java.getDeclaredConstructor().newInstance()
                transaction.add(R.id.mainFrameLayout, newFragment, UserProfileFragment::class.java.simpleName)
                if (!isInit) {
                    transaction.commitAllowingStateLoss()
                } else {
                    transaction.commit()
                }
            }
        }

        // 更新当前选中的Tab
        currentTab = tab.position

    }


    /**
     * 选中指定索引的Tab
     */
    fun selectTab(index: Int) {
        // The !! throws for an index with no tab. The fragment is switched first, then the tab is
        // selected on the layout, which may also notify the listener registered in onCreate.
        val tab = binding.tabLayout.getTabAt(index)!!
        switchFragment(tab, false)
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index), true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 使用ViewBinding加载布局
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 配置Tab: 绑定ID
        for (i in 0 until binding.tabLayout.tabCount) {
            // Tabs are matched to TabItem.list by index, so the list must have at least tabCount
            // entries, in the same order as the layout's tabs; switchFragment relies on these ids.
            binding.tabLayout.getTabAt(i)?.let { tab ->
                val type: TabItem = TabItem.list[i]
                val id: Int = type.tabId
                tab.setId(id)
            }
        }

        // 添加Tab选中监听器
        val tabHandler: TabSelectionHandler = TabSelectionHandler(2,this)
        // Registered after the id loop, so every tab already carries its TabItem id when selection
        // events arrive.
        binding.tabLayout.addOnTabSelectedListener(tabHandler)



        // 默认显示首页
        val firstTab = binding.tabLayout.getTabAt(0)!!
        // With isInit true nothing is removed; a home fragment that the manager restored under its
        // tag is shown, otherwise a new one is added and committed with commit().
        switchFragment(firstTab, true)

        // 更新Tab可见性
        updateTabVisibility(UserSession.tabIconType())

        // Outside debug builds, requireLogin runs inside lifecycleScope, so the coroutine is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            if (!Constants.isDebug){
                LoginLauncher.requireLogin(this@MainActivity) { return@launch }
            }
        }

        // 权限检查
        if (!permissionsChecked && (!KeyboardStatusChecker.isKeyboardShown(this) || !AutoEnableChecker.isEnabled(this)) || !UserSession.isGuideEnabled()) {
            val delayMs = 100L
            MainThreadDelay.postDelayed(this, delayMs, StartupViewRunnable(this,0))
            permissionsChecked = true
        }
    }

    companion object {
        /**
         * 默认选中的Tab位置
         */
        const val DEFAULT_TAB_POSITION: Int = 0

    }
    /**
     * Runs on every resume, so while both checks pass, each resume posts another
     * StartupViewRunnable with 1 after 5 seconds; only the dialog path is guarded by dialogShown.
     */
    override fun onResume() {
        super.onResume()

        // 仅在已登录时执行权限检查和弹窗显示
        if (!UserSession.isLoggedIn()) {
            return
        }

        // 恢复时检查权限和键盘状态
        val keyboardEnabled = KeyboardStatusChecker.isKeyboardShown(this)
        // When the keyboard check is false, nothing further happens on this resume.
        if (keyboardEnabled) {
            val hasAutoEnabled = AutoEnableChecker.isEnabled(this)
            if (hasAutoEnabled) {
                val delayMs = 5000L
                MainThreadDelay.postDelayed(this, delayMs, StartupViewRunnable(this,1))
            } else {
                if (dialogShown) return

                // The dialog also needs the guide flag on; with it off, this resume does nothing
                // more, and dialogShown stays false.
                if (!UserSession.isGuideEnabled()) {
                    return
                }
                val dialog = ConfirmDialog(this).apply {
                    title = StringTable.decode(-3656730872028957053L)
                    message = StringTable.decode(-3656730884913858941L)
                    confirmText = StringTable.decode(-3656730962223270269L)
                    cancelText = StringTable.decode(-3656730979403139453L)

                    confirmListener = GuideKeyboardStep2Listener()

                    cancelListener = CancelListener()

                }
                dialog.show()
                dialogShown = true
            }
        }
    }





}
