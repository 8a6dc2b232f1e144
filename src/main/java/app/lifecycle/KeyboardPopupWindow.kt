/*
 * Subclasses handle the lifecycle events; clearOwner removes this observer from the owner's
 * lifecycle, so no further events arrive.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A popup that observes its owner's lifecycle until [clearOwner] releases it. */
abstract class KeyboardPopupWindow : LifecycleEventObserver {
    fun clearOwner(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
