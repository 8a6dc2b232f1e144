/*
 * Contract for handing out allocations by index and size, taking entries back, and trimming.
 */
package app.sdk;

import defaults.DefaultInstance;

public interface BufferAllocator {
    public static final DefaultInstance DEFAULT_BUFFER_SIZE = new DefaultInstance(9);

    Allocation allocate(final int index, final int size);

    void recycle(final BufferEntry entry);

    void trim();
}
