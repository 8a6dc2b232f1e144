/*
 * requireContext returns the day frame's context, so it cannot fail while this object exists.
 */
package com.google.android.material.datepicker

import android.content.Context
import android.view.View

/** Stand-in for the date picker's calendar that CheckableAccessibilityDelegate's last mode reads: its day frame and context. */
class PickerCalendar(@JvmField val dayFrame: View) {
    fun requireContext(): Context = dayFrame.context
}
