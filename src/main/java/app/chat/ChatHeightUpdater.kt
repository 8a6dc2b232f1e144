/*
 * Resizes the chat list when a panel opens or closes; callers pass the expanded flag and an
 * offset. heightRef is shared across calls and holds the list's full height, captured on the first
 * shrink and restored on expand.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import com.taldatra.lianyu.ui.chat.SimulateChatActivity
import app.mine.MultiTypeAdapter
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ChatHeightUpdater(
    @JvmField val activity: SimulateChatActivity,
    @JvmField val heightRef: Ref.IntRef,
    @JvmField val callback: MultiTypeAdapter
) : Lambda<Unit>(2), Function2<Boolean, Int, Unit> {
    override fun invoke(expanded: Boolean, offset: Int) {
        if (expanded) {
            val params = (activity.binding.contentView as RecyclerView).layoutParams
            val targetHeight = heightRef.element
            // Zero means no full height was captured yet, so the layout stays unchanged.
            if (targetHeight > 0) {
                params.height = targetHeight
                (activity.binding.contentView as RecyclerView).layoutParams = params
            }
        } else {
            val heightParams = (activity.binding.contentView as RecyclerView).layoutParams
            // remember the list's full height once, before it is first shrunk
            if (heightRef.element == 0) {
                val currentH = (activity.binding.contentView as RecyclerView).height
                if (currentH > 0) {
                    heightRef.element = currentH
                }
            }
            // For example, a saved height of 1800 and offset 600 give a list 1200 tall.
            heightParams.height = heightRef.element - offset
            (activity.binding.contentView as RecyclerView).layoutParams = heightParams

            // Scrolling to the last adapter item keeps it visible after shrinking.
            val lastIndex = callback.itemCount - 1
            (activity.binding.contentView as RecyclerView).scrollToPosition(lastIndex)
        }
    }
}
