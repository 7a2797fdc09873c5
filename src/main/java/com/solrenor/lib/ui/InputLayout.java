/*
 * Builds the chat input bar in code: a reply preview, a row with the emoji icon, the text box, the
 * "more" icon and a send button, then an empty container that holds one panel fragment at a time.
 * The text watcher switches between the send button and the "more" icon, and typing "@" in a group
 * asks the listener for the member picker. Sending reads the shared chat state in ChatManagerKit
 * (current chat and selected users), builds a reply, @-mention or text message, routes it by chat
 * kind and clears the box and the reply. The panels are swapped through the host activity's
 * fragment manager and track the shown one in shownPanel.
 */
package com.solrenor.lib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chat.facade.ChatManagerKit;
import app.chat.facade.ChatUtils;
import app.media.MessageFactory;
import app.message.MessageUtils;
import app.res.R;

import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.Emoji;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.ui.input.FIMMentionEditText;
import com.solrenor.lib.ui.view.ReplyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The input bar of a chat: the quoted message being replied to, the text box (typing "@" in a
 * group asks for a member to mention), the emoji and "more" (album, file) panels, and the send
 * button, which sends a text, @-mention or reply message into the current chat.
 */
public class InputLayout extends LinearLayout {

    /**
     * Callbacks into the hosting screen; only onStartGroupMemberSelectActivity is called from this
     * class.
     */
    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }

    private final FIMMentionEditText inputText;
    private final ReplyLayout replyLayout;
    private final FrameLayout panel;
    private final TextView sendButton;
    /**
     * Message being quoted; while non-null, send() builds a reply message, whatever is mentioned
     * in the text.
     */
    private Message reply;
    /**
     * Read only when the "more" panel is built, so a change takes effect the next time that panel
     * is opened.
     */
    private boolean sendFileDisabled;
    private onStartActivityListener startActivityListener;
    /**
     * Panel fragment now in the container, or null; togglePanel compares its class to decide
     * between opening and closing.
     */
    private Fragment shownPanel;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF6F6F6);
        // 6dp in pixels, e.g. 18 px at density 3, used as the bar padding and, doubled, as the
        // send button's side padding.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        replyLayout = new ReplyLayout(context);
        replyLayout.setVisibility(GONE);
        replyLayout.showClose(true);
        replyLayout.setOnReplyListener(new ReplyLayout.OnReplyListener() {
            @Override
            public void onCloseClick() {
                // Closing the preview drops the quoted message too, so the next send is no longer
                // a reply.
                setReply(null);
            }

            @Override
            public void onMessageClick(Message msg) {
            }
        });
        addView(replyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        ImageView face = icon(R.drawable.ic_input_face_normal);
        inputText = new FIMMentionEditText(context);
        inputText.setMaxLines(4);
        ImageView more = icon(R.drawable.ic_input_more_normal);
        sendButton = new TextView(context);
        sendButton.setText(R.string.send);
        sendButton.setPadding(pad * 2, pad, pad * 2, pad);
        // Hidden until the text box holds non-blank text; afterTextChanged swaps it with the
        // "more" icon.
        sendButton.setVisibility(GONE);
        bar.addView(face);
        bar.addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(more);
        bar.addView(sendButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        panel = new FrameLayout(context);
        // The panel fragments are placed by container id, so the in-code container needs a
        // generated id to be found by the fragment manager.
        panel.setId(View.generateViewId());
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        face.setOnClickListener(v -> togglePanel(faceFragment()));
        more.setOnClickListener(v -> togglePanel(moreFragment()));
        // Tapping the text box closes any open panel so the keyboard and a panel are not shown
        // together.
        inputText.setOnClickListener(v -> hidePanel());
        sendButton.setOnClickListener(v -> send());
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single "@" typed in a group chat opens the member picker.
                if (count == 1 && s.charAt(start) == '@' && startActivityListener != null) {
                    // The count == 1 test limits this to a single typed character; pasting text
                    // that contains "@" does not open the picker.
                    ChatInfo info = ChatManagerKit.getInstance().getChatInfo();
                    if (info != null && info.isGroup()) {
                        startActivityListener.onStartGroupMemberSelectActivity();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces or line breaks keeps the send button
                // hidden, matching the empty check in send().
                boolean empty = s.toString().trim().isEmpty();
                sendButton.setVisibility(empty ? GONE : VISIBLE);
                more.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    private ImageView icon(int res) {
        ImageView view = new ImageView(getContext());
        // 36dp square with a sixth of it as padding on each side, e.g. 108 px with 18 px padding
        // at density 3.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LayoutParams(size, size));
        view.setPadding(size / 6, size / 6, size / 6, size / 6);
        view.setImageResource(res);
        return view;
    }

    public FIMMentionEditText getInputText() {
        return inputText;
    }

    public void setReply(Message message) {
        reply = message;
        if (message == null) {
            replyLayout.setVisibility(GONE);
        } else {
            replyLayout.setMessage(message);
            replyLayout.setVisibility(VISIBLE);
        }
    }

    public Message getReply() {
        return reply;
    }

    /**
     * True removes the file tile from the "more" panel; the album tile stays.
     */
    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        startActivityListener = listener;
    }

    /** Back to typing: the panels close and the text box takes the focus. */
    public void resetTextInput() {
        hidePanel();
        inputText.requestFocus();
    }

    public void showSoftInput() {
        hidePanel();
        inputText.requestFocus();
        // The panel is closed first so it is not stacked under the keyboard.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputText, 0);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
    }

    private void send() {
        // Blank text or no open chat makes send a no-op and leaves the box unchanged.
        String content = inputText.getText().toString().trim();
        ChatInfo info = ChatManagerKit.getInstance().getChatInfo();
        if (TextUtils.isEmpty(content) || info == null) {
            return;
        }
        Message message;
        List<User> mentioned = new ArrayList<>();
        int atAll = 0;
        for (User user : ChatManagerKit.getInstance().getUsers()) {
            // Only members whose name is still in the text are mentioned; id 0 stands for all.
            String name = TextUtils.isEmpty(user.getAlias()) ? user.getNickName() : user.getAlias();
            // A plain substring test: a member whose name merely appears anywhere in the text
            // counts as mentioned, and a null name is skipped.
            if (name != null && content.contains(name)) {
                if (user.getId() == 0) {
                    atAll = 1;
                } else {
                    mentioned.add(user);
                }
            }
        }
        // Order of choice: a reply first, then an @-message if anyone (or all) is named, else
        // plain text; e.g. "@Ann hi" with Ann in the users becomes an @-message naming her.
        if (reply != null) {
            message = MessageFactory.createReplyMessage(content, reply);
        } else if (!mentioned.isEmpty() || atAll == 1) {
            message = MessageFactory.createAtMessage(content, new ArrayList<>(mentioned), atAll);
        } else {
            message = MessageFactory.createTextMessage(content);
        }
        // Tags the message with the open chat so the send helpers deliver it there.
        message.setChatkey(info.getChatId());
        sendMessage(message, info);
        // The selected-user list is shared state, so it is emptied after each send to keep names
        // from leaking into the next message.
        ChatManagerKit.getInstance().clearUsers();
        inputText.setText("");
        setReply(null);
    }

    /**
     * Chat rooms go out as chat-room messages; otherwise a chat id that fits in an int is sent as
     * a group message and any larger one as a private message.
     */
    static void sendMessage(Message message, ChatInfo info) {
        if (info.isChatRoom()) {
            MessageUtils.sendChatroomMessage(message);
        } else if (ChatUtils.fitsInInt(info.getChatId())) {
            MessageUtils.sendGroupMessage(message);
        } else {
            MessageUtils.sendPrivateMessage(message);
        }
    }

    private FragmentActivity activity() {
        Context context = getContext();
        // A context that is not a FragmentActivity instance yields null, and the panels then never
        // open.
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    private void togglePanel(Fragment fragment) {
        FragmentActivity activity = activity();
        if (activity == null) {
            return;
        }
        // Tapping the icon of the panel already shown closes it; tapping the other icon replaces
        // it.
        if (shownPanel != null && shownPanel.getClass() == fragment.getClass()) {
            hidePanel();
            return;
        }
        hideSoftInput();
        // Commits even after the activity saved its state, so a tap late in the lifecycle does not
        // throw; the panel may then not be restored.
        activity.getSupportFragmentManager().beginTransaction().replace(panel.getId(), fragment).commitAllowingStateLoss();
        shownPanel = fragment;
    }

    private void hidePanel() {
        FragmentActivity activity = activity();
        if (shownPanel != null && activity != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(shownPanel).commitAllowingStateLoss();
        }
        // Cleared even without an activity so the next toggle opens rather than closes.
        shownPanel = null;
    }

    private Fragment faceFragment() {
        FaceFragment fragment = new FaceFragment();
        fragment.setOnItemClickListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onDelete() {
                // Removes the one character before the cursor; at the start of the text there is
                // nothing to remove.
                int start = inputText.getSelectionStart();
                if (start > 0) {
                    inputText.getText().delete(start - 1, start);
                }
            }

            @Override
            public void onEmojiClick(@NonNull Emoji emoji) {
                // Inserts the emoji's filter text at the cursor rather than at the end.
                inputText.getText().insert(inputText.getSelectionStart(), emoji.getFilter());
            }
        });
        return fragment;
    }

    private Fragment moreFragment() {
        ChatMoreFragment fragment = new ChatMoreFragment();
        List<ChatMoreAction> actions = new ArrayList<>();
        // The album tile is always present; the file tile depends on sendFileDisabled; the three
        // chat tiles need a non-zero chat id.
        actions.add(new ChatMoreAction(R.drawable.ic_photo, getContext().getString(R.string.album),
                v -> pick(fragment, "image/*", ChatMoreFragment.REQUEST_CODE_PHOTO)));
        if (!sendFileDisabled) {
            actions.add(new ChatMoreAction(R.drawable.file_icon, getContext().getString(R.string.file),
                    v -> pick(fragment, "*/*", ChatMoreFragment.REQUEST_CODE_FILE)));
        }
        // Red packet and burn-after-reading for the open chat (HongBaoActivity, SnapchatActivity).
        long chatId = ChatManagerKit.getInstance().isReady() ? ChatManagerKit.getInstance().getChatInfo().getChatId() : 0;
        if (chatId != 0) {
            actions.add(new ChatMoreAction(R.drawable.hongbao_icon, getContext().getString(R.string.redpacketss),
                    v -> com.solrenor.im.hongbao.HongBaoActivity.Companion.start(getContext(), chatId)));
            // The label depends on whether the count for this chat is zero.
            actions.add(new ChatMoreAction(R.drawable.snap, getContext().getString(
                    app.im.ImApi.getInstance().getCountOf(chatId) == 0 ? R.string.closeSnap : R.string.openSnap),
                    v -> com.solrenor.im.chat.SnapchatActivity.Companion.start(getContext(), chatId)));
            // A friend's contact card into the open chat (MembersCardActivity).
            actions.add(new ChatMoreAction(R.drawable.ic_add_create, getContext().getString(R.string.recommend),
                    v -> com.solrenor.im.chat.MembersCardActivity.Companion.start(getContext(), chatId)));
        }
        fragment.setActions(actions);
        fragment.setCallback(new FUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The picker returns a content Uri; its MIME type picks a picture message for
                // "image/..." and a file message otherwise, including when the type is unknown.
                Uri uri = (Uri) data;
                String type = getContext().getContentResolver().getType(uri);
                if (type != null && type.startsWith("image/")) {
                    ChatUtils.createPictureMessage(uri);
                } else {
                    ChatUtils.createFileMessage(uri);
                }
                // The panel closes only after a successful pick; an error leaves it open.
                hidePanel();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
        return fragment;
    }

    private static void pick(Fragment fragment, String type, int requestCode) {
        // Opens a system content picker for openable items of the given MIME type; the result goes
        // to the fragment's onActivityResult under requestCode.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, requestCode);
    }
}
