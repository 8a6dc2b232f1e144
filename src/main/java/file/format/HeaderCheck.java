/*
 * Checks a file header against a fixed eight-byte signature and reads little-endian 16-bit values
 * from a RandomAccessFile.
 */
package file.format;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class HeaderCheck {
    public static final byte[] MAGIC_BYTES = {108, 116, 108, 111, 118, 101, 122, 104};

    public static boolean matchesMagic(byte[] header) {
        // Any length other than eight fails before the loop, so a short array never indexes out of
        // bounds.
        if (header.length != 8) {
            return false;
        }
        for (int index = 0; index < 8; index++) {
            if (header[index] != MAGIC_BYTES[index]) {
                return false;
            }
        }
        return true;
    }

    public static short readShortLittleEndian(RandomAccessFile randomAccessFile) throws IOException {
        byte[] bytes = new byte[2];
        randomAccessFile.readFully(bytes);
        // The low byte comes first, so the bytes 0x34, 0x12 yield 0x1234. readFully moves the file
        // pointer forward by two, or throws EOFException if fewer bytes remain.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }
}
