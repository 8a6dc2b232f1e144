/*
 * Registered on a pager adapter, it turns every kind of data notification into one populateTabs
 * call: a full change, a range change with or without payload, an insert, a removal or a move. The
 * tabs therefore follow any change the adapter reports, whatever positions it names.
 */
package app.observer

import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabLayoutMediator

/** Refills the mediator's tabs whenever its pager adapter's data changes (only kind 2 is used). */
class TabDataObserver(val kind: Int, private val mediator: TabLayoutMediator) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = mediator.populateTabs()
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = mediator.populateTabs()
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = mediator.populateTabs()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = mediator.populateTabs()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = mediator.populateTabs()
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = mediator.populateTabs()
}
