package com.velvera.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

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
