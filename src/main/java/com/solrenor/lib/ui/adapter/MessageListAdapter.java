/*
 * Maps a chat's messages to RecyclerView rows, with position 0 reserved for a loading header so
 * every message sits at its list index plus one. The list is the provider's own, and the provider
 * is handed this adapter so that it can report changes through notifyDataSourceChanged. Each row
 * type has its own holder, built over one of two layouts. Binding a received message that has a
 * snap time schedules its deletion once, tracked by message id in burning.
 */
package com.solrenor.lib.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.im.ImApi;
import app.im.TaskRunner;
import app.res.R;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.IChatProvider;
import com.solrenor.lib.ui.holder.MessageBaseHolder;
import com.solrenor.lib.ui.holder.MessageCardHolder;
import com.solrenor.lib.ui.holder.MessageFileHolder;
import com.solrenor.lib.ui.holder.MessageHeaderHolder;
import com.solrenor.lib.ui.holder.MessageHongBaoHolder;
import com.solrenor.lib.ui.holder.MessageImageHolder;
import com.solrenor.lib.ui.holder.MessageMoneyLogHolder;
import com.solrenor.lib.ui.holder.MessageReplyHolder;
import com.solrenor.lib.ui.holder.MessageTextHolder;
import com.solrenor.lib.ui.holder.MessageTipsHolder;
import com.solrenor.lib.ui.holder.MessageVoiceHolder;
import com.velvera.base.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The message list of a chat: row 0 is the loading header (view type -99), then one row per
 * message of the provider, each drawn by the holder of its message type.
 */
