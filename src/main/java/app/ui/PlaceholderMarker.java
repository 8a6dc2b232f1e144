/*
 * Empty interface with no members, usable only as a type.
 */
package app.ui;

public interface PlaceholderMarker {
}
