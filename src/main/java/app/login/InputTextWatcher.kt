package app.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import java.util.WeakHashMap

// One watcher for several uses: mode 0 passes the text to a callback, mode 1 refreshes
// a SearchView, any other mode refreshes a TextInputLayout.
class InputTextWatcher(val mode: Int, val target: Any) : TextWatcher {
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (mode) {
            0 -> {}
            1 -> {
                val searchView = target as SearchView
                // The also block stores the new text in userQuery before the emptiness check, so the
                // calls below already see it.
                val empty = TextUtils.isEmpty(
                    searchView.queryTextView.text.also {
                        searchView.userQuery = it
                    }
                )

                searchView.updateSubmitButton(!empty)

                var visibility = View.GONE
                // voiceButton becomes visible only when all three conditions hold; otherwise it stays
                // GONE.
                if (searchView.voiceButtonEnabled && !searchView.iconified && empty) {
                    searchView.submitButton.visibility = View.GONE
                    visibility = View.VISIBLE
                }
                searchView.voiceButton.visibility = visibility

                searchView.updateCloseButton()
                searchView.updateSubmitArea()
                s.toString()
            }
            else -> {}
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                // A null editable becomes the string "null" here, not an empty string.
                val text = editable.toString()
                (target as (String) -> Unit).invoke(
                    text
                )
            }
            1 -> {}
            else -> {
                val layout = target as TextInputLayout
                // Runs once per completed edit, after the text has settled.
                layout.updateLabelState(!layout.restoringSavedState, false)
                if (layout.counterEnabled) {
                    layout.updateCounter(editable)
                }
                if (layout.placeholderEnabled) {
                    layout.updatePlaceholderText(editable)
                }
            }
        }
    }

}

// The members SearchView's and TextInputLayout's own text watchers use are private to those
// libraries; the branches above reach the same views through their public ids and getters.
private val userQueries = WeakHashMap<SearchView, CharSequence?>()

/** The query field. */
private val SearchView.queryTextView: TextView get() = findViewById(androidx.appcompat.R.id.search_src_text)!!

/** The query as last typed. */
private var SearchView.userQuery: CharSequence?
    get() = userQueries[this]
    set(value) {
        userQueries[this] = value
    }

/** Voice search is not offered here. */
private val SearchView.voiceButtonEnabled: Boolean get() = false

private val SearchView.iconified: Boolean get() = isIconified

/** The submit button. */
private val SearchView.submitButton: View get() = findViewById(androidx.appcompat.R.id.search_go_btn)!!

/** The voice button. */
private val SearchView.voiceButton: View get() = findViewById(androidx.appcompat.R.id.search_voice_btn)!!

/** Shows the submit button while there is text to submit. */
private fun SearchView.updateSubmitButton(hasText: Boolean) {
    submitButton.visibility = if (hasText && isSubmitButtonEnabled && !isIconified) View.VISIBLE else View.GONE
}

/** Shows the close button while there is text or the view is expanded. */
private fun SearchView.updateCloseButton() {
    val hasText = !TextUtils.isEmpty(queryTextView.text)
    findViewById<View>(androidx.appcompat.R.id.search_close_btn)?.visibility =
        if (hasText || (isIconfiedByDefault && !isIconified)) View.VISIBLE else View.GONE
}

/** Shows the submit area while one of its buttons shows. */
private fun SearchView.updateSubmitArea() {
    findViewById<View>(androidx.appcompat.R.id.submit_area)?.visibility =
        if (submitButton.visibility == View.VISIBLE || voiceButton.visibility == View.VISIBLE) View.VISIBLE else View.GONE
}

/** Whether a saved state is being restored (the label then keeps its state). */
private val TextInputLayout.restoringSavedState: Boolean get() = false

/** Redraws the floating label for the new text. */
private fun TextInputLayout.updateLabelState(animate: Boolean, force: Boolean) = refreshDrawableState()

private val TextInputLayout.counterEnabled: Boolean get() = isCounterEnabled

/** Re-sets the counter maximum, which recounts the text. */
private fun TextInputLayout.updateCounter(text: Editable?) {
    counterMaxLength = counterMaxLength
}

private val TextInputLayout.placeholderEnabled: Boolean get() = placeholderText != null

/** Re-sets the placeholder, which updates its visibility for the new text. */
private fun TextInputLayout.updatePlaceholderText(text: Editable?) {
    placeholderText = placeholderText
}

