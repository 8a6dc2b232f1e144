/*
 * Saves and restores a bottom sheet behavior's sizing and hiding settings through a Parcel. One
 * constructor snapshots a live behavior, the other reads a parcel back, and writeToParcel writes
 * the same five values in the same order the parcel constructor reads them.
 */
package app.bottomsheet;

import creators.IndexedCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.base.view.bottomsheet.CompatibleBottomSheetBehavior;

public final class BottomSheetSavedState extends androidx.customview.view.AbsSavedState {
   public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new IndexedCreator(11);
   public final boolean fitToContents;
   public final boolean hideable;
   public final int maxHeight;
   public final int peekHeight;
   public final boolean skipCollapsed;

   /**
    * The superclass state is read first, mirroring writeToParcel; the fields after it must be read
    * in exactly the order they were written.
    */
   public BottomSheetSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      this.peekHeight = parcel.readInt();
      this.maxHeight = parcel.readInt();
      // Booleans travel as ints, and only 1 reads as true, so 0 or any other value gives false.
      this.hideable = parcel.readInt() == 1;
      this.skipCollapsed = parcel.readInt() == 1;
      this.fitToContents = parcel.readInt() == 1;
   }

   public BottomSheetSavedState(AbsSavedState state, CompatibleBottomSheetBehavior behavior) {
      super(state);
      this.peekHeight = behavior.peekHeight;
      this.maxHeight = behavior.maxHeight;
      this.hideable = behavior.hideable;
      this.skipCollapsed = behavior.skipCollapsed;
      this.fitToContents = behavior.fitToContents;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeInt(this.peekHeight);
      parcel.writeInt(this.maxHeight);
      // True is written as 1 and false as 0; for example, hideable true becomes 1 and reads back
      // as true.
      parcel.writeInt(this.hideable ? 1 : 0);
      parcel.writeInt(this.skipCollapsed ? 1 : 0);
      parcel.writeInt(this.fitToContents ? 1 : 0);
   }
}
