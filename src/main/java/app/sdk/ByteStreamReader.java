/*
 * Extends the media3 DataReader with position and length queries, full reads and skips, a byte
 * write, and a peek cursor that can be advanced and reset.
 */
package app.sdk;

import androidx.media3.common.DataReader;

public interface ByteStreamReader extends DataReader {
    long getPosition();

    void skipFully(final int length);

    void writeBytes(final int position, final byte[] data, final int length);

    long getPeekPosition();

    boolean tryRead(final byte[] buffer, final int offset, final int length, final boolean allowEndOfInput);

    long getLength();

    boolean tryPeek(final byte[] buffer, final int offset, final int length, final boolean allowEndOfInput);

    void advancePeekPosition(final int length);

    void resetPeekPosition();

    void readFully(final byte[] buffer, final int offset, final int length);
}
