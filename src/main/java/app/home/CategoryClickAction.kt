/*
 * Opens the chat detail for a tapped category cell through OaidProvider, passing the cell's chat
 * id, its category name and the source given by the caller.
 */
package app.home

import android.view.View
import app.core.OaidProvider
import com.bumptech.glide.load.data.HomeCategoryDetail

/** Click on a phrase-library grid cell: opens the chat example of [data], passing [source] on. */
class CategoryClickAction(
    private val data: HomeCategoryDetail,
    private val source: Int,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        OaidProvider.startChatDetail(view.context, data.chatid, data.cate_name, source)
    }
}
