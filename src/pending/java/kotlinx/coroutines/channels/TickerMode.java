package kotlinx.coroutines.channels;

import android.support.v4.media.session.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;

import kotlinx.coroutines.ObsoleteCoroutinesApi;

import collections.EnumEntries;

@ObsoleteCoroutinesApi
public enum TickerMode {
    FIXED_PERIOD,
    FIXED_DELAY;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2.Wwwwwwwwwwwwwwwwwwwwwwwwwwww(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
