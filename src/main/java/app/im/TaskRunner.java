/*
 * Runs work on a fixed pool of five background threads or posts it to the Handler of the thread
 * that called initialize.
 */
package app.im;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    public static TaskRunner instance;
    public Handler mainHandler;
    public ExecutorService threadPool = Executors.newFixedThreadPool(5);

    public static TaskRunner getInstance() {
        // Null until initialize runs, as from AppContext.initApp.
        return instance;
    }

    public static void initialize() {
        instance = new TaskRunner();
    }

    public TaskRunner() {
        mainHandler = new Handler();
    }

    public void runInBackground(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public boolean runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        // Returns false when the runnable could not be queued.
        return mainHandler.postDelayed(runnable, delayMillis);
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
