package app.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import com.google.android.material.textfield.TextInputLayout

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
                // The also block stores the new text in Kkkkk before the emptiness check, so the
                // calls below already see it.
                val empty = TextUtils.isEmpty(
                    searchView.Wwwwwwwwwwwww.text.also {
                        searchView.Kkkkk = it
                    }
                )

                searchView.Wwwwwwwwwwww(!empty)

                var visibility = View.GONE
                // Wwwwww becomes visible only when all three conditions hold; otherwise it stays
                // GONE.
                if (searchView.Kkkkkk && !searchView.Kkkkkkkkkkkkk && empty) {
                    searchView.Wwwwwwww.visibility = View.GONE
                    visibility = View.VISIBLE
                }
                searchView.Wwwwww.visibility = visibility

                searchView.Wwwwwwwwwwwwwwww()
                searchView.Wwwwwwwwwwwww()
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
                layout.Wwwwwwwwwwwwww(!layout.Illlll, false)
                if (layout.Wwwwwwwwwwwwwwwwww) {
                    layout.Wwwwwwwwwwwwwwwwwwwww(editable)
                }
                if (layout.Wwwwwwwwww) {
                    layout.Wwwwwwwwwwwww(editable)
                }
            }
        }
    }

}
