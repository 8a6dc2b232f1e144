/*
 * Joins List and IndexedSource into one interface with no added members.
 */
package collections;

import java.util.List;

import markers.IndexedSource;

public interface EnumEntries extends List, IndexedSource {
}
