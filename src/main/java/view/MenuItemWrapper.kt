package view

import android.content.Context
import androidx.appcompat.view.menu.MenuItemWrapperICS
import compat.CompatMenuItem

/** A framework MenuItem over a [CompatMenuItem] (AppCompat's wrapper). */
class MenuItemWrapper(context: Context, item: CompatMenuItem) : MenuItemWrapperICS(context, item)
