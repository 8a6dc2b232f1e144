/*
 * Reports a failed course load. It turns off the swipe-refresh spinner, then shows a short toast
 * with the error's message using the application context.
 */
package app.course

import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ConvertBinding
import app.network.util.AppContextHolder
import strings.StringTable
import com.taldatra.lianyu.ui.course.CourseListFragment

class ShowErrorToastLambda(
    private val fragment: CourseListFragment,
    private val error: Throwable
) {

    suspend operator fun invoke() {
        val binding = fragment.binding as ConvertBinding
        (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
        // A null message falls back to a fixed string from the table.
        val message = error.message ?: StringTable.lookup(-3656668878471006589L)
        val context = AppContextHolder.appContext
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

}
