/*
 * Click handler that opens GuideKeyboardStep2Activity, using the clicked view's own context to
 * build and start the intent.
 */
package app.core

import android.content.Intent
import android.view.View
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep2Activity

class GuideKeyboardStep2Listener : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        val intent = Intent(context, GuideKeyboardStep2Activity::class.java)
        context.startActivity(intent)
    }
}
