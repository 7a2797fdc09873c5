/*
 * Abstract RecyclerView adapter over a lazily created list of Message objects. It keeps only the
 * accepted message types and skips any message whose chatmsgno is already in the list. addMessage
 * appends one message at the end; addHistory appends a filtered batch and records its first item
 * in firstMessage. When the row at position 0 attaches while hasMore is true and no load is
 * running, loading is set and the listener is asked for history before firstMessage; addHistory
 * clears loading again.
 */
package com.velvera.live.room.chat;

import android.view.ViewGroup;

import com.solrenor.lib.entity.Message;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * <p>
 * 消息数据适配器
 */
public abstract class MessageAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Created on the first getData call; every method works on this one list.
     */
    public final Lazy data$delegate = LazyKt.lazy(new Function0<ArrayList<Message>>() {
        @Override
        public final ArrayList<Message> invoke() {
            return new ArrayList();
        }
    });
    public boolean hasMore;
    public boolean loading;
    public LoadHistoryListener loadHistoryListener;
    public Message firstMessage;

    /**
     * 可渲染消息类型
     */
    private boolean canMessage(int msgType) {
        // Only these msgtype values are rendered; addMessage and addHistory drop every other type.
        if (msgType != 1 && msgType != 19
                && msgType != 16
                && msgType != 10012
                && msgType != 6
                && msgType != 1000000
                && msgType != 22
                ) {
            return false;
        }
        return true;
    }

    public void addHistory(List<? extends Message> messages) {
        Intrinsics.checkParameterIsNotNull(messages, "messages");
        List arrayList = new ArrayList();
        for (Message message : messages) {
            if (canMessage(message.getMsgtype())) {
                // Linear search of the current data for the same chatmsgno, leaving existing null
                // when nothing matches. Messages inside the same batch are not compared with each
                // other, because the batch joins data only after the loop.
                Iterator iterator = getData().iterator();
                Message existing;
                while (true) {
                    if (iterator.hasNext()) {
                        existing = (Message) iterator.next();
                        if (existing != null && existing.getChatmsgno() == message.getChatmsgno()) {
                            break;
                        }
                    } else {
                        existing = null;
                        break;
                    }
                }

                if (existing == null) {
                    String content = message.getContent();
                    if (content != null) {
                        // The content is unescaped in place on the caller's Message object before
                        // it is stored.
                        message.setContent(getContent(content));
                    }
                    arrayList.add(message);
                }
            }
        }
        loading = false;
        // firstMessage becomes the first accepted item, or null when the batch is empty or fully
        // filtered out; onViewAttachedToWindow passes it to the next loadHistory call.
        firstMessage = (Message) CollectionsKt.firstOrNull((List) arrayList);
        getData().addAll(arrayList);
        notifyDataSetChanged();
    }

    public final void addMessage(Message message) {
        Message existing;
        // A null message leaves msgType null, and the next branch throws NullPointerException.
        Integer msgType = null;
        if (message != null) {
            Integer type = Integer.valueOf(message.getMsgtype());
            msgType = type;
        }
        if (msgType == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (canMessage(msgType.intValue())) {
            Iterator it = getData().iterator();
            while (true) {
                if (it.hasNext()) {
                    existing = (Message) it.next();
                    if (existing != null && existing.getChatmsgno() == message.getChatmsgno()) {
                        break;
                    }
                } else {
                    existing = null;
                    break;
                }
            }
            if (existing == null) {
                String content = message.getContent();
                if (content != null) {
                    message.setContent(getContent(content));
                }
                getData().add(message);
                // Only the new last row is notified, not a full refresh.
                notifyItemInserted(getData().size() - 1);
            }
        }
    }

    public final String getContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        // Replaces entities in this order: &lt;, &gt;, &quot; (as two single quotes), then &#39;.
        // For example "&lt;b&gt;" becomes "<b>".
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(content, "&lt;", "<", false), "&gt;", ">", false), "&quot;", "''", false), "&#39;", "'", false);
    }

    public final ArrayList<Message> getData() {
        Lazy lazy = this.data$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ArrayList) lazy.getValue();
    }

    public final Message getFirstMessage() {
        return this.firstMessage;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    public final LoadHistoryListener getLoadHistoryListener() {
        return this.loadHistoryListener;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    /**
     * View holders come from a shared helper given the parent, the viewType and this adapter.
     */
    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return FunctionKt.newBaseViewHolder(parent, viewType, this);
    }

    @Override
    public void onViewAttachedToWindow(BaseAdapter.BaseViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onViewAttachedToWindow((BaseAdapter.BaseViewHolder) holder);
        // The row at position 0 attaching is the trigger to load older history. loading blocks
        // repeat requests until addHistory resets it or setLoading is called.
        if (holder.getAdapterPosition() == 0 && this.hasMore && !this.loading) {
            this.loading = true;
            LoadHistoryListener loadHistoryListener = this.loadHistoryListener;
            if (loadHistoryListener != null) {
                loadHistoryListener.loadHistory(this.firstMessage);
            }
        }
    }

    public final void removeMessage(int gid) {
        int i;
        List data = getData();
        // Searches from the end, so when chatmsgno values repeat, the last match is removed. After
        // previous(), nextIndex() is the index of that match: with 3 messages and a match at index
        // 2, i = 2.
        ListIterator listIterator = data.listIterator(data.size());
        while (true) {
            if (listIterator.hasPrevious()) {
                Message it = (Message) listIterator.previous();
                if (it != null && it.getChatmsgno() == gid) {
                    i = listIterator.nextIndex();
                    break;
                }
            } else {
                i = -1;
                break;
            }
        }
        // A gid that is not found leaves i at -1 and changes nothing.
        if (i > -1) {
            getData().remove(i);
            notifyItemRemoved(i);
        }
    }

    public final void setFirstMessage(Message firstMessage) {
        this.firstMessage = firstMessage;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setLoadHistoryListener(LoadHistoryListener loadHistoryListener) {
        this.loadHistoryListener = loadHistoryListener;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public interface LoadHistoryListener {
        void loadHistory(Message message);
    }

    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[1];
        // Reflective reference to the data property; getData reads slot 0.
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MessageAdapter.class), "data", "getData()Ljava/util/ArrayList;");
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }
}
