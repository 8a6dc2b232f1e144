package callback

/** The value callback the keyboard's clipboard readers take: AndroidX's Consumer. */
typealias Consumer<T> = androidx.core.util.Consumer<T>
