/*
 * Covers the "+" menu of the chat list: finding a phone contact, then calling or chatting with
 * them, and scanning QR codes to log in on a PC or join a group. A fake contacts ContentProvider
 * serves one row, whose name and number the test sets before registering it under the contacts
 * authority. Scanning is simulated by encoding the code text with ZXing and writing it as a PNG in
 * the cache dir. That file's URI is then returned as the picker's result, so the app decodes a
 * real image, which is why native graphics mode is on.
 */
package com.solrenor.im.friends;

import static com.solrenor.im.ImKit.find;
import static com.solrenor.im.ImKit.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solrenor.im.ImKit;
import com.solrenor.im.chat.ChatActivity;
import com.solrenor.im.chat.VoiceChatActivity;
import com.solrenor.im.common.ScanQRCode;
import com.velvera.live.StandIns;
import com.velvera.live.main.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.proto.MsgDefine.ClientMsgId;
import app.res.R;
import proto.MsgProto;

/** Messenger: phone contacts and calls, and scanning a QR code (PC login, join a group), from the "+" menu of the chat list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanAndContactsJobsTest {

    /** The phone's address book: one person with one number. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so each test can set them before registration, and query reads them on every
         * call.
         */
        static String name, number;
        public boolean onCreate() { return true; }
        /**
         * Every query, whatever its URI, projection or selection, returns the same one-row cursor
         * with contact id 1 and the current name and number.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER});
            c.addRow(new Object[]{1L, name, number});
            return c;
        }
        /**
         * Type lookups and writes do nothing: they return null or 0.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Taps "+" on the chat list and picks the menu row. */
    static void plusMenu(HomeActivity home, int row) throws Exception {
        // Shows the home page that holds the chat list and waits for it to load before the add
        // button is tapped.
        home.select(3, 0);
        StandIns.idle(1000);
        tap(ImKit.messages(home).getView().findViewById(R.id.buttonAdd));
        // The add button opens an AlertDialog list, and row is the item index: callers pass 1 for
        // contacts and 2 for scanning.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(row);
        StandIns.idle(300);
    }

    /** Scans a QR code: "+" > scan, then the picture of the code is picked. */
    static void scan(HomeActivity home, String content) throws Exception {
        plusMenu(home, 2);
        Application app = RuntimeEnvironment.getApplication();
        // The scan item starts the picker, whose intent is taken from the application's
        // started-activity queue and checked before the activity is built with it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanQRCode.PickActivity.class.getName(), started.getComponent().getClassName());
        Activity pick = Robolectric.buildActivity(ScanQRCode.PickActivity.class, started).setup().get();
        BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The 300x300 bit matrix is copied pixel by pixel, black where a module is set and white
        // elsewhere.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        // nanoTime in the name keeps the two scans in one test from sharing a file.
        File png = new File(app.getCacheDir(), "qr-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        // The picker's own next started intent is answered with RESULT_OK and the PNG's file URI,
        // as an image chooser would answer it.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        StandIns.idle(1000);
    }

    @Test
    public void phoneContactsFindAndCall() throws Exception {
        HomeActivity home = StandIns.home();
        long me = ImKit.loginApp().getUid();
        // The phone number is "137" plus up to eight digits from nanoTime, for example 123456789 %
        // 100000000 = 23456789 gives 13723456789, so repeated runs rarely reuse a number.
        ImKit.Peer peer = ImKit.peer("137" + (System.nanoTime() % 100000000));
        Contacts.name = "Ann Phone";
        Contacts.number = peer.phone;
        // Registering under the contacts authority routes the app's contacts query to
        // Contacts.query.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // The read permission is granted up front so the screen queries the provider instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        plusMenu(home, 1);
        PhoneContactActivity contacts = StandIns.next(home, PhoneContactActivity.class);
        StandIns.idle(1000);
        View list = contacts.findViewById(R.id.recycler_view);
        // The row is found by the peer's server-side nickname, and the climb stops at the list's
        // direct child, which is the whole item.
        TextView name = find(list, TextView.class, t -> t.getText().toString().equals(peer.nick));
        View row = (View) name.getParent();
        while (row.getParent() != list) row = (View) row.getParent();
        // getGlobalVisibleRect is true only if some part of the button lies inside the window.
        assertTrue(row.findViewById(R.id.soundChat).getGlobalVisibleRect(new android.graphics.Rect())); // the call button is in the window
        tap(row.findViewById(R.id.soundChat));
        Intent call = null;
        // The call may start only after a server round trip, so the queue is polled up to 30 times
        // with 100 ms idles, about 3 s in all.
        for (int i = 0; i < 30 && call == null; i++) { call = shadowOf(contacts).getNextStartedActivity(); StandIns.idle(100); }
        assertEquals(VoiceChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(peer.uid, call.getLongExtra("uid", 0));
        // The call intent must carry the peer's uid and a non-empty token.
        assertFalse(call.getStringExtra("token").isEmpty());
        // the contact goes by its phone-book name, and so does its chat
        assertEquals("Talkio:" + Contacts.name, ((TextView) row.findViewById(R.id.tvId)).getText().toString());
        tap(row.findViewById(R.id.messageChat));
        // The lookup for the phone-book name in the newly started chat window is the check here.
        ImKit.text(StandIns.next(contacts, ChatActivity.class).getWindow().getDecorView(), Contacts.name);
        peer.net.disconnect();
    }

    @Test
    public void scanToLogInOnPc() throws Exception {
        HomeActivity home = StandIns.home();
        long me = ImKit.loginApp().getUid();
        // The code is fetched with uid 0 and an empty JSON body, and its content string is what
        // gets encoded into the scanned image.
        String code = ImKit.http("IMPc.getLoginQRCode", 0, "{}").get("content").getAsString(); // shown by the PC
        scan(home, code);
        AuthScanLoginActivity auth = StandIns.next(home, AuthScanLoginActivity.class);
        tap(auth.findViewById(R.id.tvLogin));
        StandIns.idle(1000);
        // After confirming, the auth screen closes and the latest toast is allowPermission.
        assertTrue(auth.isFinishing());
        assertEquals(auth.getString(R.string.allowPermission), ShadowToast.getTextOfLatestToast());
        // checkLogin on the same code must now report the app user's uid in its data field.
        assertEquals(me, ImKit.http("IMPc.checkLogin", 0, "{\"content\":\"" + code + "\"}").get("data").getAsLong());
        scan(home, code); // a used code is refused
        AuthScanLoginActivity again = StandIns.next(home, AuthScanLoginActivity.class);
        tap(again.findViewById(R.id.tvLogin));
        StandIns.idle(1000);
        // The second confirmation on the used code ends with the allowPermissionFail toast
        // instead.
        assertEquals(again.getString(R.string.allowPermissionFail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanToJoinGroup() throws Exception {
        HomeActivity home = StandIns.home();
        long me = ImKit.loginApp().getUid();
        ImKit.Peer host = ImKit.peer();
        host.send(ClientMsgId.C2S_MSG_CREATE_GROUP_CHAT, MsgProto.CreateGroupChatReq.newBuilder().setInitUserNum(1).setGroupName("Scanned group").build());
        // The group's id is read from the count field of the reply and is later used both as the
        // group key and as the chat id.
        int group = host.next(MsgProto.CreateGroupChatRep.class).getGroup().getCount();
        // The group code is requested as the host, with the group id as groupkey.
        String code = ImKit.http("IMUser.getGroupQRcode", host.uid, "{\"groupkey\":\"" + group + "\"}").get("content").getAsString();
        scan(home, code);
        GroupJoinConfirmActivity join = StandIns.next(home, GroupJoinConfirmActivity.class);
        StandIns.idle(500);
        assertEquals("Scanned group", ((TextView) join.findViewById(R.id.nickName)).getText().toString());
        // The member line shows 1 because the host created the group with one initial user.
        assertEquals(join.getString(R.string.subMember, "1"), ((TextView) join.findViewById(R.id.tipsView)).getText().toString());
        tap(join.findViewById(R.id.tvLogin));
        StandIns.idle(1000);
        // Joining notifies the host with a GroupOperNty for this group, and its uins list must
        // include the app user's uid cast to int.
        MsgProto.GroupOperNty joined = host.next(MsgProto.GroupOperNty.class);
        assertEquals(group, joined.getChatId());
        assertTrue(joined.getUinsList().contains((int) me));
        // A successful join also opens the group chat.
        StandIns.next(join, ChatActivity.class);
        // the chat list previews the join notice; a member who scans again is taken to the chat
        home.select(3, 0);
        StandIns.idle(1500);
        assertEquals(home.getString(R.string.youJoinGroupByQr), ((TextView) ImKit.row(ImKit.messages(home).getView()
                .findViewById(R.id.recycler_view), "Scanned group").findViewById(R.id.tvContent)).getText().toString());
        scan(home, code);
        GroupJoinConfirmActivity again = StandIns.next(home, GroupJoinConfirmActivity.class);
        // For a member, the same button reads goGroup, and tapping it leads straight into the
        // chat.
        assertEquals(again.getString(R.string.goGroup), ((TextView) again.findViewById(R.id.tvLogin)).getText().toString());
        tap(again.findViewById(R.id.tvLogin));
        StandIns.next(again, ChatActivity.class);
        host.net.disconnect();
    }
}
