/*
 * Lets the user pick conversations to receive a copy of a held Message. Companion.start stores the
 * message in the static tmpMessage and launches the screen without extras. The activity observes
 * the app-wide conversation LiveData, caches each new list in conversationList and shows it.
 * Search filters that cache. Tapping the tvSend view on a row marks that conversation in the
 * adapter and builds a new message for it from tmpMessage. A createChat item opens
 * RecommCardCreateActivity.
 */
package com.solrenor.im.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.MessageFactory;

import com.solrenor.im.IMApp;
import com.solrenor.im.view.SearchView;
import com.solrenor.lib.data.MessageReply;
import com.solrenor.lib.entity.Conversation;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class RecommCardActivity extends BaseStatefulActivity<DefaultViewModel> {

    /**
     * Hands the message from start to sendMessage through static state rather than the Intent. It
     * keeps its value after this screen finishes, until start overwrites it.
     */
    public static Message tmpMessage;
    public static final Companion Companion = new Companion(null);

    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RecommCardActivity.class), "adapter", "getAdapter()Lcom/solrenor/im/detail/RecommCardAdapter;"))};
    /**
     * The adapter is created on the first getAdapter call and the same instance is reused after
     * that.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(new Function0<RecommCardAdapter>() {
        public final RecommCardAdapter invoke() {
            return new RecommCardAdapter();
        }
    });
    /**
     * Holds an unfiltered copy of the latest observed list. The adapter may be showing a filtered
     * subset, so search always filters from this copy.
     */
    public List<Conversation> conversationList = new ArrayList();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Message getTmpMessage() {
            return tmpMessage;
        }

        public final void setTmpMessage(Message message) {
            tmpMessage = message;
        }

        public static void start(Activity act, Message message) {
            Intrinsics.checkParameterIsNotNull(act, "act");
            Intrinsics.checkParameterIsNotNull(message, "message");
            tmpMessage = message;
            act.startActivity(new Intent(act, RecommCardActivity.class));
        }
    }

    private final RecommCardAdapter getAdapter() {
        Lazy delegate = this.adapter$delegate;
        KProperty property = $$delegatedProperties[0];
        return (RecommCardAdapter) delegate.getValue();
    }

    private final void search(String name) {
        // An empty query restores the full cached list.
        if (name.length() == 0) {
            this.getAdapter().setData(this.conversationList);
        } else {
            List answerList = new ArrayList();
            for (Conversation u : conversationList) {
                // The match is a case-sensitive substring test, because ignoreCase is false. It
                // checks the conversation name or the group name, and a null name is skipped. For
                // example, the query "Team" matches a group named "Team A" but not one named "team
                // a".
                if ((u.getConversationName() != null) && StringsKt.contains(u.getConversationName(), name, false) || ((u.getGroupName() != null) && StringsKt.contains(u.getGroupName(), name, false))) {
                    answerList.add(u);
                }
            }
            this.getAdapter().setData(answerList);
        }
    }

    private final void sendMessage(long conversationId) {
        // Does nothing when no message was stored.
        if (RecommCardActivity.tmpMessage != null) {
            int type = RecommCardActivity.tmpMessage.getMsgtype();
            String content = RecommCardActivity.tmpMessage.getContent();
            // When the message type is 21 and its content parses into a MessageReply, the copy
            // becomes type 1 and carries only reply.content. If parsing yields null, the original
            // type and content are kept.
            if (RecommCardActivity.tmpMessage.getMsgtype() == 21) {
                MessageReply reply = EntityUtil.getMessageReply(RecommCardActivity.tmpMessage.getContent());
                if (reply != null) {
                    type = 1;
                    content = reply.content;
                }
            }
            // A new message is built for each conversation id, so the same content can go to
            // several conversations, one tap each.
            Message msg = MessageFactory.createMessage(type, content, conversationId);
            ImApi.getInstance().deleteMessage(msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_recomm_card);
        ((ListItem) this.findViewById(ResourceIds.createChat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RecommCardCreateActivity.Companion.start(RecommCardActivity.this);
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.findViewById(ResourceIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.getAdapter());
        // The observer is bound to this activity's lifecycle. Each update replaces the adapter
        // data with the full list, even while a search query is active. The cache is cleared and
        // refilled, so a null list leaves it empty.
        IMApp.INSTANCE.getConversation().observe(this, new Observer<List<? extends Conversation>>() {
            @Override
            public final void onChanged(List<? extends Conversation> list) {
                getAdapter().setData(list);
                conversationList.clear();
                if (list != null) {
                    conversationList.addAll(list);
                }

            }
        });
        this.getTitleBar().addTextMenu(this.getString(R.string.finish), (View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RecommCardActivity.this.finish();
            }
        }));
        this.getAdapter().setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(View view, int position) {
                List data = RecommCardActivity.this.getAdapter().getData();
                if (data != null) {
                    // getOrNull returns null for a stale or out-of-range position, and the tap is
                    // then ignored.
                    Conversation item = (Conversation) CollectionsKt.getOrNull(data, position);
                    if (item != null) {
                        Intrinsics.checkExpressionValueIsNotNull(view, "view");
                        if (view.getId() == ResourceIds.tvSend) {
                            // The conversation is recorded in the adapter before the message is
                            // built. This happens only for taps on the tvSend view.
                            RecommCardActivity.this.getAdapter().addConversation(item.getId());
                            RecommCardActivity.this.sendMessage(item.getId());
                        }
                    }
                }
            }
        });
        ImApi.getInstance().flushPending();
        SearchView search = (SearchView) this.findViewById(ResourceIds.searchView);
        search.setOnSearchListener((SearchView.OnSearchListener) (new SearchView.OnSearchListener() {
            @Override
            public final void onSearch(String it) {
                RecommCardActivity activity = RecommCardActivity.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // Each search event re-filters from conversationList.
                activity.search(it);
            }
        }));
    }
}
