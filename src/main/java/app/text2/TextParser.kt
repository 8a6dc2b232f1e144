package app.text2

/** Pulls pieces out of text by regular expression. */
object TextParser {
    /** The first match of each pattern in [text] that matches, in pattern order; empty when none does. */
    @JvmStatic
    fun extract(text: String?, patterns: Array<String>): List<String> =
        if (text == null) emptyList() else patterns.mapNotNull { Regex(it).find(text)?.value }
}
