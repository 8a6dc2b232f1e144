package app.chat

import android.view.View
import android.widget.Toast
import app.network.util.AppContextHolder
import app.clipboard.ClipboardUtil
import strings.StringTable
import com.taldatra.lianyu.ui.chat.GenerateActivity

/**
 * Action 0 copies the reply, action 1 closes the screen, and any other value restores the initial
 * text.
 */
class GenerateClickHandler(private val activity: GenerateActivity, private val action: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val binding = activity.binding
                // An empty reply is ignored: nothing is copied and no toast appears.
                if (binding.contentText.text.toString().length > 0) {
                    ClipboardUtil.copy(activity, binding.contentText.text.toString())

                    val message = StringTable.StringTable.lookup(-3656673336647059837L)
                    val context = AppContextHolder.context
                    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }

            1 -> {
                GenerateActivity.animationSpec
                activity.finish()
            }

            else -> GenerateActivity.initTexts(activity)
        }
    }
}
