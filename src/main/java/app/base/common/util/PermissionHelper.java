package app.base.common.util;

import com.blankj.utilcode.util.PermissionUtils;

public class PermissionHelper {
    /**
     * True when every permission is granted.
     */
    public static boolean hasPermissions(String[] permissions) {
        return PermissionUtils.isGranted(permissions);
    }
}