public class MessageListAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Never a message type; only position 0 returns it, which keeps it apart from every value
     * typeOf can return.
     */
    public static final int TYPE_HEADER = -99;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_FILE = 4;
    public static final int TYPE_REPLY = 5;
    public static final int TYPE_HONGBAO = 6;
    public static final int TYPE_MONEY_LOG = 7;
    public static final int TYPE_TIPS = 8;
    public static final int TYPE_CARD = 9;

    /**
     * Shared with the provider: it is the provider's list, so the provider must change it before
     * calling notifyDataSourceChanged.
     */
    public List<Message> mDataSource = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Read when the header is bound; any notifyDataSourceChanged call turns it off.
     */
    public boolean mLoading = true;
    /** Burn-after-reading messages already shown, whose removal is scheduled. */
    public final Set<Long> burning = new HashSet<>();

    /** Which row type shows a message type. */
    public static int typeOf(int msgtype) {
        // E.g. 3 gives TYPE_IMAGE, 12 gives TYPE_TIPS, 10001 falls to the default and gives
        // TYPE_TIPS, 6 gives TYPE_TEXT.
        switch (msgtype) {
            case 2:
            case 3:
            case 4:
                return TYPE_IMAGE;
            case 5:
                return TYPE_HONGBAO;
            case 7:
                return TYPE_CARD;
            case 9:
                return TYPE_VOICE;
            case 15:
                return TYPE_FILE;
            case 21:
                return TYPE_REPLY;
            case 13:
                return TYPE_MONEY_LOG;
            case 8:
            case 12:
                return TYPE_TIPS;
            default:
                return msgtype >= 10000 ? TYPE_TIPS : TYPE_TEXT;
        }
    }

    /**
     * A null provider leaves an empty list; either way the full refresh redraws and scrolls to the
     * end.
     */
    public void setDataSource(IChatProvider provider) {
        if (provider == null) {
            mDataSource = new ArrayList<>();
        } else {
            provider.setAdapter(this);
            mDataSource = provider.getDataSource();
        }
        notifyDataSourceChanged(1, mDataSource.size());
    }

    public Message getItem(int position) {
        // Position 0 is the header and positions past the list have no message; otherwise the
        // index is shifted down by one.
        if (position == 0 || position > mDataSource.size()) {
            return null;
        }
        return mDataSource.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // One more than the messages for the header, so an empty chat still has one row.
        return mDataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return typeOf(getItem(position).getMsgtype());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new MessageHeaderHolder(inflater.inflate(R.layout.message_adapter_item_header, parent, false), this);
        }
        // Tip and money-log rows use the bare layout; all other message rows use the content
        // layout.
        boolean plain = viewType == TYPE_TIPS || viewType == TYPE_MONEY_LOG;
        View view = inflater.inflate(plain ? R.layout.message_adapter_item_empty : R.layout.message_adapter_item_content, parent, false);
        switch (viewType) {
            case TYPE_IMAGE:
                return new MessageImageHolder(view, this);
            case TYPE_VOICE:
                return new MessageVoiceHolder(view, this);
            case TYPE_FILE:
                return new MessageFileHolder(view, this);
            case TYPE_REPLY:
                return new MessageReplyHolder(view, this);
            case TYPE_HONGBAO:
                return new MessageHongBaoHolder(view, this);
            case TYPE_MONEY_LOG:
                return new MessageMoneyLogHolder(view, this);
            case TYPE_TIPS:
                return new MessageTipsHolder(view, this);
            case TYPE_CARD:
                return new MessageCardHolder(view, this);
            default:
                return new MessageTextHolder(view, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The header row gets the loading flag and then, like every row, layoutViews with a null
        // message for position 0.
        if (holder instanceof MessageHeaderHolder) {
            ((MessageHeaderHolder) holder).setLoadingStatus(mLoading);
        }
        Message message = getItem(position);
        ((MessageBaseHolder) holder).layoutViews(message, position);
        // A received burn-after-reading message is read once shown: it is removed snaptime seconds later.
        if (message != null && !message.getIsSelf() && message.getSnaptime() > 0 && message.getId() != null && burning.add(message.getId())) {
            // Runs on the main thread after snaptime seconds, e.g. 10 gives a 10000 ms delay; the
            // id in burning keeps a rebind from scheduling it twice.
            TaskRunner.getInstance().runOnMainThreadDelayed(
                    () -> ImApi.getInstance().deleteMessageById(message.getChatkey(), message.getId()), message.getSnaptime() * 1000L);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for scrollToEnd; null until attached, and then scrolling does nothing.
        this.recyclerView = recyclerView;
    }

    /** Shows the loading header while older messages are fetched. */
    public void showLoading() {
        // Only a change of state redraws the header, so repeated calls cost nothing.
        if (!mLoading) {
            mLoading = true;
            notifyItemChanged(0);
        }
    }

    /**
     * type: 1 refresh, 2 value messages inserted at the top, 3 value messages appended,
     * 4 message at value updated, 5 message at value removed, 6 cleared.
     */
    public void notifyDataSourceChanged(int type, int value) {
        // Any change ends loading, so the header shows its idle state after older messages arrive.
        mLoading = false;
        switch (type) {
            case 2:
                // Older messages go in above the first message at position 1, after the header is
                // redrawn; zero new messages only redraws the header.
                notifyItemChanged(0);
                if (value > 0) {
                    notifyItemRangeInserted(1, value);
                }
                break;
            case 3:
                // The new rows are the last value ones, e.g. 30 messages with 5 appended inserts
                // positions 26 to 30, then the list scrolls to them.
                notifyItemRangeInserted(mDataSource.size() + 1 - value, value);
                scrollToEnd();
                break;
            case 4:
                // Plus one to skip the header, both for updates and removals.
                notifyItemChanged(value + 1);
                break;
            case 5:
                notifyItemRemoved(value + 1);
                notifyDataSetChanged();
                break;
            default:
                notifyDataSetChanged();
                // Type 1 scrolls to the newest message; other unlisted types, such as 6, only
                // redraw.
                if (type == 1) {
                    scrollToEnd();
                }
                break;
        }
    }

    public void scrollToEnd() {
        // The last position is always a message row unless the list is empty, when it is the
        // header.
        if (recyclerView != null && getItemCount() > 0) {
            recyclerView.scrollToPosition(getItemCount() - 1);
        }
    }
}
