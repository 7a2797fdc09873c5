/*
 * Shows queued AutoText announcements one at a time in a ViewFlipper. addText queues text and,
 * when idle, starts a loop on a single-thread executor; each pass moves the head of the queue into
 * the shared field title and posts MESSAGE_CODE, or posts MESSAGE_CODE_GONE when the queue is
 * empty, then sleeps for duration. MyHandler builds or reuses a row view, fills it from title and
 * flips to it. stop ends the loop and shuts the executor down.
 */
package com.velvera.live.room.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.im.AppContext;

import com.velvera.base.widget.AutoText;
import com.velvera.live.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FlipperViewUtil {

    //每个文案的显示时间
    public long duration = 3000;
    //ViewFlipper
    public ViewFlipper vf;
    //上下文对象
    public Context mCtx;

    /**
     * The what codes the background loop sends to MyHandler: show the next item, or hide the
     * flipper.
     */
    public static final int MESSAGE_CODE = 200;
    public static final int MESSAGE_CODE_GONE = 201;

    /**
     * start sets this and stop clears it; the loop checks it on each pass, and addText reads it so
     * that it does not start a second loop.
     */
    public boolean isRunning;

    public MyHandler handler = new MyHandler(this);

    //公告的消息内容
    public AutoText title;

    //公告消息集合
    public LinkedList<AutoText> mDatas = new LinkedList<>();

    /**
     * startThread recreates this when it is null or after stop's shutdownNow, so start can run
     * again after a stop.
     */
    public ExecutorService executorService;

    /**
     * 创建
     */
    public FlipperViewUtil(Context ctx, ViewFlipper vf, LinkedList<AutoText> mDatas) {
        mCtx = ctx;
        // The items are copied into this object's own list, and all later access to that list
        // synchronizes on it.
        this.mDatas.addAll(mDatas);
        this.vf = vf;
        this.vf.setVisibility(View.GONE);
        this.vf.setInAnimation(ctx, R.anim.anim_marquee_in);
        this.vf.setOutAnimation(ctx, R.anim.anim_marquee_out);
        this.vf.setFlipInterval((int) duration);
    }

    public static class MyHandler extends Handler {
        /**
         * Weak reference, so the handler does not keep this object alive.
         */
        public final WeakReference<FlipperViewUtil> mUtil;
        /**
         * Row views currently in the flipper, oldest first. Once there are more than 10, the
         * oldest one is detached and reused instead of inflating a new one.
         */
        public LinkedList<View> itemViews = new LinkedList<>();

        public MyHandler(FlipperViewUtil util) {
            mUtil = new WeakReference(util);
        }

        public void updateView(View view, AutoText title) {
            TextView tvWelcome = view.findViewById(R.id.tvWelcome);
            // Level 0 shows the text alone, and levels 1 to 5 prefix a label from string
            // resources. Any other level leaves the TextView as it was.
            if (title.level == 0) {
                tvWelcome.setText(title.getText());
            } else if (title.level == 1) {
                tvWelcome.setText(AppContext.getString2(R.string.levelBronze) + " " + title.getText());
            } else if (title.level == 2) {
                tvWelcome.setText(AppContext.getString2(R.string.levelSilver) + " " + title.getText());
            } else if (title.level == 3) {
                tvWelcome.setText(AppContext.getString2(R.string.levelGold) + " " + title.getText());
            } else if (title.level == 4) {
                tvWelcome.setText(AppContext.getString2(R.string.levelPlatinum) + "  " + title.getText());
            } else if (title.level == 5) {
                tvWelcome.setText(AppContext.getString2(R.string.levelDynamand) + "  " + title.getText());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            FlipperViewUtil util = mUtil.get();
            if (msg.what == MESSAGE_CODE) {
                util.vf.setVisibility(View.VISIBLE);
                util.vf.getParent().requestLayout();
                final AutoText title = util.title;
                View view;
                // With 11 views held, the head is removed from the flipper, refilled and appended
                // again, so the count stays at 11.
                if (itemViews.size() > 10) {
                    view = itemViews.removeFirst();
                    util.vf.removeView(view);
                } else {
                    view = ((Activity) util.mCtx).getLayoutInflater().inflate(R.layout.layout_chat_enter_in_nty, null);
                }
                updateView(view, title);
                itemViews.addLast(view);
                // 加入要展示的view
                util.vf.addView(view);
                // 展示
                util.vf.showNext();
            } else if (msg.what == MESSAGE_CODE_GONE) {
                util.vf.setVisibility(View.GONE);
            }
        }
    }

    private void startThread() {
        Thread thread = new Thread(() -> {
            try {
                // Each pass takes at most one item and then sleeps for duration, so items appear
                // at most once per duration ms. title is written here and read later in
                // handleMessage.
                while (isRunning) {
                    synchronized (mDatas) {
                    if (mDatas.size() != 0) {
                        title = mDatas.removeFirst();
                        handler.sendEmptyMessage(MESSAGE_CODE);
                    } else {
                        handler.sendEmptyMessage(MESSAGE_CODE_GONE);
                    }
                    }

                    // 线程休眠
                    Thread.sleep(duration);

                }
            } catch (InterruptedException e) {
                // The interrupt from stop's shutdownNow arrives here during the sleep and ends the
                // loop.
                e.printStackTrace();
            }
        });

        //创建单线程的线程池
        if (executorService == null || executorService.isShutdown())
            executorService = Executors.newSingleThreadScheduledExecutor();
        //开一条别的线程管理
        executorService.execute(thread);
    }

    public void addText(AutoText text) {
        synchronized (mDatas) {
            mDatas.addLast(text);
        }
        // Only the first add after idle or after stop starts the loop; later adds only queue their
        // text.
        if (!getIsRunning()) {
            start();
        }
    }

    //开始
    public void start() {
        isRunning = true;
        startThread();
    }

    /**
     * 1、获取线程运行状态
     */
    public boolean getIsRunning() {
        return isRunning;
    }

    /**
     * 2、修改滚动时间 默认为3秒
     */
    public FlipperViewUtil setDuration(long time) {
        // Changes the sleep between items for the loop; the flipper's flip interval keeps the
        // value set in the constructor.
        duration = time;
        return this;
    }

    /**
     * 3、停止
     */
    public void stop() {
        isRunning = false;
        if (executorService != null) {
            executorService.shutdownNow();
        }
        handler.itemViews.clear();
    }

}
