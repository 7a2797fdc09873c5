/*
 * Wraps a native AES library for text encryption and decryption that depends on the application
 * context. It also reads a hash of the app's first signing signature.
 */
package app.net.convert;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.androidyuan.aesjni.AESEncrypt;
import com.velvera.base.util.App;

public class SecureUtil {

    /**
     * ==========================app 签名验证=========================================
     * 获取签名的hash值
     *
     * @param context 上下文
     * @return hash
     */
    public static int getSignatureHash(Context context) {
        // Stays -1 when the package lookup or signature access throws, so -1 signals an error to
        // callers.
        int hash = -1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature sig = pi.signatures[0];
            hash = sig.hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Both methods are synchronized on the class, so no two encrypt or decrypt calls run at once
     * through this helper.
     */
    public static synchronized String decrypt(String value) {
        return AESEncrypt.decode(App.getApplicationContext(), value);
    }

    public static synchronized String encrypt(String value) {
        return AESEncrypt.encode(App.getApplicationContext(), value);
    }
}
