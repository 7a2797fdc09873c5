// Stand-in for the AES JNI library's key (host not rebuilt): the one place the default key lives, shared with the stand-in sports server.
package com.androidyuan.aesjni;

import java.nio.charset.StandardCharsets;

public final class AesKey {
    /** Made-up key for the stand-ins (16 ASCII characters = AES-128). */
    public static final String DEFAULT = "StandInKey-0001!";
    /** System property that overrides DEFAULT. */
    public static final String PROPERTY = "aes.key";

    private AesKey() {
    }

    /** The key in use: its UTF-8 bytes must be 16, 24 or 32 long. */
    public static byte[] current() {
        return System.getProperty(PROPERTY, DEFAULT).getBytes(StandardCharsets.UTF_8);
    }
}
