/*
 * Shows a list in a RecyclerView inside a pull-to-refresh layout, with the binding built by hand
 * from the two child views. Both the first view creation and each swipe call refreshData. That
 * method turns on the refresh spinner and launches a coroutine in lifecycleScope. The coroutine
 * runs the load lambda and then waits two seconds. On failure it shows a toast and launches the
 * stop-refresh lambda. onViewCreated also launches HomeFragmentFlowLambda. Every binding!! access
 * relies on being called between onCreateView and onDestroyView, the only span in which binding is
 * non-null.
 */
package com.taldatra.lianyu.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cache.ListCache
import com.taldatra.lianyu.R
import databinding.FragmentHomeBinding
import app.course.ItemSpacingDecoration
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import strings.StringTable
import androidx.viewbinding.ViewBindings

class HomeFragment : Fragment() {

    /**
     * Public and nullable, so code handed this fragment, such as the lambdas below, can reach the
     * views through it.
     */
    var binding: FragmentHomeBinding? = null
    private val loader = OnRefreshListener { refreshData() }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutId = R.layout.fragment_home
        val view = inflater.inflate(layoutId, group, false)

        // 获取 ViewBinding 实例
        val viewIdRecyclerView = R.id.recycler_view
        // A missing child view aborts creation with an exception naming the resource. Both lookups
        // use the same message prefix.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, viewIdRecyclerView)
            ?: throw NullPointerException(StringTable.decode(-3656761675534403965L) + view.resources.getResourceName(viewIdRecyclerView))
        
        val viewIdSwipeRefresh = R.id.swipe_refresh
        val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, viewIdSwipeRefresh)
            ?: throw NullPointerException(StringTable.decode(-3656761675534403965L) + view.resources.getResourceName(viewIdSwipeRefresh))

        // Argument order is root, list, then refresh layout.
        binding = FragmentHomeBinding(view as ConstraintLayout, recyclerView, swipeRefreshLayout)

        // 设置 RecyclerView
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.addItemDecoration(ItemSpacingDecoration(0))
        StringTable.decode(-3656657230519699837L)
        StringTable.decode(-3656657286354274685L)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StringTable.decode(-3656657363663686013L)
        StringTable.decode(-3656657419498260861L)
        
        // The first load runs before the swipe listener is set, so a list is requested even if the
        // user never pulls.
        refreshData()
        
        binding!!.swipeRefresh.setOnRefreshListener {
            refreshData()
        }
        // Tied to the fragment's lifecycle rather than the view's, so it is cancelled only when
        // the fragment itself is destroyed.
        lifecycleScope.launch(block = app.home.HomeFragmentFlowLambda(this@HomeFragment))
    }

    override fun onResume() {
        super.onResume()
        // With no adapter set yet, the safe call makes this a no-op.
        binding!!.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // 刷新数据的方法
    fun refreshData() {
        StringTable.decode(-3656657479627803005L)
        StringTable.decode(-3656657535462377853L)
        // The spinner is turned on before the coroutine starts, so it shows even while the load is
        // queued.
        binding!!.swipeRefresh.isRefreshing = true
        // The handler runs only when the coroutine ends with an uncaught exception. It then uses a
        // new coroutine to run the stop-refresh lambda.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            Toast.makeText(context, throwable.message, Toast.LENGTH_SHORT).show()
            lifecycleScope.launch(block = app.home.StopRefreshLambda(this@HomeFragment))
        }) {
            app.home.LoadHomeDataLambda(this@HomeFragment)()
            // Runs only after the load lambda returns, keeping this coroutine alive two more
            // seconds.
            delay(2000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListCache.items
        CoroutineScope(Dispatchers.IO).launch {
        }
    }
}
