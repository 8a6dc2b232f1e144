package app.chat

import android.view.View
import android.widget.Toast
import app.network.util.NetworkStatus
import com.taldatra.lianyu.ui.chat.GenerateActivity

/**
 * Action 0 sends the input, action 1 closes the screen, and any other value restores the initial
 * text.
 */
class GenerateClickHandler(private val activity: GenerateActivity, private val action: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val binding = activity.binding
                // Empty input is ignored: nothing is sent and no toast appears.
                if (binding.inputText.text.toString().length > 0) {
                    MessageSender.send(activity, binding.inputText.text.toString())

                    val message = StringLookup.StringTable.lookup(-3656673336647059837L)
                    val context = NetworkStatus.AppContextHolder.context
                    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    toast.show()
                }
            }

            1 -> {
                GenerateActivity.animationSpec
                activity.finish()
            }

            else -> GenerateActivity.showInitialText(activity)
        }
    }
}
