package app.core

import android.content.Intent
import android.view.View
import com.taldatra.lianyu.ui.keyboard.GuideKeyboardStep1Activity

/** The main screen guide panel's first image: opens keyboard guide step 1 (which moves on to step 2 once the keyboard is enabled). */
class GuideImageClickHandler : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        val context = (view as View).context
        context.startActivity(Intent(context, GuideKeyboardStep1Activity::class.java))
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = GuideImageClickHandler()
    }
}
