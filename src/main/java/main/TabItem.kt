/*
 * Declares five tab ids, but the ordered list leaves out CHAT_ALT. After CHAT the list positions
 * and the ids therefore differ: position 2 is COURSE, whose id is 3.
 */
package main

/** The main screen's bottom tabs in layout order, each with the id its TabLayout.Tab is given. */
enum class TabItem(val tabId: Int) {
    HOME(0),
    CHAT(1),
    CHAT_ALT(2),
    COURSE(3),
    MINE(4);

    companion object {
        /** The tabs in the order the main layout's TabLayout holds them (the chat tab once). */
        @JvmField
        val list: List<TabItem> = listOf(HOME, CHAT, COURSE, MINE)
    }
}
