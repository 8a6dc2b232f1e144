package app.course

import app.base.BaseViewHolder
import android.widget.TextView
import app.player.CourseItemBinding
import com.base.view.GlideImageView

class CourseViewHolder(binding: CourseItemBinding) : BaseViewHolder(binding.root) {
    val title: TextView = binding.title
    val cateName: TextView = binding.cateName
    val icon: GlideImageView = binding.icon
    val hot: TextView = binding.hot

    /**
     * Appends the title text to the default description, so a logged holder shows which item it is
     * bound to.
     */
    override fun toString(): String {
        return super.toString() +
                R1.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(-3656668865586104701L) + title.text + "\'"
    }

}
