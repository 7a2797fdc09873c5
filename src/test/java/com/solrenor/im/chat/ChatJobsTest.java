/*
 * Robolectric tests that drive the messenger screens through their views while other accounts,
 * created with ImKit.peer(), talk to the app's user over the server. Each test first gets the home
 * screen from ImKit.home(), then logs the app's user in with ImKit.loginApp(), and only then
 * creates peers and sends. Each test checks two sides: what the app's views show, and what a peer
 * receives, read in arrival order with peer.next(type). Idle waits between steps let server
 * replies and UI updates land before the next lookup. The server keeps chat rooms from earlier
 * tests, so rows are found by name, never by position, and each test closes its peers at its end.
 */
package com.solrenor.im.chat;

import static com.solrenor.im.ImKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.solrenor.im.ImKit;
import com.solrenor.im.detail.ChatDetailActivity;
import com.solrenor.im.detail.MemberDetailDialog;
import com.solrenor.im.groupdetail.ChatGroupDetailActivity;
import com.solrenor.im.groupdetail.ImageVideoActivity;
import com.solrenor.im.groupdetail.SearchChatLogActivity;
import com.solrenor.lib.http.api.been.UserInfo;
import com.solrenor.lib.ui.ChatLayout;
import com.solrenor.lib.ui.InputLayout;
import com.solrenor.lib.ui.action.ActionDropDown;
import com.velvera.live.StandIns;
import com.velvera.live.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.message.MessageUtils;
import app.message.NetManager;
import app.proto.MsgDefine.ClientMsgId;
import app.res.R;
import proto.BaseProto;
import proto.MsgProto;

