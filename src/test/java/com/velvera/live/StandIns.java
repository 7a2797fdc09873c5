package com.velvera.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.storage.PrefStore;
import com.velvera.live.api.GlobalViewModelEncryptionCustomerLoginFreeClosure;
import com.velvera.live.api.Model;
import com.velvera.live.entity.User;
import com.velvera.live.main.HomeActivity;

import rx.Observable;

import stub.im.ImServer;
import stub.sports.SportsServer;

/**
 * Starts the two stand-in servers once per test run, on the ports that assets/domain.json and
 * assets/fim.json name, and writes pictures of screens under target/screens.
 */
public final class StandIns {
    private StandIns() {
    }

    /**
     * The class monitor serves one class loader only; across Robolectric sandboxes the system
     * property is the guard.
     */
    public static synchronized void start() throws Exception {
        // Each Robolectric sandbox loads this class anew; the JVM-wide property keeps it to one start.
        if (Boolean.getBoolean("standins.started")) {
            return;
        }
        SportsServer.start(18080);
        ImServer.start(8081, 8082);
        // Set only after both servers are up, so a start that throws is tried again by the next
        // call.
        System.setProperty("standins.started", "true");
    }

    /** Runs the main looper for the given time, a little at a time, so that replies from the servers land. */
    public static void idle(long millis) throws InterruptedException {
        // Runs ceil(millis / 100) steps: idle(250) runs 3 steps, 300 ms of looper time. A millis
        // of zero or less runs none.
        for (long t = 0; t < millis; t += 100) {
            // A short real sleep lets server threads answer before the looper runs.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Runs the main looper until done, for up to six seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Checks done before each step, for at most 60 steps (6 s of looper time). It returns
        // quietly on timeout, so callers assert afterwards.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) idle(100);
    }

    /** Subscribes, runs the main looper until the reply lands, and returns it. */
    public static <T> T await(Observable<T> o) throws Exception {
        Object[] box = new Object[1];
        // Values and errors share one slot: a later onNext overwrites an earlier one, and an
        // emitted Throwable counts as failure.
        o.subscribe(v -> box[0] = v, e -> box[0] = e);
        // At most 100 steps, which is 10 s of looper time.
        for (int i = 0; i < 100 && box[0] == null; i++) idle(100);
        if (box[0] instanceof Throwable) throw new AssertionError("request failed", (Throwable) box[0]);
        // A null value cannot be told apart from no reply.
        if (box[0] == null) throw new AssertionError("no reply");
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /** A customer session on the sports API, as the login screen leaves it (login is its own job). */
    public static void logIn(String phone) throws Exception {
        // The closure keeps the reply in User, which is what makes isLogin true.
        await(Model.INSTANCE.encryptionCustomerLoginFree(phone, 7L, "t").map(GlobalViewModelEncryptionCustomerLoginFreeClosure.INSTANCE));
        if (!User.INSTANCE.isLogin()) throw new AssertionError("login failed");
    }

    /** The first fragment of this type among these and the fragments they hold, or null. */
    public static <T> T find(List<Fragment> fragments, Class<T> type) {
        // Depth first, in list order: a match on the outer level wins over one nested in an
        // earlier fragment.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched inside, since getChildFragmentManager throws on a
            // fragment that is not attached.
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The texts of a view id in the rows a list shows now. */
    public static List<String> shown(RecyclerView list, int id) throws InterruptedException {
        // Lets replies land and rows bind before reading. Only rows attached as children count, so
        // rows scrolled off are left out.
        idle(200);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** Lays a list out tall enough that all its rows are bound. */
    public static void layout(RecyclerView list) {
        // An exact 1080x20000 px layout binds every row that fits in 20000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Lays the list out and clicks row position. */
    public static void click(RecyclerView list, int position) {
        layout(list);
        // The row must be bound after layout; if it is not, the view holder is null and this
        // throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The home screen as the splash leaves it, without the small-window permission prompt. */
    public static HomeActivity home() throws Exception {
        // Robolectric empties the main looper between tests; an EventBus delivery to the main
        // thread that was still queued then leaves the bus believing one is pending, and it would
        // hand no more events from other threads to the screens.
        Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
        // Cleared before the activity is built, so the new screen's events get posted again.
        field(poster.getClass(), "handlerActive").setBoolean(poster, false);
        // Stored before the activity is built, so setup reads it.
        PrefStore.put("SAMLL_VIDEO_SETTING", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Ten looper steps for the home screen's first requests to land.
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
        // Waits on the clock, not on looper turns: a start that follows a server's reply may take longer on a busy machine.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            // Drains every started intent. Those for other classes are dropped, so a later next()
            // cannot see them.
            for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
                // Intents with no component are skipped.
                if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) {
                    // Built from the started intent, so its extras reach the new screen.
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
        return screenshot(activity.getWindow().getDecorView(), name);
    }

    /** A picture of one window's views, such as a dialog's decor view. */
    public static File screenshot(View view, String name) throws IOException {
        // At least 1x1, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality value has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the middle of a view where its window shows it, as a finger does; fails if the view has no area on the screen. */
    public static void tapOnScreen(View view) throws InterruptedException {
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect is false when the view is hidden or clipped away entirely.
        if (!view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            throw new AssertionError("not on the screen: " + view.getResources().getResourceEntryName(view.getId()) + " " + shown);
        }
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // DOWN and UP share one time and point, a tap with no movement.
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            // Sent to the root so that parents can intercept it as they would a finger.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle(300);
    }
}
