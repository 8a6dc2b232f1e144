/*
 * Runs a keyword search screen: it inflates the layout, checks that every required child view
 * exists, and wires a back icon, a clear icon, a search button, the keyboard action and a row of
 * tag chips built from UserSession.cache.tags. A preset keyword from the launching intent runs one
 * search once the screen is resumed; otherwise the field is focused and the soft keyboard shown.
 * Every search entry point goes through submitSearch, which checks for an empty keyword and the
 * remaining quota before handing off to SearchChatSuggestionLoader. onResume redraws the banner
 * from the VIP state and the remaining count each time the screen returns.
 */
package com.taldatra.lianyu.ui.search

import app.api.UserSession
import app.search.ChatFlowCollector
import app.search.SearchChatSuggestionLoader
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.base.view.GlideImageView
import com.taldatra.lianyu.R
import com.taldatra.lianyu.ui.vip.VipPurchaseActivity
import app.network.util.AppContextHolder
import app.network.util.ViewBinder.dp
import app.network.util.launchGuarded
import app.network.util.ViewBinder.bindClick
import androidx.core.content.ContextCompat
import databinding.ActivitySearchChatBinding
import kotlinx.coroutines.launch
import strings.StringTable
import viewmodel.ScreenViewModel as SearchChatViewModel
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

/**
 * 搜索页
 */
class SearchChatActivity : BaseActivity() {

    companion object {
        /** Opens the search screen with [searchKey] preset (an empty key focuses the field instead). */
        @JvmStatic
        fun startSearchChat(context: Context, searchKey: String) {
            val intent = Intent(context, SearchChatActivity::class.java)
            // The extra key must be the same one read back in onCreate, or the preset keyword is
            // lost.
            intent.putExtra(StringTable.decode(-3656696937492351357L), searchKey)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before any listener or onResume can read it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySearchChatBinding

    /**
     * Held as a Lazy rather than delegated, so callers go through viewModel.value, and the view
     * model is created on first access.
     */
    val viewModel: Lazy<SearchChatViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the same root can be handed both to the binding and to
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_search_chat, null, false)

        // 布局中缺少必需控件时，以该控件的资源名抛出异常
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    StringTable.decode(-3656761125778590077L) + view.resources.getResourceName(id)
                )

        val ivLeft = requireView<ImageView>(R.id.iv_search_chat_left)
        val tvLeft = requireView<TextView>(R.id.tv_search_chat_left)
        val ivRight = requireView<ImageView>(R.id.iv_search_chat_right)
        val tvRight = requireView<TextView>(R.id.tv_search_chat_right)
        val linearRight = requireView<LinearLayout>(R.id.linear_search_chat_right)
        // Views whose results are discarded are still looked up, so a layout missing any of them
        // fails at startup with that view's resource name.
        requireView<ConstraintLayout>(R.id.cl_search_bar)
        val clBanner = requireView<ConstraintLayout>(R.id.cl_search_banner)
        requireView<ConstraintLayout>(R.id.cl_header)
        requireView<ConstraintLayout>(R.id.cl_search_hot)
        val clRecommend = requireView<ConstraintLayout>(R.id.cl_search_recommend)
        val etSearch = requireView<EditText>(R.id.et_search_chat)
        val flowTags = requireView<Flow>(R.id.flow_hot_tags)
        requireView<GlideImageView>(R.id.iv_banner)
        requireView<ImageView>(R.id.iv_logo)
        val tvRefresh = requireView<TextView>(R.id.tv_search_chat_refresh)
        requireView<TextView>(R.id.tv_banner_title)
        requireView<TextView>(R.id.tv_hot_title)
        val tvSearch = requireView<TextView>(R.id.tv_search_chat_search)
        requireView<TextView>(R.id.tv_search_title)
        requireView<TextView>(R.id.tv_search_subtitle)
        requireView<View>(R.id.v_divider)

        // The root must be a ConstraintLayout; any other root type makes this cast throw.
        binding = ActivitySearchChatBinding(
            view as ConstraintLayout, ivLeft, tvLeft, ivRight, tvRight, linearRight,
            clBanner, clRecommend, etSearch, flowTags, tvRefresh, tvSearch
        )
        setContentView(view)

        val searchKey = intent.getStringExtra(StringTable.decode(-3656696937492351357L))
            ?: StringTable.decode(-3656696989031958909L)
        binding.etSearchChat.setText(searchKey)

        bindClick(binding.ivSearchChatLeft) { finish() }

