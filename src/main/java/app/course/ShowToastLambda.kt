/*
 * Marks the course list fragment as not initialized and shows a short toast with a fixed table
 * string, using the application context.
 */
package app.course

import android.widget.Toast
import app.network.util.AppContextHolder
import strings.StringTable
import com.taldatra.lianyu.ui.course.CourseListFragment

class ShowToastLambda(private val fragment: CourseListFragment) {

    suspend operator fun invoke() {
        fragment.initialized = false
        val msg = StringTable.lookup(-3656665068835015037L)
        val context = AppContextHolder.appContext
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

}
