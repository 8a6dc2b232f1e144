package compat

import androidx.core.internal.view.SupportMenuItem

/** A menu item with the support-library extras. */
interface CompatMenuItem : SupportMenuItem
