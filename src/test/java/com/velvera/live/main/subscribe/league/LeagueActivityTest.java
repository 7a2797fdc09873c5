package com.velvera.live.main.subscribe.league;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvera.live.R;
import com.velvera.live.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A BaseStatefulActivity subclass shows its title bar, then its loading and loaded states. */
@RunWith(RobolectricTestRunner.class)
public class LeagueActivityTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void titleBarLoadingThenList() throws Exception {
        // create/start/resume without visible(), which would idle the main looper and land the reply.
        ActivityController<LeagueActivity> controller =
                Robolectric.buildActivity(LeagueActivity.class).create().start().resume();
        LeagueActivity activity = controller.get();

        // Title bar: shown, with the activity's title.
        assertEquals(View.VISIBLE, activity.getTitleBar().view.getVisibility());
        CharSequence title = activity.getTitleBar().getTvTitle().getText();
        assertFalse(title.toString().isEmpty());
        assertEquals(activity.getTitle().toString(), title.toString());

        // The loading layer is the view that BaseStatefulActivity adds over the content.
        ViewGroup root = activity.findViewById(com.velvera.base.R.id.base_content_root);
        // The loading layer is taken to be the last child of the content root. If
        // BaseStatefulActivity ever adds a view after it, this picks the wrong view.
        View loading = root.getChildAt(root.getChildCount() - 1);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Once the sports stand-in replies, the layer goes and the league list fills.
        controller.visible();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls at most 50 times at 100 ms, about 5 s in all, until the layer hides and the list
        // has items. On timeout the asserts below fail with their messages.
        for (int i = 0; i < 50 && (loading.getVisibility() == View.VISIBLE || list.getAdapter().getItemCount() == 0); i++) {
            StandIns.idle(100);
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue("no leagues shown", list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no row views until it is measured and laid out, so this 1080x1920
        // pass is what gives getChildCount() something to count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue("no league rows laid out", list.getChildCount() > 0);
    }
}
