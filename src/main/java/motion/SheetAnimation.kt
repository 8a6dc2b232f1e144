/*
 * Only DEFAULT exists, so choosing an animation always gives the same value.
 */
package motion

/** The slide-in animations a bottom sheet can use; only the default one exists. */
enum class SheetAnimation {
    DEFAULT
}
