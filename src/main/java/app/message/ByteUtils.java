package app.message;

/**
 * Header fields of a socket frame, written little-endian (the order GameSocketClient reads them in).
 */
public class ByteUtils {

    public static byte[] intToBytes(int value) {
        // Low byte first; for example, 0x01020304 becomes the bytes 04 03 02 01.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }
}
