/*
 * Rebuilds a saved state from a Parcel according to the index fixed at construction: index 11
 * constructs a BottomSheetSavedState from the parcel and class loader, and any other index throws
 * IllegalStateException naming that index.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.bottomsheet.BottomSheetSavedState;

/** Parcelable creator shared by several saved states, picked by index: 11 is BottomSheetSavedState. */
public final class IndexedCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    private final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel source, ClassLoader loader) {
        switch (index) {
            case 11:
                return (T) new BottomSheetSavedState(source, loader);
            default:
                throw new IllegalStateException("No saved state for index " + index);
        }
    }

    @Override
    public T createFromParcel(Parcel source) {
        // The loader-less form passes a null loader on to the two-argument method.
        return createFromParcel(source, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) new BottomSheetSavedState[size];
    }
}
