/*
 * Exposes the mutable text only as read-only LiveData, so only this class can change it.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** DashboardFragment's view model: the preview text it shows (empty until set). */
class DashboardViewModel : ViewModel() {
    private val textData = MutableLiveData("")
    val text: LiveData<String> = textData
}
