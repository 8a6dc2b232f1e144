/*
 * Caches one course row's title, category, icon and hot-count views from its binding; toString
 * appends the current title text to the base description.
 */
package app.course

import recycler.BaseViewHolder
import android.widget.TextView
import app.player.CourseItemBinding
import com.base.view.GlideImageView
import strings.StringTable

class CourseViewHolder(binding: CourseItemBinding) : BaseViewHolder(binding.root) {
    val title: TextView = binding.title
    val cateName: TextView = binding.cateName
    /**
     * The cast throws ClassCastException unless the binding's icon view is a GlideImageView.
     */
    val icon: GlideImageView = binding.icon as GlideImageView
    val hot: TextView = binding.hot

    override fun toString(): String {
        return super.toString() +
                StringTable.decode(-3656668865586104701L) + title.text + "\'"
    }

}
