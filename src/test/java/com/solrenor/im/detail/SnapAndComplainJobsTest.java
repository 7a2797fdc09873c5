/*
 * Drives two messenger flows end to end under Robolectric: turning on burn-after-reading from a
 * chat's more panel, and filing complaints against a user. Each test logs the app in through ImKit
 * and creates a peer connection that plays the other user. It then taps real views and checks what
 * reaches the peer or the server's complaint log. StandIns.next picks up the activity a tap
 * starts, and StandIns.idle lets time pass so replies and timers land before the assertions.
 */
package com.solrenor.im.detail;

import static com.solrenor.im.ImKit.find;
import static com.solrenor.im.ImKit.tap;
import static com.solrenor.im.ImKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.ImKit;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.chat.SnapchatActivity;
import com.solrenor.lib.ui.ChatLayout;
import com.velvera.live.StandIns;
import com.velvera.live.main.HomeActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.proto.MsgDefine.ClientMsgId;
import app.res.R;
import proto.MsgProto;

/** Messenger: burn-after-reading for a chat (from the chat's more panel) and complaints about a user. */
@RunWith(RobolectricTestRunner.class)
public class SnapAndComplainJobsTest {

    @Test
    public void burnAfterReadingInChat() throws Exception {
        HomeActivity home = StandIns.home();
        long me = ImKit.loginApp().getUid();
        ImKit.Peer peer = ImKit.peer();
        peer.sendText(me, "hi");
        ChatActivity chat = ImKit.openChat(home, peer.nick);
        View screen = chat.getWindow().getDecorView();
        // The more panel entry starts SnapchatActivity, which StandIns.next builds from the intent
        // the chat started.
        ImKit.moreAction(chat, R.string.closeSnap);
        SnapchatActivity snap = StandIns.next(chat, SnapchatActivity.class);
        tap(snap.findViewById(R.id.item10s));
        // The confirm control has no id lookup here: it is found as a clickable ImageView whose
        // drawable was created from dy_mo2.
        tap(find(snap.getWindow().getDecorView(), ImageView.class, i -> i.hasOnClickListeners() && i.getDrawable() != null
                && shadowOf(i.getDrawable()).getCreatedFromResId() == R.drawable.dy_mo2));
        // Choosing the 10 s item and confirming must close the picker, which leaves the chat
        // window captured earlier on top.
        assertTrue(snap.isFinishing());

        // The first EditText in the chat window is taken as the message input.
        EditText input = find(screen, EditText.class, e -> true);
        input.setText("read me once");
        tap(text(screen, chat.getString(R.string.send)));
        // The peer receives the sent message as a RedNty: its name2 bytes carry the text and its
        // count carries the delay chosen in the picker.
        MsgProto.RedNty got = peer.next(MsgProto.RedNty.class);
        assertEquals("read me once", got.getMsg().getName2().toStringUtf8());
        assertEquals(10, got.getMsg().getCount()); // the message burns 10 s after reading

        // the other side turns it on too: its message is gone 10 s after the app's user has seen it
        peer.send(ClientMsgId.C2S_MSG_SET_SNAPCHAT, MsgProto.SetSnapchatReq.newBuilder().setChatId(me).setType(10).build());
        // Waiting for the reply ensures the server has applied the peer's setting before the peer
        // sends its message.
        peer.next(MsgProto.SetSnapchatRep.class);
        peer.sendText(me, "gone after reading");
        // One second lets the message arrive and render, so it is in the list before the 10 s
        // countdown can matter.
        StandIns.idle(1000);
        RecyclerView messages = ((ChatLayout) chat.findViewById(R.id.chatLayout)).getMessageList();
        assertNotNull(ImKit.message(messages, "gone after reading"));
        // 10.5 s of idle passes the 10 s burn time with a half-second margin, after which the row
        // must be gone.
        StandIns.idle(10500);
        assertNull(ImKit.message(messages, "gone after reading"));
        peer.net.disconnect();
    }

    /** Nothing in the app starts ComplainActivity: it is opened with the extra it reads. */
    @Test
    public void complainAboutUser() throws Exception {
        long me = ImKit.loginApp().getUid();
        ImKit.Peer peer = ImKit.peer();
        // The activity is built directly with the userId extra, and the cast makes that extra a
        // long.
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class).putExtra("userId", (long) peer.uid)).setup().get();
        // bdhItem is one complaint category, and tapping it starts the submit screen.
        tap(complain.findViewById(R.id.bdhItem));
        ComplainSubmitActivity submit = StandIns.next(complain, ComplainSubmitActivity.class);
        ((EditText) submit.findViewById(R.id.etId)).setText("took over my friend's account");
        tap(submit.findViewById(R.id.submitComplaint));
        // The idle gives the submission time to reach the server before its log is read.
        StandIns.idle(1000);
        String complaints;
        // The server's complaints route returns its whole log, which is read as UTF-8 text.
        try (InputStream in = new URL("http://127.0.0.1:8081/complaints").openStream()) {
            complaints = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Entries take the form "reporter -> reported: category / text", so the uids and the typed
        // text are matched, and a failure prints the whole log.
        assertTrue(complaints, complaints.contains(me + " -> " + peer.uid + ": ") && complaints.contains(" / took over my friend's account"));
        // every category names the reported user, the pornographic one too
        tap(complain.findViewById(R.id.sq));
        submit = StandIns.next(complain, ComplainSubmitActivity.class);
        ((EditText) submit.findViewById(R.id.etId)).setText("sends lewd pictures");
        tap(submit.findViewById(R.id.submitComplaint));
        StandIns.idle(1000);
        try (InputStream in = new URL("http://127.0.0.1:8081/complaints").openStream()) {
            complaints = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // For this category the whole entry is matched, including the pornographic label between
        // the uids and the text.
        assertTrue(complaints, complaints.contains(me + " -> " + peer.uid + ": " + complain.getString(R.string.pornographic) + " / sends lewd pictures"));
        peer.net.disconnect();
    }
}
