package common.im.lib.text;

import com.velvera.base.util.App;
import com.velvera.live.R;

/**
 * Labels of the stream routes, numbered from 1 for route position 0.
 */
public class RouterText {
    public static String getRouterName(int pos) {
        // The format argument is pos + 1, so position 2 is labelled with 3.
        return App.getApplicationContext().getString(R.string.router_name, pos + 1);
    }
}
