/*
 * Static tone holders shared by the whole process: a fixed pending list, a LazyValue whose list
 * PendingListInitializer builds on first read, and one MutableLiveData. The static block builds
 * the LazyValue and the LiveData only once, when the class loads.
 */
package app.deviceid;

import androidx.lifecycle.MutableLiveData;

import app.core.LazyValue;

import java.util.ArrayList;

public abstract class ToneStore
{
    public static final ArrayList pending = new ArrayList<>();
    public static final LazyValue helper;
    public static final MutableLiveData liveData;

    static {
        // The listener is passed to the helper's constructor, so it is fetched first.
        final PendingListInitializer listener = PendingListInitializer.INSTANCE;
        helper = new LazyValue(listener);
        liveData = new MutableLiveData();
    }

    // The list is produced lazily by the helper.
    public static ArrayList getPending() {
        // The cast assumes the helper's value is an ArrayList. Any other type throws
        // ClassCastException.
        return (ArrayList)ToneStore.helper.getValue();
    }

}
