/*
 * Builds a vertical chat screen in code: a 48dp title, a notice strip, a message list that takes
 * the remaining height, and an input bar. initDefault must run before setChatInfo or loadMessages,
 * because both rely on the adapter it creates; before that, loadMessages returns without loading.
 * setChatInfo hands the chat to ChatManagerKit and loads the newest page, and reaching the top of
 * the list requests the page before the message at position 1. Only the first page's reply
 * replaces the adapter's data source here.
 */
package com.solrenor.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.facade.ChatManagerKit;

import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.adapter.MessageListAdapter;
import com.solrenor.lib.ui.video.IUIKitCallBack;

import java.util.List;
import java.util.Objects;

/**
 * A chat screen's body: a title bar, the group notice, the message list (older pages load when
 * it is scrolled to the top) and the input bar. setChatInfo opens a chat through ChatManagerKit;
 * null closes it.
 */
public class ChatLayout extends LinearLayout {

    /**
     * Number of messages requested per page, both for the first load and for each older page.
     */
    public static final int PAGE_SIZE = 20;

    private final TextView titleBar;
    private final NoticeLayout noticeLayout;
    private final RecyclerView messageList;
    private final InputLayout inputLayout;
    private MessageListAdapter adapter;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        titleBar.setGravity(Gravity.CENTER);
        // Converts 48dp to pixels; on a screen with density 3 this gives 144 px.
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, h));
        noticeLayout = new NoticeLayout(context);
        addView(noticeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageList = new RecyclerView(context);
        // A height of 0 with weight 1 makes the list fill whatever the title, notice and input bar
        // leave.
        addView(messageList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets up the list with the default message adapter. */
    public void initDefault() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Lays items out from the bottom, so a short chat sits against the input bar.
        manager.setStackFromEnd(true);
        messageList.setLayoutManager(manager);
        // With no item animator, calls such as notifyItemChanged redraw rows without change
        // animations.
        messageList.setItemAnimator(null);
        adapter = new MessageListAdapter();
        messageList.setAdapter(adapter);
        // A tap on a red packet opens it (HongBaoDialog); the sender of a private one sees its detail.
        adapter.setOnItemChildClickListener((v, position) -> {
            Message m = adapter.getItem(position);
            // Only msgtype 5 is parsed as a red packet. For any other message, or a missing item,
            // bag stays null and the tap is ignored.
            com.solrenor.lib.entity.MessageRedBag bag = m == null || m.getMsgtype() != 5 ? null
                    : com.solrenor.lib.entity.MessageRedBag.loadFromContent(m.getContent());
            if (bag == null) {
                return;
            }
            // A self-sent message whose chatkey does not fit in an int opens the detail screen.
            // Everything else opens the dialog, whose callback redraws this row.
            if (m.getIsSelf() && !app.chat.facade.ChatUtils.fitsInInt(m.getChatkey())) {
                com.solrenor.im.hongbao.HongBaoDetailActivity.Companion.start(getContext(), bag.getRedbag_id());
            } else {
                com.solrenor.im.hongbao.HongBaoDialog.Companion.show(getContext(), bag.getRedbag_id(),
                        bag.getRedbagname(), m.getChatkey(), () -> adapter.notifyItemChanged(position));
            }
        });
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires only when scrolling has stopped and the list cannot scroll further up,
                // meaning the top is in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    // Adapter positions run one ahead of mDataSource indexes, as the i + 1 in
                    // smoothScrollToMessage shows. Position 1 therefore holds the oldest loaded
                    // message.
                    loadMessages(adapter.getItem(1));
                }
            }
        });
        // Returning false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard is hidden.
        messageList.setOnTouchListener((v, event) -> {
            inputLayout.hideSoftInput();
            return false;
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        if (chatInfo == null) {
            // A null chatInfo only releases ChatManagerKit; the title and list keep what they
            // showed.
            ChatManagerKit.getInstance().release();
            return;
        }
        titleBar.setText(chatInfo.getChatName());
        ChatManagerKit.getInstance().setChatInfo(chatInfo);
        loadMessages(null);
    }

    /** Loads the page before the given message (the newest page for null). */
    public void loadMessages(Message before) {
        // Before initDefault there is no adapter, so nothing is requested.
        if (adapter == null) {
            return;
        }
        adapter.showLoading();
        ChatManagerKit.getInstance().loadMessages(before, PAGE_SIZE, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Only the newest-page load (before == null) installs the returned provider.
                // Replies for older pages are not handled in this callback.
                if (before == null && data instanceof IChatProvider) {
                    adapter.setDataSource((IChatProvider) data);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    public void setNotice(Group group) {
        // group must be non-null; the notice strip is made visible even if the notice text is
        // empty.
        noticeLayout.getContent().setText(group.getGroupnotify());
        noticeLayout.setVisibility(VISIBLE);
    }

    public NoticeLayout getNoticeText() {
        return noticeLayout;
    }

    public View getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public RecyclerView getMessageList() {
        return messageList;
    }

    public void smoothScrollToMessage(Message message) {
        if (adapter == null) {
            return;
        }
        List<Message> data = adapter.mDataSource;
        for (int i = 0; i < data.size(); i++) {
            Message m = data.get(i);
            // Matches by id, or by chatmsgno when it is nonzero. Skipping zero keeps unnumbered
            // messages from all matching each other.
            if (Objects.equals(m.getId(), message.getId()) || (m.getChatmsgno() != 0 && m.getChatmsgno() == message.getChatmsgno())) {
                // i + 1 converts the data index to the adapter position, which is offset by one.
                messageList.smoothScrollToPosition(i + 1);
                return;
            }
        }
    }
}
