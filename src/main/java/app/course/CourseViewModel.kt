package app.course

import androidx.lifecycle.ViewModel

/** The course screens' view model: the Course tab's, and the course page's favourite state. */
class CourseViewModel : ViewModel() {
    /** The course id the course page shows, as its intent gave it. */
    var courseId: String = ""

    /** Whether the user has this course among the favourites (`/article/check-collection`). */
    var isCollected = false
}
