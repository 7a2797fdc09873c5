// Stand-in for the AES JNI library (native, not served by any registry): AES/ECB/PKCS5Padding, Base64 text, key from AesKey.
package com.androidyuan.aesjni;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESEncrypt {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encode(Context context, String str) {
        if (str == null) return null;
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, str.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decode(Context context, String str) {
        if (str == null) return null;
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(str.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(AesKey.current(), "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES failed", e);
        }
    }
}
