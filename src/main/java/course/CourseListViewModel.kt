package course

import androidx.lifecycle.ViewModel

/** A course list page's view model: how many pages past the first it has loaded. */
class CourseListViewModel : ViewModel() {
    /** Pages loaded past the first; the next page requested is count + 1. */
    var count = 0

    /** The same counter, reset to 0 when the list reloads. */
    var offset: Int
        get() = count
        set(value) { count = value }
}
