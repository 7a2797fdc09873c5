/*
 * Each task is queued inside a wrapper whose finally block calls scheduleNext, which polls the
 * next wrapper and hands it to the shared pool. active holds the wrapper most recently handed off.
 */
package app.task;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs submitted tasks one after another on the shared AsyncTask thread pool.
public class SerialExecutor implements Executor {
    public final static Executor threadPool = AsyncTask.THREAD_POOL_EXECUTOR;
    public final ArrayDeque<Runnable> tasks;
    public Runnable active;

    public SerialExecutor() {
        this.tasks = new ArrayDeque<>();
    }

    public synchronized void scheduleNext() {
        this.active = this.tasks.poll();
        if (this.active != null) {
            threadPool.execute(this.active);
        }

    }

    @Override
    public synchronized void execute(final Runnable task) {
        this.tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // This runs even when the task throws, so a failing task cannot stall the
                    // tasks queued after it.
                    SerialExecutor.this.scheduleNext();
                }

            }
        });
        // If a task is already running, its finally block will start this one later.
        if (this.active == null) {
            this.scheduleNext();
        }

    }
}
