package com.elrinex.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.main.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: the splash counts down and hands over to HomeActivity. Run alone
 * (`mvn -B test -Dtest=StartAppTest`) it is the README's start command, leaving a PNG of each
 * screen it reaches under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartAppTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void splashPassesToHome() throws Exception {
        // setup() runs the splash through create, start and resume.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.idle(500);
        StandIns.screenshot(splash, "1-splash");
        // A first launch waits on the start screen for a tap.
        splash.findViewById(R.id.startMain).performClick();

        // Permission requests go out first; the countdown then starts HomeActivity.
        Intent next = null;
        // Waits up to 80 × 100 ms = 8 s for a screen to start.
        for (int i = 0; i < 80 && next == null; i++) {
            StandIns.idle(100);
            for (Intent started = shadowOf(splash).getNextStartedActivity(); started != null;
                    started = shadowOf(splash).getNextStartedActivity()) {
                // Intents with no component are passed over, and the last one with a component is
                // kept.
                if (started.getComponent() != null) {
                    next = started;
                }
            }
        }
        assertNotNull("the splash started no screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // HomeActivity is built from the splash's own intent, so it gets that intent's extras.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        StandIns.idle(2000);
        StandIns.screenshot(home, "2-home");
    }
}
