package app.chat.task

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.chat.task.ToneAdapter
import java.util.Collections

class ToneDragTouchCallback(val callback: ToneAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // Drag in all four directions, no swipe
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

    /**
     * Moves the dragged tone to the target's place in the adapter's list; returning true tells
     * ItemTouchHelper the move was performed.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        Collections.swap(callback.tones, viewHolder.adapterPosition, target.adapterPosition)
        callback.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    /**
     * Swipe flags are 0, so ItemTouchHelper never calls this.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
