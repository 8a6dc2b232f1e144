/*
 * Supplies arrays of SeekableSource extractors, with optional debug and callback hooks.
 */
package app.sdk;

import android.net.Uri;

import callbacks.Callback;

import java.util.Map;

public interface ExtractorProvider {
    SeekableSource[] getExtractors();

    /**
     * The default ignores uri and map and delegates to getExtractors.
     */
    default SeekableSource[] createExtractors(final Uri uri, final Map map) {
        return this.getExtractors();
    }

    default void setDebugMode(final boolean b) {
    }

    default void setCallback(final Callback callback) {
    }
}
