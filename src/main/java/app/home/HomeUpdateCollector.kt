package app.home

import com.taldatra.lianyu.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/** Session flow collector, refreshes the home list on every emitted value. */
internal fun HomeUpdateCollector(fragment: HomeFragment) = FlowCollector<Int> {
    // Does nothing until an adapter is set, and throws if the binding is already null.
    fragment.binding!!.recyclerView.adapter?.notifyDataSetChanged()
}
