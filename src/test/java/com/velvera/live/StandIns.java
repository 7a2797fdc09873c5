package com.velvera.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.storage.PrefStore;
import com.velvera.live.main.HomeActivity;

import stub.im.ImServer;
import stub.sports.SportsServer;

/**
 * Starts the two stand-in servers once per test run, on the ports that assets/domain.json and
 * assets/fim.json name, and writes pictures of screens under target/screens.
 */
public final class StandIns {
    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        // Each Robolectric sandbox loads this class anew; the JVM-wide property keeps it to one start.
        if (Boolean.getBoolean("standins.started")) {
            return;
        }
        SportsServer.start(18080);
        ImServer.start(8081, 8082);
        System.setProperty("standins.started", "true");
    }

    /** Runs the main looper for the given time, a little at a time, so that replies from the servers land. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The home screen as the splash leaves it, without the small-window permission prompt. */
    public static HomeActivity home() throws Exception {
        // Robolectric empties the main looper between tests; an EventBus delivery to the main
        // thread that was still queued then leaves the bus believing one is pending, and it would
        // hand no more events from other threads to the screens.
        Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
        field(poster.getClass(), "handlerActive").setBoolean(poster, false);
        PrefStore.put("SAMLL_VIDEO_SETTING", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(1000);
        return home;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Waits for the next screen that activity starts, and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) {
                    T activity = Robolectric.buildActivity(type, started).setup().get();
                    idle(500);
                    return activity;
                }
            }
            idle(100);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + type.getSimpleName());
    }

    public static File screenshot(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
