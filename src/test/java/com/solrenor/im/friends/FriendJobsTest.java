/*
 * Walks the friend lifecycle from the app's side. A peer asks to be friends over the message
 * protocol, the app accepts on the applications screen, and then it deletes the friend from their
 * detail page. The friends-list fragment is hosted by FragmentContainerActivity, and its
 * RecyclerView is kept and searched again after the applications screen closes. The final check
 * asks the server for the peer's own friend list, so the deletion is judged by server state, not
 * by the UI.
 */
package com.solrenor.im.friends;

import static com.solrenor.im.ImKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.ImKit;
import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.im.detail.MemberDetailDialog;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.FragmentContainerActivity;
import com.velvera.live.StandIns;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.friends.LiveFriendsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.proto.MsgDefine.ClientMsgId;
import app.res.R;
import proto.BaseProto;
import proto.MsgProto;

/** Messenger: friend requests, the friends list and a friend's page. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    @Test
    public void acceptFriendRequestThenDeleteFriend() throws Exception {
        HomeActivity home = ImKit.home();
        UserInfo me = ImKit.loginApp();
        ImKit.Peer peer = ImKit.peer();
        peer.send(ClientMsgId.C2S_MSG_ADD_FRIEND, MsgProto.AddFriendReq.newBuilder().setUinList("" + me.getUid()).setMsg("let's be friends").build());
        // The idle lets the request notification reach the app before the list is opened, so the
        // applications entry has something to show.
        StandIns.idle(500);
        // the friends list (no tab hosts it: shown in the app's fragment container)
        FragmentContainerActivity.showFragment(home, LiveFriendsFragment.class, null, null);
        FragmentContainerActivity friends = StandIns.next(home, FragmentContainerActivity.class);
        StandIns.idle(1000);
        RecyclerView list = friends.findViewById(R.id.recycler_view);
        list.findViewById(R.id.buttonApplication).performClick();
        ApplicationActivity applications = StandIns.next(friends, ApplicationActivity.class);
        StandIns.idle(1000);
        // The request row is found by the peer's nickname, and the test climbs parents until a
        // view holds the accept button, so it does not depend on how deep the row's layout is.
        View request = (View) text(applications.findViewById(R.id.recycler_view), TextView.class, peer.nick).getParent();
        while (request.findViewById(R.id.buttonAccept) == null) request = (View) request.getParent();
        request.findViewById(R.id.buttonAccept).performClick();
        // Accepting notifies the peer with a HandleFriendNty whose op type must be 1.
        assertEquals(1, peer.next(MsgProto.HandleFriendNty.class).getOpType());
        // Closing the applications screen returns to the friends list, which then gets 1.5 s to
        // reload with the new friend.
        applications.finish();
        StandIns.idle(1500);

        // the new friend is listed; their page deletes them
        View friend = text(list, TextView.class, peer.nick + "  ");
        // The friend row shows the nickname followed by two spaces, so the lookup text has to
        // match exactly.
        assertNotNull(friend);
        while (!friend.hasOnClickListeners()) friend = (View) friend.getParent();
        friend.performClick();
        MemberDetailActivity detail = StandIns.next(friends, MemberDetailActivity.class);
        // The first title-bar menu item opens MemberDetailDialog, which is then fetched by its
        // class-name tag.
        detail.getTitleBar().menuLayout.getChildAt(0).performClick();
        StandIns.idle(300);
        ((MemberDetailDialog) detail.getSupportFragmentManager().findFragmentByTag(MemberDetailDialog.class.getName()))
                .getView().findViewById(R.id.delFriend).performClick();
        StandIns.idle(300);
        // Each NAskDialog present is confirmed through its positive button.
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments())
            if (f instanceof NAskDialog) f.getView().findViewById(R.id.tvPositive).performClick();
        StandIns.idle(1000);
        peer.send(ClientMsgId.C2S_MSG_FRIEND_LIST, MsgProto.FriendListReq.newBuilder().build());
        // The peer requests its own friend list, and the app user's uid must not appear in it.
        for (BaseProto.UserBaseInfo f : peer.next(MsgProto.FriendListRep.class).getFriendsList()) assertFalse(f.getUid() == me.getUid());
        peer.close();
    }
}
