/*
 * Adds fixed dp spacing around every RecyclerView item; the constructor's spacing type picks one
 * layout, which then applies identically to each item.
 */
package app.course

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.util.ViewBinder

/**
 * RecyclerView 项间距装饰器，按 [spacingType] 选择不同的间距。
 * @param spacingType 间距类型
 */
class ItemSpacingDecoration(val spacingType: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (spacingType) {
            0 -> outRect.set(ViewBinder.dp(12), ViewBinder.dp(6), ViewBinder.dp(12), ViewBinder.dp(6))
            // Starts from the superclass offsets, then overrides only the right and bottom edges.
            1 -> { super.getItemOffsets(outRect, view, parent, state); outRect.right = ViewBinder.dp(8); outRect.bottom = ViewBinder.dp(10) }
            // Types 2 and 3 give the same 6 dp top offset.
            2 -> { super.getItemOffsets(outRect, view, parent, state); outRect.top = ViewBinder.dp(6) }
            3 -> { super.getItemOffsets(outRect, view, parent, state); outRect.top = ViewBinder.dp(6) }
            4 -> outRect.set(ViewBinder.dp(6), ViewBinder.dp(6), ViewBinder.dp(6), ViewBinder.dp(6))
            // Zeroes every edge except a bottom gap.
            5 -> outRect.set(0, 0, 0, ViewBinder.dp(8))
            else -> { super.getItemOffsets(outRect, view, parent, state); outRect.top = ViewBinder.dp(12) }
        }
    }
}
