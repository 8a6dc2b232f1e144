/*
 * Binds one RecyclerView list in one of four layouts, chosen once by the mode passed to the
 * constructor: message replies, purchase records, chat rows, or alternating search and tag
 * strings. getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder each branch on
 * that mode, so the element type expected in items is fixed per mode and every bind casts to it.
 * In chat mode, UserSession.isVip() is read on every count, type and bind call, so a change in VIP
 * state changes the row count and the footer position together, and RecyclerView only sees that
 * after the adapter is notified.
 */
package app.mine

import recycler.BaseAdapter
import recycler.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.api.UserSession
import app.chat.ChatFooterViewHolder
import app.chat.ChatReceivedViewHolder
import app.chat.ChatSentViewHolder
import app.chat.CopyOnLongClickListener
import app.chat.SearchViewHolder
import app.chat.TagViewHolder
import app.chat.ViewClickAction
import app.course.ViewClickHandler
import app.text2.TextParser
import app.vip.PurchaseViewHolder
import com.bumptech.glide.load.data.ChatDetail
import com.bumptech.glide.load.data.MessageDetail
import com.bumptech.glide.load.data.PurchaseRecord
import strings.StringTable
import app.network.util.bindClick
import com.taldatra.lianyu.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Modes: 0 messages, 1 purchase records, 2 chat, 3 search and tag strings.
 */
class MultiTypeAdapter : BaseAdapter {

    /**
     * Fixed at construction. In the count, create and bind paths any value other than 0, 1 or 2
     * takes the same branch as 3; in getItemViewType only 2 and 3 have their own rules.
     */
    val mode: Int
    /**
     * Mode 0 expects MessageDetail, 1 PurchaseRecord, 2 ChatDetail and 3 String elements, and the
     * casts in onBindViewHolder throw on any other type. In modes 0 to 2 the caller's list object
     * itself is stored, so later changes to it appear here.
     */
    val items: List<Any?>

    constructor(mode: Int, items: List<Any?>) {
        this.mode = mode
        if (mode == 3) {
            // this mode keeps its own copy of the items
            val copy = ArrayList<Any?>()
            this.items = copy
            // Filling after the assignment works because items refers to the same ArrayList; later
            // changes to the caller's list do not reach this copy.
            copy.addAll(items)
        } else {
            this.items = items
        }
    }

