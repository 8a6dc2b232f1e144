/*
 * DropdownIconHelper keeps its own popupShowing flag next to the owner's isPopupShowing answer,
 * and subclasses decide what notifyExpansionChanged does. ExpandableField takes the expanded state
 * to show.
 */
package dropdown

/** Stand-in for Material's end-icon dropdown delegate: the popup state it reports. */
abstract class DropdownIconHelper(@JvmField val fragmentView: PopupOwner) {
    @JvmField var popupShowing = false
    abstract fun notifyExpansionChanged(expanded: Boolean)

    /** The view that owns the popup. */
    interface PopupOwner {
        fun isPopupShowing(): Boolean
    }
}

/** Stand-in for Material's expandable field. */
interface ExpandableField {
    fun setExpanded(expanded: Boolean)
}
