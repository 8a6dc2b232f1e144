/*
 * A clickable text span that draws in the given colour, without underline or bold, and passes each
 * click to the supplied function.
 */
package app.agreement

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import strings.StringTable

class AgreementSpan(
    val color: Int,
    val onClick: (View) -> Any?,
) : ClickableSpan() {
    val underline: Boolean
    val bold: Boolean
    init {
        this.underline = false
        this.bold = false
        StringTable.getString(-3656686376167770493L)
    }
    override fun onClick(widget: View) {
        this.onClick.invoke(widget)
    }

    /**
     * The text system calls this on every draw, so the span's colour replaces the paint's default
     * link colour.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = this.color
        ds.isUnderlineText = this.underline
        ds.isFakeBoldText = this.bold
    }
}