    override fun getItemCount(): Int {
        return when (mode) {
            1 -> {
                items.size
            }
            2 -> {
                // non-VIP users see at most six rows plus a footer
                if (!UserSession.isVip()) {
                    var count = items.size
                    // With 10 items a non-VIP count is min(10, 6) + 1 = 7; with 3 items it is 4,
                    // and the extra row is always the last one.
                    if (count > 6) count = 6
                    count + 1
                } else {
                    items.size
                }
            }
            0 -> {
                items.size
            }
            else -> {
                (items as ArrayList<*>).size
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return when (mode) {
            1 -> {
                // Inflating against the parent without attaching lets the root keep the layout
                // params from its XML.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout._list_item_purchase, parent, false)
                PurchaseViewHolder(view)
            }
            2 -> {
                when (viewType) {
                    1 -> {
                        // Type 1 comes from ChatDetail.sex == 1 and gets the received holder; type
                        // 0 gets the sent holder.
                        val view =
                            View.inflate(parent.context, R.layout._list_item_chat_male, null)
                        ChatReceivedViewHolder(view)
                    }
                    0 -> {
                        val view =
                            View.inflate(parent.context, R.layout._list_item_chat_female, null)
                        ChatSentViewHolder(view)
                    }
                    else -> {
                        // View.inflate with a null root drops the root's XML layout params, so the
                        // footer is given explicit ones that make it full width and as tall as its
                        // content.
                        val params = LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        val view =
                            View.inflate(parent.context, R.layout._list_item_chat_footer, null)
                        view.layoutParams = params
                        ChatFooterViewHolder(view)
                    }
                }
            }
            0 -> {
                val view = View.inflate(parent.context, R.layout._list_item_message_reply, null)
                MessageViewHolder(view)
            }
            else -> {
                // Type 0 comes only from even positions; every other type builds a tag row.
                when (viewType) {
                    0 -> {
                        var view = View.inflate(parent.context, R.layout._list_item_search, null)
                        SearchViewHolder(view)
                    }
                    else -> {
                        var view = View.inflate(parent.context, R.layout._list_item_tag, null)
                        TagViewHolder(view)
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            // Positions 0, 2, 4 get search rows and 1, 3, 5 get tag rows; both kinds read a String
            // from items.
            3 -> if (position % 2 == 0) 0 else 1
            // The footer test must come first: with 3 items a non-VIP count is 4, and reading
            // items[3] for the footer position would go out of range. Otherwise sex 1 gives type 1
            // and any other value gives type 0.
            2 -> {
                // the last row is the footer for non-VIP users
                if (!UserSession.isVip() && position == getItemCount() - 1) 2
                else if ((items[position] as ChatDetail).sex != 1) 0
                else 1
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (mode) {
            1 -> {
                holder as PurchaseViewHolder
                val data = items[position] as PurchaseRecord
                val view = holder.itemView
                view.findViewById<TextView>(R.id.title).text = data.subject
                view.findViewById<TextView>(R.id.price).text = data.buyer_pay_amount
                // TextParser.extract gets pay_time and a single pattern; the first result becomes
                // the shown time, and an empty result falls back to a second StringTable string.
                view.findViewById<TextView>(R.id.time).text = TextParser.extract(
                    data.pay_time,
                    arrayOf(StringTable.decode(-3656664463244626301L))
                ).let {
                    if (it.isNotEmpty()) it[0]
                    else null
                } ?: StringTable.decode(-3656664471834560893L)
                // The expire field shows the record's type text.
                view.findViewById<TextView>(R.id.expire).text = data.type
            }
            2 -> {
                when (holder) {
                    is ChatReceivedViewHolder -> {
                        val data = items[position] as ChatDetail
                        val v = holder.itemView
                        v.findViewById<TextView>(R.id.text_received).text = data.content
                        // The prefix appears only on a first message; both check marks appear only
                        // on a last message.
                        v.findViewById<View>(R.id.prefix).visibility =
                            if (data.firstMessage) View.VISIBLE else View.GONE
                        v.findViewById<View>(R.id.double_check).visibility =
                            if (data.lastMessage) View.VISIBLE else View.GONE
                        v.findViewById<View>(R.id.single_check).visibility =
                            if (data.lastMessage) View.VISIBLE else View.GONE
                        val more = v.findViewById<View>(R.id.more)
                        // Received rows pass 9 and sent rows pass 8 as the first ViewClickHandler
                        // argument, together with the holder and the row's ChatDetail.
                        more.bindClick(ViewClickHandler(9, holder, data))
                        // For a non-VIP the position just before the footer is the last chat row
                        // shown, so its check marks are forced visible even when lastMessage is
                        // false; with 10 items the count is 7 and this is position 5.
                        if (!UserSession.isVip() && position == getItemCount() - 2) {
                            v.findViewById<View>(R.id.double_check).visibility = View.VISIBLE
                            v.findViewById<View>(R.id.single_check).visibility = View.VISIBLE
                        }
                    }
                    is ChatSentViewHolder -> {
                        val data = items[position] as ChatDetail
                        val v = holder.itemView
                        v.findViewById<TextView>(R.id.text).text = data.content
                        v.findViewById<View>(R.id.prefix).visibility =
                            if (data.firstMessage) View.VISIBLE else View.GONE
                        v.findViewById<View>(R.id.double_check).visibility =
                            if (data.lastMessage) View.VISIBLE else View.GONE
                        v.findViewById<View>(R.id.single_check).visibility =
                            if (data.lastMessage) View.VISIBLE else View.GONE
                        val more = v.findViewById<View>(R.id.more)
                        more.bindClick(ViewClickHandler(8, holder, data))
                        // Same rule as for received rows, so the last visible row shows check
                        // marks whichever side it is on.
                        if (!UserSession.isVip() && position == getItemCount() - 2) {
                            v.findViewById<View>(R.id.double_check).visibility = View.VISIBLE
                            v.findViewById<View>(R.id.single_check).visibility = View.VISIBLE
                        }
                    }
                    is ChatFooterViewHolder -> {
                        val main = holder.itemView.findViewById<View>(R.id.main)
                        // The footer row's main view is bound to the VIP action instead of any
                        // chat data.
                        main.bindClick(ViewClickAction.VIP_ACTION)
                    }
                }
            }
            0 -> {
                holder as MessageViewHolder

                val data = items[position] as MessageDetail
                val isRead = data.isRead()
                // INVISIBLE keeps the indicator's space on read rows, so the text does not shift
                // between read and unread items.
                holder.readIndicator.visibility = when {
                    isRead -> View.INVISIBLE
                    else -> View.VISIBLE
                }
                holder.typeText.text = data.type
                val dateStr = data.created_at
                // The pattern's hidden-string token is no date pattern; java.sql.Timestamp reads the
                // backend's date-time text without one.
                val dateFormat = object : SimpleDateFormat() { override fun parse(source: String): Date = java.sql.Timestamp.valueOf(source) }
                // Timestamp.valueOf throws IllegalArgumentException on text that is not in JDBC
                // timestamp form, and nothing here catches it.
                val date = dateFormat.parse(dateStr) ?: Date()
                dateFormat.parse(dateStr)
                // Calendar uses the default time zone; MONTH is zero-based, hence the +1 below.
                var calendar = Calendar.getInstance()
                calendar.time = date
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // Parts are not zero-padded, so month 3 and day 5 print as -3-5, not -03-05.
                holder.dateText.text = "$year-$month-$day"
                holder.replyText.text = data.reply_content
                holder.contentText.text = data.content
                // The reply row is hidden when reply_content is null or empty.
                holder.replyText.visibility =
                    data.reply_content?.takeIf { it.isNotEmpty() }?.let { View.VISIBLE } ?: View.GONE
                // Message rows pass 4 to ViewClickHandler, with the data before the holder, unlike
                // the chat rows.
                holder.itemView.bindClick(
                    ViewClickHandler(
                        4,
                        data,
                        holder
                    )
                )
            }
            else -> {

                // Every row in this mode is a String, whether the holder is a search or a tag
                // holder.
                val data = (items as ArrayList<*>)[position] as String
                when (holder) {
                    is SearchViewHolder -> {
                        val v = holder.itemView
                        v.findViewById<TextView>(R.id.keyword).text = data
                        // Level 1 shows the filled crown on search rows, while tag rows below use
                        // the opposite choice.
                        if (UserSession.getLevel() == 1)
                            v.findViewById<ImageView>(R.id.flag)
                                .setImageResource(R.drawable._library_ic_crown)
                        else v.findViewById<ImageView>(R.id.flag)
                            .setImageResource(R.drawable._lib_ic_crown_empty)
                        // The last CopyOnLongClickListener argument is 0 for search rows and 1 for
                        // tag rows; the holder and the row's string go with it.
                        v.setOnLongClickListener(
                            CopyOnLongClickListener(
                                holder,
                                data,
                                0
                            )
                        )
                    }
                    is TagViewHolder -> {
                        val v = holder.itemView
                        v.findViewById<TextView>(R.id.content).text = data
                        // Level 1 shows the empty crown here, the reverse of the search rows.
                        if (UserSession.getLevel() == 1)
                            v.findViewById<ImageView>(R.id.tag_flag)
                                .setImageResource(R.drawable._lib_ic_crown_empty)
                        else v.findViewById<ImageView>(R.id.tag_flag)
                            .setImageResource(R.drawable._library_ic_crown)
                        v.setOnLongClickListener(
                            CopyOnLongClickListener(
                                holder,
                                data,
                                1
                            )
                        )
                    }
                }
            }
        }
    }
}