/** Messenger: the chat list, chats and what is reached from them. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Test
    @Config(qualifiers = "w360dp-h1600dp") // room for the chat rooms that earlier tests left on the server
    public void conversationListShowsUnreadChatsAndEditsThem() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer first = ImKit.peer(), second = ImKit.peer();
        // The first message's sequence is kept so the read-receipt query further down can ask
        // about exactly this message.
        int hello = first.sendText(me.getUid(), "hello from the first").getMsg().getSequence();
        second.sendText(me.getUid(), "hello from the second");
        // This tab selection followed by an idle wait is how every test here reaches the chat list
        // before reading its rows.
        home.select(3, 0);
        // The wait lets both incoming chats reach the list before their rows are looked up by the
        // senders' nicks.
        StandIns.idle(1500);
        RecyclerView list = messages(home).getView().findViewById(R.id.recycler_view);
        View row = row(list, first.nick);
        // The first peer sent one message, so its row's unread counter reads "1" and its badge is
        // shown.
        assertEquals("1", ((TextView) row.findViewById(R.id.tvUnread)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.badge).getVisibility());
        assertEquals("hello from the first", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());

        swipeMenu(row, 0); // pin: the older chat goes above the newer one
        // Rows are looked up again after each swipe action because pinning moves the first chat's
        // row in the list.
        View pinned = row(list, first.nick), newer = row(list, second.nick);
        assertNotNull(pinned);
        // The second row may not be laid out at all; the order is checked only when both rows are
        // present.
        assertTrue(newer == null || list.indexOfChild(pinned) < list.indexOfChild(newer));
        swipeMenu(row(list, first.nick), 1); // mute
        assertEquals(View.VISIBLE, row(list, first.nick).findViewById(R.id.imgMute).getVisibility());
        swipeMenu(row(list, second.nick), 2); // delete
        // After delete, no row carries the second peer's nick.
        assertNull(row(list, second.nick));

        messages(home).getView().findViewById(R.id.tvTitle).performClick(); // edit mode: tick the chat, mark read
        StandIns.idle(300);
        // In edit mode a tap on a row ticks its checkbox instead of opening the chat.
        click(row(list, first.nick));
        assertTrue(((CheckBox) row(list, first.nick).findViewById(R.id.editCheckBox)).isChecked());
        // The read-all button belongs to the home screen's layout, not to the chat-list fragment.
        home.findViewById(R.id.tvReadAll).performClick();
        StandIns.idle(1000);
        assertEquals(View.GONE, row(list, first.nick).findViewById(R.id.badge).getVisibility());
        // the first sender learns that the message was read
        first.send(ClientMsgId.C2S_MSG_GET_HASREAD_LIST, MsgProto.GetHasreadListReq.newBuilder().setChatId(me.getUid()).addIds(hello).build());
        // The server answers with exactly the one sequence asked about, which shows the mark-read
        // on the app's side reached the sender.
        assertEquals(java.util.List.of(hello), first.next(MsgProto.GetHasreadListRep.class).getIdsList());
        // the search bar finds the message among the chats
        tap(find(list, View.class, v -> v.getId() == R.id.searchBar));
        com.solrenor.im.conversion.SearchActivity search = StandIns.next(home, com.solrenor.im.conversion.SearchActivity.class);
        ((EditText) search.findViewById(R.id.inputText)).setText("hello from the first");
        StandIns.idle(300);
        // Only a non-empty result list is required, since earlier tests may have left other
        // matching chats on the server.
        assertTrue(((RecyclerView) search.findViewById(R.id.recyclerView)).getChildCount() > 0);
        first.close();
        second.close();
    }


    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void privateChatWithAnotherUser() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        peer.sendText(me.getUid(), "are you there?");
        ChatActivity chat = openChat(home, peer.nick);
        RecyclerView messages = ((ChatLayout) chat.findViewById(R.id.chatLayout)).getMessageList();
        // The helper returns the text view showing the message, which the following lines start
        // from.
        TextView shown = message(messages, "are you there?");
        assertTrue(shown.getGlobalVisibleRect(new android.graphics.Rect())); // drawn in the window
        View row = shown;
        while (row.findViewById(R.id.left_user_icon_view) == null) row = (View) row.getParent();
        View icon = row.findViewById(R.id.left_user_icon_view);
        int[] at = new int[2], by = new int[2];
        icon.getLocationInWindow(at);
        shown.getLocationInWindow(by);
        // The text must start right of the picture and begin above its bottom: an icon at x 16 and
        // 40 px wide needs the text at x 56 or more.
        assertTrue(by[0] >= at[0] + icon.getWidth() && by[1] < at[1] + icon.getHeight()); // beside the sender's picture

        send(chat, "yes, here");
        // The peer's next notification carries the app user's reply, whose text sits in name2 as
        // UTF-8.
        assertEquals("yes, here", peer.next(MsgProto.RedNty.class).getMsg().getName2().toStringUtf8());
        // long-press the peer's message and quote it in the answer
        longPress(message(messages, "are you there?"));
        // The drop-down opened by the last long-press is reached through its static popView field.
        ActionDropDown.popView.findViewById(R.id.tvReply).performClick();
        send(chat, "quoting you");
        BaseProto.ChatMessage quote = peer.next(MsgProto.RedNty.class).getMsg();
        // The quoted reply is told apart by its flags value, the same 21 the group quote gets
        // further down.
        assertEquals(21, quote.getFlags());
        assertTrue(quote.getName2().toStringUtf8().contains("are you there?"));
        // In the chat the quote is shown as the sender's nick, a colon and the quoted text.
        assertNotNull(message(messages, peer.nick + ": are you there?")); // the quote names its sender
        // a quoted number reads as it was sent
        peer.sendText(me.getUid(), "90");
        longPress(message(messages, "90"));
        ActionDropDown.popView.findViewById(R.id.tvReply).performClick();
        send(chat, "full time?");
        // The quote's body must keep the number as the JSON number 90, not as the string "90".
        assertTrue(peer.next(MsgProto.RedNty.class).getMsg().getName2().toStringUtf8().contains("\"content\":90,"));
        assertNotNull(message(messages, peer.nick + ": 90"));
        // a later long-press deletes the message pressed, not the one pressed before
        longPress(message(messages, "yes, here"));
        ActionDropDown.popView.findViewById(R.id.tvDelete).performClick();
        StandIns.idle(500);
        // Only the message long-pressed last disappears; the earlier pressed one is still shown.
        assertNull(message(messages, "yes, here"));
        assertNotNull(message(messages, "are you there?"));

        // the chat's details: the other user, and putting them on the blacklist
        chat.findViewById(R.id.btnMore).performClick();
        ChatDetailActivity detail = StandIns.next(chat, ChatDetailActivity.class);
        // The helper waits for the view to show the peer's nick; the id check confirms it is that
        // same view.
        assertEquals(R.id.chat_group_nick, await(detail.findViewById(R.id.chat_group_nick), peer.nick).getId());
        // The first item of the title bar's menu opens the member dialog, which is then found by
        // its class name as tag.
        detail.getTitleBar().menuLayout.getChildAt(0).performClick();
        StandIns.idle(300);
        MemberDetailDialog dialog = (MemberDetailDialog) detail.getSupportFragmentManager().findFragmentByTag(MemberDetailDialog.class.getName());
        dialog.getView().findViewById(R.id.joinBlack).performClick();
        StandIns.idle(1000);
        // After blacklisting, the reply to the peer's send carries result 2.
        assertEquals(2, peer.sendText(me.getUid(), "let me in").getResult());
        peer.close();
    }

    @Test
    public void groupChatWithMention() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        // The peer creates the group with the app's user as a member; the returned id addresses
        // later group sends.
        int group = peer.createGroup("Match fans", me.getUid().intValue());
        // The wait lets the group's creation reach the app before its first message.
        StandIns.idle(500);
        peer.sendGroupText(group, "kick-off in five");
        ChatActivity chat = openChat(home, "Match fans");
        assertNotNull(message(((ChatLayout) chat.findViewById(R.id.chatLayout)).getMessageList(), "kick-off in five"));

        // typing "@" opens the member picker; picking the other member puts the mention in the input
        InputLayout input = ((ChatLayout) chat.findViewById(R.id.chatLayout)).getInputLayout();
        input.getInputText().setText("@");
        // Typing "@" alone in the input starts the member picker.
        ATSelectUserActivity at = StandIns.next(chat, ATSelectUserActivity.class);
        StandIns.idle(1000);
        RecyclerView members = at.findViewById(R.id.recyclerView);
        tap(text(members, TextView.class, peer.nick));
        StandIns.idle(300);
        // The picker's result is handed to the chat screen by hand with receiveResult, since the
        // test drives the two activities apart.
        shadowOf(chat).receiveResult(at.getIntent(), shadowOf(at).getResultCode(), shadowOf(at).getResultIntent());
        StandIns.idle(500);
        // the mention stands out in the input: a visible colour over "@nick "
        Editable typed = input.getInputText().getText();
        int from = typed.toString().indexOf("@" + peer.nick + " ");
        assertTrue(typed.toString(), from >= 0);
        // The span range covers "@", the nick and the trailing space: for a nick "Ann" that is
        // "@Ann ", 3 + 2 characters.
        ForegroundColorSpan[] colours = typed.getSpans(from, from + peer.nick.length() + 2, ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        // A colour with alpha 0 would leave the mention invisible, so only a non-zero alpha
        // passes.
        assertTrue(Color.alpha(colours[0].getForegroundColor()) != 0);
        input.getInputText().append("are you coming?");
        // The send button is found by its text inside the input layout.
        text(input, TextView.class, chat.getString(R.string.send)).performClick();
        StandIns.idle(1000);
        BaseProto.ChatMessage got = peer.next(MsgProto.RedNty.class).getMsg();
        // The message reaches the peer with flags 16 and names the peer's uid in its body.
        assertEquals(16, got.getFlags());
        assertTrue(got.getName2().toStringUtf8().contains("" + peer.uid));
        // quoting a member who has no group nickname names them by their nickname
        RecyclerView messages = ((ChatLayout) chat.findViewById(R.id.chatLayout)).getMessageList();
        longPress(message(messages, "kick-off in five"));
        ActionDropDown.popView.findViewById(R.id.tvReply).performClick();
        send(chat, "on my way");
        assertEquals(21, peer.next(MsgProto.RedNty.class).getMsg().getFlags());
        // The quote is labelled with the peer's nickname since the peer set no group nickname.
        assertNotNull(message(messages, peer.nick + ": kick-off in five"));
        peer.close();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h800dp") // the card's picture
    public void sendFriendsContactCardIntoChat() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer other = ImKit.peer(), friend = ImKit.peer();
        // The friend asks to add the app's user, whose accept below makes the friend appear in the
        // card picker.
        friend.send(ClientMsgId.C2S_MSG_ADD_FRIEND, MsgProto.AddFriendReq.newBuilder().setUinList("" + me.getUid()).setMsg("hi").build());
        StandIns.idle(500);
        MessageUtils.requestHandleFriendApply(friend.uid, 1); // the app's user accepts
        // Waiting for the accept notice means the friendship is settled before the picker loads
        // its list.
        friend.next(MsgProto.HandleFriendNty.class);
        other.sendText(me.getUid(), "who do you know?");
        ChatActivity chat = openChat(home, other.nick);

        // the input bar's "more" button, then the contact-card action of its panel
        InputLayout input = ((ChatLayout) chat.findViewById(R.id.chatLayout)).getInputLayout();
        ((ViewGroup) input.getChildAt(1)).getChildAt(2).performClick();
        StandIns.idle(500);
        View action = text(input, TextView.class, chat.getString(R.string.recommend));
        while (!action.hasOnClickListeners()) action = (View) action.getParent();
        action.performClick();
        MembersCardActivity cards = StandIns.next(chat, MembersCardActivity.class);
        View row = text(cards.findViewById(R.id.recyclerView), TextView.class, friend.nick);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        StandIns.idle(1000);
        BaseProto.ChatMessage card = other.next(MsgProto.RedNty.class).getMsg();
        assertEquals(7, card.getFlags());
        // The card arrives with flags 7 and carries the friend's fid in its body.
        assertTrue(card.getName2().toStringUtf8().contains("" + friend.fid));
        // the chat shows it as a card: the friend's name under a card label; a tap opens their page
        RecyclerView messages = ((ChatLayout) chat.findViewById(R.id.chatLayout)).getMessageList();
        View shown = message(messages, chat.getString(R.string.contact_card));
        assertNotNull(shown);
        // The friend's name is shown beside the card label, under the same parent view.
        assertNotNull(text((View) shown.getParent(), TextView.class, friend.nick));
        StandIns.screenshot(chat, "imchat-card");
        tap(shown);
        assertNotNull(StandIns.next(chat, com.solrenor.im.detail.MemberDetailActivity.class));
        other.close();
        friend.close();
    }

    @Test
    public void recallInGroupChat() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        int group = peer.createGroup("Second thoughts", me.getUid().intValue());
        StandIns.idle(500);
        // The sequence of the peer's message is kept so the recall below can point at it by
        // chatmsgno.
        int theirs = peer.sendGroupText(group, "wrong group, sorry").getMsg().getSequence();
        ChatActivity chat = openChat(home, "Second thoughts");
        RecyclerView messages = ((ChatLayout) chat.findViewById(R.id.chatLayout)).getMessageList();
        assertNotNull(message(messages, "wrong group, sorry"));
        // the other member recalls theirs
        peer.sendGroup(group, 12, "{\"isRecallOther\":0,\"chatmsgno\":" + theirs + "}");
        StandIns.idle(1000);
        // The recalled text is gone from the open chat.
        assertNull(message(messages, "wrong group, sorry"));

        // the app's user recalls their own from the message's long-press menu
        send(chat, "meet at eight");
        // The sequence the peer sees for the app user's message; the recall must carry this same
        // sequence.
        int mine = peer.next(MsgProto.RedNty.class).getMsg().getSequence();
        longPress(message(messages, "meet at eight"));
        ActionDropDown.popView.findViewById(R.id.tvRecall).performClick();
        StandIns.idle(1000);
        BaseProto.ChatMessage recall = peer.next(MsgProto.RedNty.class).getMsg();
        assertEquals(12, recall.getFlags());
        // The recall notice names the recalled message by its sequence.
        assertEquals(mine, recall.getSequence());
        assertNull(message(messages, "meet at eight"));
        // In place of its own recalled message the chat shows the "you recalled" note.
        assertNotNull(message(messages, chat.getString(R.string.youRecallOneMessage)));

        // after logging in again: the chat list's row and the chat hold no recalled text
        ImKit.loginApp();
        home.select(3, 0);
        StandIns.idle(1500);
        // The chat list's preview shows the recall note rather than the recalled text.
        assertEquals(chat.getString(R.string.youRecallOneMessage), ((TextView) row(messages(home).getView()
                .findViewById(R.id.recycler_view), "Second thoughts").findViewById(R.id.tvContent)).getText().toString());
        RecyclerView again = ((ChatLayout) openChat(home, "Second thoughts").findViewById(R.id.chatLayout)).getMessageList();
        assertNotNull(message(again, chat.getString(R.string.youRecallOneMessage)));
        assertNull(message(again, "meet at eight"));
        // The peer's recalled message also stays gone after the reload.
        assertNull(message(again, "wrong group, sorry"));
        peer.close();
    }

    @Test
    public void textWrittenOfflineGoesOutOnReconnect() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        peer.sendText(me.getUid(), "still online?");
        ChatActivity chat = openChat(home, peer.nick);
        RecyclerView messages = ((ChatLayout) chat.findViewById(R.id.chatLayout)).getMessageList();
        // Dropping the connection leaves the chat screen open, so the next send happens offline.
        NetManager.getInstance().disconnect(); // the connection drops
        StandIns.idle(500);
        send(chat, "written offline");
        View row = message(messages, "written offline");
        while (row.findViewById(R.id.message_sending_pb) == null) row = (View) row.getParent();
        // A visible spinner marks the message as still pending.
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_sending_pb).getVisibility());

        ImKit.loginApp(); // the app logs in again
        // On login again the pending message goes out, and the peer receives it unchanged.
        assertEquals("written offline", peer.next(MsgProto.RedNty.class).getMsg().getName2().toStringUtf8());
        StandIns.idle(500);
        row = message(messages, "written offline");
        while (row.findViewById(R.id.message_sending_pb) == null) row = (View) row.getParent();
        // Once the server has taken the message the spinner is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.message_sending_pb).getVisibility());
        peer.close();
    }

    @Test
    public void searchGroupChatHistory() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        int group = peer.createGroup("Tactics", me.getUid().intValue());
        StandIns.idle(500);
        peer.sendGroupText(group, "press high in the first half");
        peer.sendGroupText(group, "sit deep after the break");
        peer.sendGroupText(group, "press again at the end");
        // A photo message, type 4, whose file name contains the search word.
        peer.sendGroup(group, 4, "{\"url\":\"http://127.0.0.1:8081/upload/files/press.png\",\"width\":40,\"height\":30,\"filename\":\"press.png\"}"); // the photo holds the word too
        home.select(3, 0); // the chat list previews the photo with a label
        StandIns.idle(1500);
        // The photo came last, so the chat list previews it with the photo label instead of text.
        assertEquals(home.getString(R.string.chat_photo),
                ((TextView) row(messages(home).getView().findViewById(R.id.recycler_view), "Tactics").findViewById(R.id.tvContent)).getText().toString());
        ChatActivity chat = openChat(home, "Tactics");
        chat.findViewById(R.id.btnMore).performClick();
        ChatGroupDetailActivity detail = StandIns.next(chat, ChatGroupDetailActivity.class);
        detail.findViewById(R.id.search).performClick();
        SearchChatLogActivity search = StandIns.next(detail, SearchChatLogActivity.class);
        ((EditText) search.findViewById(R.id.seatchChatLogView)).setText("press");
        StandIns.idle(500);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, results.getVisibility());
        // Two of the three texts contain "press"; the photo is not a text result, so the count is
        // 2, not 3.
        assertEquals(2, results.getAdapter().getItemCount());
        search.findViewById(R.id.imgAndVideo).performClick(); // the photos and videos of the chat
        ImageVideoActivity media = StandIns.next(search, ImageVideoActivity.class);
        // The media screen lists the single photo sent to the group.
        assertEquals(1, ((RecyclerView) media.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        peer.close();
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void voiceCallAnsweredThenHungUp() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        // Robolectric's MediaPlayer plays the ring tone only for sources it is told about
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // the other user calls: the app rings with the call screen
        peer.send(ClientMsgId.C2S_MSG_VOICE_CALL, MsgProto.VoiceCallReq.newBuilder().setChatId(me.getUid()).setChatUsers("channel-1").build());
        // The call reply to the peer is awaited before the call screen is expected to start.
        peer.next(MsgProto.VoiceCallRep.class);
        VoiceChatActivity screen = StandIns.next(home, VoiceChatActivity.class);
        assertEquals(screen.getString(R.string.inviteForSound), ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        StandIns.tapOnScreen(screen.findViewById(R.id.btnChat)); // answer
        // The peer is told the call was answered, with state 1.
        assertEquals(1, peer.next(MsgProto.VoiceCallNty.class).getCall().getState());
        StandIns.screenshot(screen, "voice-call");
        // the microphone is live while its button shows it open; a tap mutes it
        AudioManager audio = (AudioManager) screen.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(screen.getString(R.string.microphoneOpen), ((TextView) screen.findViewById(R.id.tvMcf1)).getText().toString());
        assertFalse(audio.isMicrophoneMute());
        StandIns.tapOnScreen(screen.findViewById(R.id.btnMcf1));
        assertEquals(screen.getString(R.string.microphoneClose), ((TextView) screen.findViewById(R.id.tvMcf1)).getText().toString());
        // The button's label and the device's microphone mute change together.
        assertTrue(audio.isMicrophoneMute());
        // the call goes on in a floating window whose clock keeps counting; a tap on it brings the call screen back
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        StandIns.tapOnScreen(screen.findViewById(R.id.iv_dismiss));
        // The service started by the call screen is built from its start intent and run by hand,
        // which is how the test reaches the floating view.
        org.robolectric.android.controller.ServiceController<VoiceFloatingService> floating = org.robolectric.Robolectric
                .buildService(VoiceFloatingService.class, shadowOf(screen.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // The service's floating view is the TextView that shows the call clock.
        TextView clock = floating.get().mVoiceFloatingView;
        String before = clock.getText().toString();
        // Two seconds cover two ticks of the floating view's one-second timer.
        StandIns.idle(2000);
        // The clock text is compared as a string, so the later time must sort after the one read
        // before.
        assertTrue(before + " then " + clock.getText(), clock.getText().toString().compareTo(before) > 0);
        clock.performClick();
        screen = StandIns.next(home, VoiceChatActivity.class);
        // Destroying the service ends the floating window before the hang-up on the restored call
        // screen.
        floating.destroy();
        StandIns.tapOnScreen(screen.findViewById(R.id.btnClose1)); // hang up
        // After the hang-up the peer is told the call's state is 2.
        assertEquals(2, peer.next(MsgProto.VoiceCallNty.class).getCall().getState());
        assertTrue(screen.isFinishing());
        // once the finished screen is destroyed the device's audio is back to normal, microphone on
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isMicrophoneMute());
        peer.close();
    }
}
