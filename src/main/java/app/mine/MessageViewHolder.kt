/*
 * Looks up a message row's views once, when the holder is built, so binding code can reuse them.
 * If the layout lacks any of these ids, the !! throws NullPointerException at construction, before
 * the row can be bound.
 */
package app.mine

import android.view.View
import android.widget.TextView
import com.taldatra.lianyu.R
import recycler.BaseViewHolder

/** A message row (layout _list_item_message_reply) of MultiTypeAdapter mode 0. */
class MessageViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val readIndicator: View = itemView.findViewById<View>(R.id.message_unread_dot)!!
    /** The same dot, under the name ViewClickHandler uses. */
    val unreadDot: View get() = readIndicator
    val typeText: TextView = itemView.findViewById<TextView>(R.id.message_type)!!
    val dateText: TextView = itemView.findViewById<TextView>(R.id.message_date)!!
    val contentText: TextView = itemView.findViewById<TextView>(R.id.content)!!
    val replyText: TextView = itemView.findViewById<TextView>(R.id.message_reply)!!
}
