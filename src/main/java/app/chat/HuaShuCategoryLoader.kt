package app.chat

import com.taldatra.lianyu.ui.chat.HuaShuActivity
import strings.StringTable

// Loads the category data one after another and fills the activity's list.
class HuaShuCategoryLoader(private val activity: HuaShuActivity) {
	suspend fun load() {
		val storeCategories = app.chat.FetchStoreCategory()
		val categories = app.chat.FetchCategory()
		val unreadCount = app.chat.FetchNewChatsCount()
		val searchIndex = app.chat.FetchHotSearch()

		// The adapter is built only after all four fetches return, so one failure leaves the list
		// unset.
		val adapter = HomeCategoryAdapter(categories = categories.category, storeCategories = storeCategories.category, unreadCount = unreadCount, searchIndex = searchIndex)
		activity.binding.categoryList.adapter = adapter
		// The title is set after the list.
		val confirmText = StringTable.decode(-3656679770508069245L)
		activity.binding.titleText.text = confirmText
	}
}
