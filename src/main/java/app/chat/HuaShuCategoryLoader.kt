/*
 * Gathers store categories, categories, the new-chat count and hot searches, then binds them in
 * one adapter and sets the title.
 */
package app.chat

import com.taldatra.lianyu.ui.chat.HuaShuActivity
import strings.StringTable

// Loads the category data one after another and fills the activity's list.
class HuaShuCategoryLoader(private val activity: HuaShuActivity) {
	suspend fun load() {
		// If any fetch throws, the load stops before the adapter or title are touched.
		val storeCategories = fetchStoreCategory()
		val categories = fetchCategory()
		val unreadCount = app.home.fetchNewChatsCount()
		val searchIndex = fetchHotSearch()

		val adapter = HomeCategoryAdapter(gridItems = categories.category, categories = storeCategories.category, sourceType = unreadCount, hotSearchItems = searchIndex)
		activity.binding.categoryList.adapter = adapter
		val confirmText = StringTable.decode(-3656679770508069245L)
		activity.binding.titleText.text = confirmText
	}
}
