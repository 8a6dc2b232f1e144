/*
 * The public constructor that is called fixes the kind for the adapter's life, and view creation,
 * binding and item ids all branch on it. Kinds 0 and 1 inflate the reply layout and hold one
 * KeyboardTone per element. Kind 2 inflates the suggestion layout and holds a list of tones per
 * element. Every kind uses ToneItemHolder and binds clicks through ViewBinder with a
 * ViewClickHandler that carries the tone.
 */
package app.chat.task

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.load.data.KeyboardTone
import com.taldatra.lianyu.R
import holders.ToneItemHolder
import app.course.ClickActionHandler
import app.course.ViewClickHandler
import recycler.BaseAdapter
import recycler.BaseViewHolder
import app.network.util.ViewBinder

/**
 * Adapter for three list kinds: 0 and 1 show one tone per row with different copy icons,
 * 2 shows each row as a grid of tone cells.
 */
class ToneAdapter private constructor(
    val listKind: Int,
    val tones: MutableList<Any?>,
    val clickHandler: (Any?) -> Any?
) : BaseAdapter() {

    /**
     * The extra byte argument tells this overload apart from the next one, so passing it selects
     * kind 1.
     */
    constructor(list: ArrayList<*>, handler: DragTouchCallback, marker: Byte) : this(1, list as MutableList<Any?>, handler)

    constructor(list: ArrayList<*>, handler: DragTouchCallback) : this(0, list as MutableList<Any?>, handler)

    constructor(list: ArrayList<*>, handler: TabSelectHandler) : this(2, list as MutableList<Any?>, handler)

    /**
     * In kind 2 this counts rows, not tones, because each element is a whole row.
     */
    override fun getItemCount(): Int = when (listKind) {
        0 -> tones.size
        1 -> tones.size
        else -> tones.size
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder = when (listKind) {
        0 -> {
            var inflater = LayoutInflater.from(group.context)
            var layout = inflater.inflate(R.layout.item_home_reply, group, false)
            ToneItemHolder(layout)
        }
        1 -> {
            var inflater = LayoutInflater.from(group.context)
            var layout = inflater.inflate(R.layout.item_home_reply, group, false)
            ToneItemHolder(layout)
        }
        else -> {
            var inflater = LayoutInflater.from(group.context)
            var layout: View = inflater.inflate(R.layout.item_home_suggestion, group, false)
            ToneItemHolder(layout)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (listKind) {
            0 -> {
                var kt = tones[position] as KeyboardTone
                val layout = holder.itemView
                var icon = layout.findViewById<TextView>(R.id.tvContent)
                icon.text = kt.content()
                layout.findViewById<ImageView>(R.id.ivCopy).setImageResource(R.drawable.ic_item_copy)
                ViewBinder.bindClick(layout, ViewClickHandler(1, this, kt))
            }
            1 -> {
                var kt = tones[position] as KeyboardTone
                val layout = holder.itemView
                var icon = layout.findViewById<TextView>(R.id.tvContent)
                icon.text = kt.content()
                layout.findViewById<ImageView>(R.id.ivCopy).setImageResource(R.drawable.ic_item_copy_alt)
                ViewBinder.bindClick(layout, ViewClickHandler(2, this, kt))
            }
            else -> {
                val suggestionHolder = holder as ToneItemHolder
                val row = tones[position] as List<*>
                // One ClickActionHandler is created per bind and shared by every cell in the row.
                val clickAction = ClickActionHandler(5, this)
                val grid: ViewGroup = suggestionHolder.itemView.findViewById<GridLayout>(R.id.grid_layout)
                // every cell starts hidden; only cells that get a tone are shown again
                for (child in grid.children) {
                    child.visibility = View.INVISIBLE
                    child.isEnabled = false
                }
                // Tone i goes into child i, so a row must not have more tones than the grid has
                // cells, and those cells must be TextViews for the cast to succeed. Example: a
                // 4-cell grid with a 3-tone row shows cells 0 to 2 and leaves cell 3 hidden and
                // disabled.
                row.forEachIndexed { index, item ->
                    val tone = item as KeyboardTone
                    val cell = grid.getChildAt(index) as TextView
                    cell.text = tone.content()
                    ViewBinder.bindClick(cell, ViewClickHandler(3, clickAction, tone))
                    cell.visibility = View.VISIBLE
                    cell.isEnabled = true
                }
            }
        }
    }

    override fun getItemId(position: Int): Long = when (listKind) {
        // Only kinds 0 and 1 take their id from the tone; kind 2 rows fall back to the base
        // adapter's id.
        0, 1 -> (tones[position] as KeyboardTone).id.toLong()
        else -> super.getItemId(position)
    }
}
