package dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** The app's base dialog: an AppCompatDialog shown in the given theme. */
open class PopupDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId)
