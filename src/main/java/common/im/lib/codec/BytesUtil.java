package common.im.lib.codec;

import com.google.protobuf.ByteString;

/**
 * Text of protobuf `bytes` fields.
 */
public final class BytesUtil {
    private BytesUtil() {
    }

    public static String asString(ByteString bytes) {
        // A null field reads as empty text instead of throwing. The bytes are decoded as UTF-8.
        return bytes == null ? "" : bytes.toStringUtf8();
    }
}
