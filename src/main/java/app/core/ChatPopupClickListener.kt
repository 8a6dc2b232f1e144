/*
 * Click handler for a confirm popup that closes the popup and then starts SimulateChatActivity
 * from the given activity.
 */
package app.core

import android.content.Intent
import android.view.View
import app.ui.ConfirmDialog
import com.taldatra.lianyu.MainActivity
import com.taldatra.lianyu.ui.chat.SimulateChatActivity

class ChatPopupClickListener(
    val popup: ConfirmDialog,
    val activity: MainActivity,
    val choice: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every value of choice, 0 or any other, takes the same dismiss-then-start path.
        when (choice) {
            0 -> {
                popup.dismiss()
                activity.startActivity(Intent(activity, SimulateChatActivity::class.java))
            }
            else -> {
                popup.dismiss()
                activity.startActivity(Intent(activity, SimulateChatActivity::class.java))
            }
        }
    }
}
