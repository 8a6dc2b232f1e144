/*
 * Supplies accessibility node info, events and actions for five kinds of widget from one delegate.
 * The mode picks the branch, and the branch casts target to the matching widget type without
 * checking it. Mode 0 places a toggle-group button in a collection layout, 1 mirrors a checkable
 * image button's state, 2 marks navigation items checkable, 3 exposes a dismiss action for a
 * bottom sheet, and any other mode sets a calendar hint. Each branch calls the superclass first
 * and then changes fields on the node.
 */
package app.accessibility

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import app.bottomsheet.BottomSheetContainer
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.datepicker.PickerCalendar
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.internal.NavigationMenuItemView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.AccessibilityDelegateCompat

/**
 * Shared accessibility delegate; [mode] selects which kind of widget [target] is and how it is described.
 */
class CheckableAccessibilityDelegate(
    val mode: Int,
    val target: Any,
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        when (mode) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Index among the visible buttons, -1 when the host is not one of them
                var position: Int = -1
                val group = target as MaterialButtonToggleGroup
                if (host is MaterialButton) {
                    // Counts only the visible MaterialButton children that come before the host,
                    // so GONE buttons and other views take no slot. For children [A, B gone, C]
                    // with host C, the position is 1.
                    var buttonIndex = 0
                    for (i in 0 until group.childCount) {
                        val child = group.getChildAt(i)
                        if (child === host) {
                            position = buttonIndex
                            break
                        }
                        if (group.getChildAt(i) is MaterialButton && group.getChildAt(i).visibility != View.GONE) {
                            buttonIndex++
                        }
                    }
                }
                // The button is reported as row 0 and column position, spanning one cell, not a
                // heading, and selected when it is checked.
                info.setCollectionItemInfo(CollectionItemInfoCompat.obtain(
                    0, 1, position, 1, false, (host as MaterialButton).isChecked
                ))
            }
            1 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val source = target as CheckableImageButton
                // unwrap gives the platform node, so checkable and checked are copied directly
                // from the button's current state.
                val dest = info.unwrap()
                dest.isCheckable = source.isCheckable
                dest.isChecked = source.isChecked
            }
            2 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val source = target as NavigationMenuItemView
                // A null itemData yields false, so the node is checkable only when the menu item
                // exists and is itself checkable.
                info.unwrap().isCheckable = source.itemData?.isCheckable == true
            }
            3 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val source = target as BottomSheetContainer
                val dest = info.unwrap()
                // The dismiss action is advertised only while the sheet is cancelable; otherwise
                // the node is explicitly marked not dismissable.
                if (source.cancelable) {
                    info.addAction(AccessibilityNodeInfo.ACTION_DISMISS)
                    dest.setDismissable(true)
                } else {
                    dest.setDismissable(false)
                }
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Every mode other than 0 to 3 lands here and treats target as a calendar. The
                // hint is one of two string resources, chosen by whether dayFrame is visible.
                val source = target as PickerCalendar
                val dest = info.unwrap()
                dest.setHintText(
                    if (source.dayFrame.visibility == View.VISIBLE)
                        source.requireContext().resources.getString(2132017506)
                    else
                        source.requireContext().resources.getString(2132017504)
                )
            }
        }
    }

    override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        when (mode) {
            1 -> {
                super.onPopulateAccessibilityEvent(host, event)
                // Copies the checked state onto the event so that announcements agree with the
                // node info built in mode 1.
                event.isChecked = (target as CheckableImageButton).isChecked
            }
            else -> {
                super.onPopulateAccessibilityEvent(host, event)
            }
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        when (mode) {
            3 -> {
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    val source = target as BottomSheetContainer
                    // Cancelable is checked again when the action is dispatched, so a sheet that
                    // stopped being cancelable after its node was built is not dismissed. Such
                    // requests, and all other actions, fall through to the superclass.
                    if (source.cancelable) {
                        source.dismiss()
                        return true
                    }
                }
                return super.performAccessibilityAction(host, action, args)
            }
            else -> return super.performAccessibilityAction(host, action, args)
        }
    }
}
