/*
 * Handles the cancel click without any action of its own.
 */
package main

import android.view.View

/** The main screen's cancel button for its overlay prompt: nothing more than ConfirmDialog's own dismissal. */
class CancelListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
