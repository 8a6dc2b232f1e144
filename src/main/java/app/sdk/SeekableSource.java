/*
 * Contract for a source that tests a ByteStreamReader with accepts, reads from it with
 * SdkSettings, seeks, takes a BufferAllocator and is released. By default, unwrap returns the
 * source itself.
 */
package app.sdk;

import lists.ListSource;
import lists.ListSources;
import lists.TrackList;

import java.io.IOException;
import java.util.List;

public interface SeekableSource {
    default List getDefaultItems() {
        final ListSource sourceItems = ListSources.INSTANCE;
        return TrackList.DEFAULT;
    }

    int read(final ByteStreamReader reader, final SdkSettings settings) throws IOException;

    void seek(final long position, final long time);

    void setAllocator(final BufferAllocator allocator);

    boolean accepts(final ByteStreamReader reader);

    default SeekableSource unwrap() {
        return this;
    }

    void release();
}
