/*
 * Buffers conversation updates and delivers them in batches of up to 50 on a background task
 * started through TaskRunner, posting each batch on the default EventBus as a ConversationEvent.
 * After each batch it checks the queue: if items remain, it sleeps one second and schedules itself
 * again; otherwise it clears running. The running flag lets only an enqueue that finds no drain in
 * progress start a new chain.
 */
package app.chat.facade;

import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.event.ConversationEvent;

import app.im.TaskRunner;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Thread-safe queue for conversation updates with controlled batch processing.
 */
public class ConversationQueue {

    private static final int BATCH_SIZE = 50;
    public static final ConversationQueue instance = new ConversationQueue();

    /**
     * Also serves as the lock for itself and for the running checks in enqueue and in the drain
     * task.
     */
    public final Queue<Conversation> queue = new LinkedList<>();
    public boolean running = false;

    public ConversationQueue() {
    }

    public static ConversationQueue getInstance() {
        return instance;
    }

    /**
     * Clears the existing queue.
     */
    public void clearQueue() {
        synchronized (queue) {
            queue.clear();
        }
    }

    public void enqueue(List<Conversation> conversations) {
        boolean start;
        synchronized (queue) {
            queue.addAll(conversations);
            // Only the caller that finds running false starts a drain; later callers only add to
            // the queue.
            start = !running;
            running = true;
        }
        if (start) {
            scheduleUpdate();
        }
    }

    /**
     * Dequeues a batch of up to 50 entries.
     */
    public List<Conversation> dequeueBatch() {
        List<Conversation> batch = new ArrayList<>();
        synchronized (queue) {
            // Example: 120 queued items go out as 50, 50 and 20 over three runs, with a pause
            // between runs.
            for (int i = 0; i < BATCH_SIZE && !queue.isEmpty(); i++) {
                Conversation conversation = queue.poll();
                if (conversation != null) {
                    batch.add(conversation);
                }
            }
        }
        return batch;
    }

    public final void pauseUpdate() {
        try {
            // Runs on the background thread, spacing batches about one second apart; an
            // interruption is swallowed.
            Thread.sleep(1000);
        } catch (Exception e) {
            // Ignore interruption.
        }
    }

    public void scheduleUpdate() {
        TaskRunner.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // The running flag is set here as well as under the queue lock in enqueue.
                running = true;
                List<Conversation> batch = dequeueBatch();
                EventBus.getDefault().post(ConversationEvent.getInstance(
                        ConversationEvent.getConversationInfo(batch)));
                int size;
                // Reading the size and clearing running under one lock means an enqueue after this
                // point sees running false and starts a new chain.
                synchronized (queue) {
                    size = queue.size();
                    if (size == 0) {
                        running = false;
                    }
                }
                System.out.println("updateConversation time = "
                        + (System.currentTimeMillis() - start) + " size = " + size);
                if (size > 0) {
                    pauseUpdate();
                    scheduleUpdate();
                }
            }
        });
    }
}
