/*
 * Checks that the numeric resource ids in app.res and app.player name the resources in the
 * packaged table: by entry name, by colour value, by equality with R, and by loading a drawable.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numeric id classes resolve to the resources that the packaged table holds under their names. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    /**
     * The Robolectric application context, whose resources come from the packaged table.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void numericIdsNameTheirResources() {
        assertEquals("_007AFC", context.getResources().getResourceEntryName(ColorResources._007AFC));
        // The colour must be fully opaque (alpha FF) followed by the RGB value 007AFC that the
        // entry is named after.
        assertEquals(0xFF007AFC, context.getColor(ColorResources._007AFC));
        assertEquals("aboat", context.getResources().getResourceEntryName(ResourceIds.aboat));
        // This id must be the exact integer that R assigns to the same drawable.
        assertEquals(com.velvera.live.R.drawable.ic_back_white, app.player.DrawableRes2.ic_back_white);
        Drawable icon = context.getDrawable(DrawableRes3.app_icon);
        assertNotNull(icon);
        assertEquals("call", context.getResources().getResourceEntryName(Sounds.call));
    }
}
