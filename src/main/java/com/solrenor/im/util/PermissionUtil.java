/*
 * One getPermission packs the four switches into an int, and the other reads back a single bit.
 * The can checks all go through allowed: the host passes, an admin gets the answer from their own
 * bit, and everyone else fails. For example, info plus notice packs to 1|4 = 5.
 */
package com.solrenor.im.util;

import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.GroupAdmin;

import java.util.List;

/**
 * Group-admin rights. An admin's permission packs four switches as bits: 0 edit the group info,
 * 1 confirm join invitations, 2 edit the notice, 3 manage the other admins. The host may do all.
 */
public class PermissionUtil {

    public static int getPermission(boolean info, boolean confirm, boolean notice, boolean admins) {
        return (info ? 1 : 0) | (confirm ? 2 : 0) | (notice ? 4 : 0) | (admins ? 8 : 0);
    }

    public static boolean getPermission(int permission, int bit) {
        // Shift binds tighter than &, so this is (permission >> bit) & 1: for 5, bit 2 gives 1 and
        // bit 1 gives 0.
        return (permission >> bit & 1) == 1;
    }

    private static boolean allowed(Group group, long uid, int bit) {
        if (group == null) {
            return false;
        }
        // The host passes every check whether or not they appear among the admins.
        if (group.getGrouphost() == uid) {
            return true;
        }
        List<GroupAdmin> admins = group.getGroupAdmins();
        if (admins != null) {
            for (GroupAdmin admin : admins) {
                // The first admin entry with this uid decides; a user with no entry is refused.
                if (admin != null && admin.getUserId() == uid) {
                    return getPermission(admin.getPermission(), bit);
                }
            }
        }
        return false;
    }

    public static boolean canMdyGroupInfo(Group group, long uid) {
        return allowed(group, uid, 0);
    }

    public static boolean canConfirmInvite(Group group, long uid) {
        return allowed(group, uid, 1);
    }

    public static boolean canMdyGroupNotice(Group group, long uid) {
        return allowed(group, uid, 2);
    }

    public static boolean canAddAdminPermission(Group group, long uid) {
        return allowed(group, uid, 3);
    }
}
