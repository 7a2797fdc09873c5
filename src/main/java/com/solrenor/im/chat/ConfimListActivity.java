/*
 * Shows a join-group invitation parsed from the "content" string extra. It lists the invited
 * users, tints the start of a summary line, and opens member details when a row is tapped. Agree
 * sends the invited uids to ImApi.clearMembers, then passes ImApi a type-10002 message built from
 * the chatmsgno extra, and closes. Intent values and the parsed message are read lazily once, then
 * cached in fields.
 */
package com.solrenor.im.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.MessageFactory;

import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.MessageJoinGroup;
import com.solrenor.lib.entity.OtherInfo;
import com.google.gson.JsonObject;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ConfimListActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion();

    /**
     * Each lazily read value has a loaded flag or a nullable box so that a read of null or 0 is
     * not repeated.
     */
    private String content;
    private boolean contentLoaded;
    private Long groupId;
    private Integer chatmsgno;
    private ConfimListAdapter adapter;
    private MessageJoinGroup messageInfo;
    private boolean messageInfoLoaded;

    private String getContent() {
        if (!contentLoaded) {
            content = getIntent().getStringExtra("content");
            contentLoaded = true;
        }
        return content;
    }

    private long getGroupId() {
        if (groupId == null) {
            groupId = getIntent().getLongExtra("groupId", 0L);
        }
        return groupId;
    }

    private int getChatmsgno() {
        if (chatmsgno == null) {
            chatmsgno = getIntent().getIntExtra("chatmsgno", 0);
        }
        return chatmsgno;
    }

    private ConfimListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ConfimListAdapter();
        }
        return adapter;
    }

    /**
     * Parsed only once; every later call returns the same MessageJoinGroup, so the adapter and
     * handleAccept share its user list.
     */
    private MessageJoinGroup getMessageInfo() {
        if (!messageInfoLoaded) {
            messageInfo = EntityUtil.getMessageJoinGroup(getContent());
            messageInfoLoaded = true;
        }
        return messageInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_confirm_list);

        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.recycler_view);
        recyclerView.setAdapter(getAdapter());
        getAdapter().setData(getMessageInfo().getUsers());
        getTitleBar().addTextMenu(getString(R.string.agree), v -> handleAccept());

        String nick = getMessageInfo().getHoster().getNickname();
        String size = String.valueOf(getMessageInfo().getUsers().size());
        // The member count is passed as a string argument to the format, for example "3" for three
        // invited users.
        String content = getString(R.string.inviteToGroup, nick, size);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        // Blue covers characters 0 up to the hoster nickname's length, so a five-character
        // nickname tints the first five characters of the text.
        span.setSpan(colorSpan, 0, getMessageInfo().getHoster().getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(ResourceIds.tipsText)).setText(span);
        getAdapter().setOnItemClickListener((view, i) -> {
            List<OtherInfo> data = getAdapter().getData();
            if (data != null && i >= 0 && i < data.size()) {
                OtherInfo info = data.get(i);
                if (info != null) {
                    // The uid is widened to long, and the remaining arguments are passed as 0L and
                    // an empty string.
                    MemberDetailActivity.Companion.start(view.getContext(), (long) info.getUid(), 0L, "");
                }
            }
        });
    }

    private void handleAccept() {
        // Uids are gathered in the order the adapter shows them.
        List<Integer> list = new ArrayList<>();
        for (OtherInfo info : getMessageInfo().getUsers()) {
            list.add(info.getUid());
        }
        ImApi.getInstance().clearMembers(getGroupId(), list);

        // The payload is a one-field JSON object, for example {"chatmsgno":42}, tied to this group
        // id.
        JsonObject array = new JsonObject();
        array.addProperty("chatmsgno", getChatmsgno());
        Message message = MessageFactory.create(10002, array.toString(), getGroupId());
        ImApi.getInstance().deleteMessage(message);
        finish();
    }

    public static final class Companion {

        private Companion() {}

        public final void start(Context context, String content, long groupId, int chatmsgno) {
            Intent intent = new Intent(context, ConfimListActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("groupId", groupId);
            intent.putExtra("chatmsgno", chatmsgno);
            // NEW_TASK allows starting from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