        // 刷新标签
        bindClick(binding.tvSearchChatRefresh) {
            addTagViews()
        }

        // 清空输入
        bindClick(binding.ivSearchChatRight) {
            binding.etSearchChat.setText("")
        }

        // 搜索
        bindClick(binding.tvSearchChatSearch) {
            submitSearch()
        }
        // 复制回答（SearchChatClickListener 2）
        bindClick(binding.copyView) { app.search.SearchChatClickListener(this, 2)(it) }

        // 回车搜索
        binding.etSearchChat.setOnEditorActionListener { _, _, _ ->
            submitSearch()
            // Returning true consumes every editor action, whatever its action id.
            true
        }

        // 搜索标签
        addTagViews()

        if (searchKey.isNotEmpty()) {
            // The automatic search waits until the lifecycle first reaches RESUMED and runs once,
            // since submitSearch does not suspend.
            lifecycleScope.launchWhenResumed {
                submitSearch()
            }
        } else {
            // showSoftInput acts only on a focused view attached to a window, so focus and
            // keyboard are requested 100 ms after posting rather than during onCreate.
            binding.etSearchChat.postDelayed({
                binding.etSearchChat.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etSearchChat, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
        }

        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            ChatFlowCollector(this@SearchChatActivity).collect()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so returning from VipPurchaseActivity hides the banner or
        // updates the count.
        updateBanner()
    }

    fun updateBanner() {
        if (UserSession.isVip()) {
            binding.clSearchBanner.visibility = View.GONE
        } else {
            binding.clSearchBanner.visibility = View.VISIBLE
            // 设置 Banner 文案
            val tips = getString(R.string.no_analysis_tips, UserSession.remaining(), 3)
            binding.tvSearchTips.text = tips
            val sb = binding.linearSearchChatRight
            bindClick(sb) {
                it.context.startActivity(Intent(it.context, VipPurchaseActivity::class.java))
            }
        }
    }

    fun addTagViews() {
        // Old chips are removed first, so refreshing replaces the tags instead of appending a
        // second set.
        clearTagViews()
        val tags = UserSession.cache.tags
        val ids = IntArray(tags.size)
        tags.forEachIndexed { i, tag ->
            val tv = TextView(this)
            // Flow references children by id, so each chip needs a unique generated id before it
            // is added.
            tv.id = View.generateViewId()
            tv.text = tag
            tv.textSize = 14f
            tv.maxLines = 1
            tv.maxWidth = dp(200)
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.setTextColor(getColor(R.color.lz_primarydark))
            tv.gravity = Gravity.CENTER
            val pH = dp(12)
            val pV = dp(10)
            tv.setPadding(pH, pV, pH, pV)
            tv.background = ContextCompat.getDrawable(this, R.drawable.bg_search_tag)
            bindClick(tv) {
                // The tag is written into the field first because submitSearch reads its keyword
                // from the field.
                binding.etSearchChat.setText(tag)
                submitSearch()
            }
            val lp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.clHotTags.addView(tv, lp)
            ids[i] = tv.id
        }
        val flow = binding.flowHotTags
        // Referencing the collected ids lets Flow lay out the chips; with no tags the array is
        // empty and Flow references nothing.
        flow.setReferencedIds(ids)
    }

    fun clearTagViews() {
        val cl = binding.clHotTags
        // Walking from the last index down keeps removals from shifting children not yet visited;
        // with children [Flow, tag1, tag2], indices 2 and 1 are removed and index 0 is skipped.
        for (i in cl.childCount - 1 downTo 0) {
            val c = cl.getChildAt(i)
            // The Flow helper stays so addTagViews can point it at the new chips.
            if (c is Flow) continue
            cl.removeView(c)
        }
    }

    fun submitSearch() {
        val kw = binding.etSearchChat.text.toString()
        // Only an empty string is rejected; whitespace-only text passes this check.
        if (kw.isEmpty()) {
            Toast.makeText(AppContextHolder.context, StringTable.decode(-3656697448593459581L), Toast.LENGTH_SHORT).show()
            return
        }
        // With no remaining count, the purchase screen opens instead of the search, and the loader
        // is never started.
        if (UserSession.remaining() <= 0) {
            startActivity(Intent(this, VipPurchaseActivity::class.java))
            Toast.makeText(AppContextHolder.context, StringTable.decode(-3656697482953197949L), Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launchGuarded {
            SearchChatSuggestionLoader(this@SearchChatActivity, kw).load()
        }
    }
}
