package app.im;

import android.text.TextUtils;

import com.solrenor.lib.entity.User;

import java.util.regex.Pattern;

/**
 * baseTime starts at launch in seconds and may be replaced by a synced value; launchTime stays
 * fixed to measure elapsed time.
 */
public class ImUtils {
    public static int baseTime = (int) (System.currentTimeMillis() / 1000);
    public static int launchTime = baseTime;
    public static boolean isSynced = false;

    // Seconds elapsed since launch, added to baseTime
    public static int getCurrentTime() {
        // Example: baseTime 1000, launchTime 500, clock now 530 gives 1030.
        return baseTime + (((int) (System.currentTimeMillis() / 1000)) - launchTime);
    }

    public static boolean isAlphanumeric(String str) {
        // matches() requires the whole string to consist of letters, digits or underscores.
        return Pattern.compile("[0-9A-Za-z_]*").matcher(str).matches();
    }

    /**
     * Returns an empty string for a null user; otherwise picks from first, last and nick name.
     */
    public static String getDisplayName(User user) {
        if (user == null) {
            return "";
        }
        if (TextUtils.isEmpty(user.getFirstName()) && TextUtils.isEmpty(user.getLastName())) {
            return user.getNickName();
        }
        if (TextUtils.isEmpty(user.getFirstName()) && !TextUtils.isEmpty(user.getLastName())) {
            return user.getLastName();
        }
        // Reached only with a non-empty first name, so this joins both names when a last name
        // exists.
        if (TextUtils.isEmpty(user.getFirstName()) || !TextUtils.isEmpty(user.getLastName())) {
            return user.getFirstName() + " " + user.getLastName();
        }
        return user.getFirstName();
    }

    /** The private chat key between an anchor's free id and a user. */
    public static long getChatId(long freeId, long uid) {
        return AppContext.packIds(freeId, uid);
    }

    /** Switches the app to another channel. */
    public static void openChannel(String channel) {
        AppContext.setChannel(channel);
    }
}
