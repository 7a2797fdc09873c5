/*
 * Keeps the in-memory message list of one conversation and tells an attached MessageListAdapter
 * what changed after each edit. Inserts go through checkExist, which treats a message as present
 * when its nonzero chatmsgno, or its clientkey together with its uid, matches a stored one. A
 * repeated message therefore updates the stored entry instead of adding a copy. Edits call
 * updateAdapter with a code and a position or count: 3 for appends, 2 for prepends, 4 for
 * replacements, 5 for removals, 6 for clear, and 1 for empty input. With no adapter set, edits
 * happen without notice.
 */
package com.solrenor.lib.ui;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 封装会话操作的辅助类
 */
public class ChatProvider implements IChatProvider{
    /**
     * Order follows insertion: addMessageList with loadMore inserts at the front and every other
     * add appends at the end; getDataSource returns this same list object.
     */
    public ArrayList<Message> mDataSource;
    public MessageListAdapter mAdapter;
    public TypingListener mTypingListener;
    public ChatProvider() {
        mDataSource = new ArrayList<>();
    }

    /**
     * 消息去重
     */
    private boolean checkExist(Message message) {
        if (message == null) {
            return false;
        }
        int chatmsgno = message.getChatmsgno();
        // Scans from the end of the list. A stored chatmsgno of 0 never matches by number, so such
        // entries fall to the clientkey test. Example: a stored entry with chatmsgno 0, clientkey
        // "k1" and uid 7 meets an incoming message with chatmsgno 42, clientkey "k1" and uid 7.
        // The stored entry takes chatmsgno 42, true is returned, and the caller drops the incoming
        // object.
        for (int i = mDataSource.size() - 1; i >= 0; i--) {
            Message message1 = mDataSource.get(i);
            int t = message1.getChatmsgno();
            if (t!=0&&t==chatmsgno) {
                return true;
            }
            String localid = message1.getClientkey();
            if (localid.length() > 0 && localid.equals(message.getClientkey()) && message.getUid()==message1.getUid()) {
                mDataSource.get(i).setChatmsgno(message.getChatmsgno());
                return true;
            }
        }
        return false;
    }

    private void updateAdapter(int dataSource, int customData) {
        if (mAdapter != null) {
            mAdapter.notifyDataSourceChanged(dataSource, customData);
        }
    }

    public boolean addMessageInfo(Message message) {
        if (message == null) {
            // A null message adds nothing, but it still sends code 1 to the adapter and reports
            // success.
            updateAdapter(1, 0);
            return true;
        }
        boolean crash = checkExist(message);
        if (crash) {
            // A duplicate counts as success even though nothing is added; any chatmsgno copied by
            // checkExist is not announced to the adapter.
            return true;
        } else {
            boolean ret = mDataSource.add(message);
            updateAdapter(3, 1);
            return ret;
        }
    }
    /**
     * 添加消息列表
     *
     * @param msgs 消息列表
     */
    public boolean addMessageInfoList(List<Message> msgs) {
        if (msgs == null || msgs.size() == 0) {
            updateAdapter(1, 0);
            return false;
        }

        List<Message> toAdd = new ArrayList<>();
        for (Message msg : msgs) {
            boolean crash = checkExist(msg);
            if (crash) {
                // Unlike addMessageInfo, duplicates here go to updateTIMMessageStatus, which
                // refreshes the stored entry it finds by id or clientkey and notifies the adapter.
                updateTIMMessageStatus(msg);
            } else {
                toAdd.add(msg);
            }
        }
        boolean ret = false;
        if (toAdd.size() != 0) {
            ret = mDataSource.addAll(toAdd);
            // One notification with the count covers the whole batch; the method returns false
            // when every message was a duplicate.
            updateAdapter(3, toAdd.size());
        }
        return ret;
    }

    /**
     * 添加消息列表
     */
    @Override
    public boolean addMessageList(List<Message> msgs, boolean loadMore) {
        boolean ret;
        List<Message> toAdd = new ArrayList<>();
        for (Message msg : msgs) {
            boolean crash = checkExist(msg);

            if (crash) {
                continue;
            }
            toAdd.add(msg);
        }
        // With loadMore the batch goes ahead of the current list in its own order and the adapter
        // gets code 2 with the count. Duplicates are skipped without refreshing the stored entry.
        if (loadMore) {
            ret = mDataSource.addAll(0, toAdd);
            updateAdapter(2, toAdd.size());
        } else {
            ret = mDataSource.addAll(toAdd);
            updateAdapter(3, toAdd.size());
        }
        return ret;
    }

    public void clear() {
        mDataSource.clear();
        updateAdapter(6, 0);
    }

    /**
     * 删除消息
     */
    public boolean deleteMessageInfo(int chatmsgno) {

        for (int i = 0; i < mDataSource.size(); i++) {
            if (mDataSource.get(i).getChatmsgno() == chatmsgno) {
                mDataSource.remove(i);
                // The position passed is the removed index itself.
                updateAdapter(5, i);
                return true;
            }
        }
        return false;
    }

    public boolean deleteMessageInfo(Message message) {
        final int chatmsgno = message.getChatmsgno();
        return  deleteMessageInfo(chatmsgno);
    }

    public boolean deleteMessageInfoById(long id) {
        for (int i = 0; i < mDataSource.size(); i++) {
            if (mDataSource.get(i).getId()==id) {
                mDataSource.remove(i);
                updateAdapter(5, i);
                return true;
            }
        }
        return false;
    }

    /**
     * 批量删除
     *
     * @param msgs 消息列表
     */
    @Override
    public boolean deleteMessageList(List<Message> msgs) {
        // Each stored message is compared by chatmsgno with every entry of msgs, and each removal
        // sends its own notification with the index the item had.
        for (int i = 0; i < mDataSource.size(); i++) {
            for (int j = 0; j < msgs.size(); j++) {
                if (mDataSource.get(i).getChatmsgno() == msgs.get(j).getChatmsgno()) {
                    mDataSource.remove(i);
                    updateAdapter(5, i);
                    // 下一条消息已移到当前位置
                    i--;
                    break;
                }
            }
        }
        return false;
    }

    @Override
    public List<Message> getDataSource() {
        return mDataSource;
    }

    /**
     * 更新正在输入状态
     */
    public void notifyTyping() {
        if (mTypingListener != null) {
            mTypingListener.onTyping();
        }
    }

    public void remove(int index) {
        mDataSource.remove(index);
        updateAdapter(5, index);
    }

    /**
     * 重发消息
     */
    public boolean resendMessageInfo(Message message) {
        boolean update = false;
        for (int i = 0; i < mDataSource.size(); i++) {
            // Only a message already in the list by chatmsgno is resent. It is removed first so
            // checkExist does not treat it as a duplicate, then appended at the end through
            // addMessageInfo. Only the append is announced, not the removal.
            if (mDataSource.get(i).getChatmsgno() == message.getChatmsgno()) {
                mDataSource.remove(i);
                update = true;
                break;
            }
        }
        if (update) {
            return addMessageInfo(message);
        }
        return false;
    }

    @Override
    public void setAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 设置您正在输入监听事件
     *
     * @param listener 监听回调
     */
    public void setTypingListener(TypingListener listener) {
        mTypingListener = listener;
    }

    /**
     * 更新消息信息
     */
    public boolean updateMessageInfo(Message message) {
        for (int i = 0; i < mDataSource.size(); i++) {
            if (mDataSource.get(i).getChatmsgno() == message.getChatmsgno()) {
                // Swaps the object at the same index, so the adapter only has to refresh position
                // i.
                mDataSource.remove(i);
                mDataSource.add(i, message);
                updateAdapter(4, i);
                return true;
            }
        }
        return false;
    }

    /**
     * 更新消息列表消息信息
     *
     * @param msgs 消息列表
     */
    @Override
    public boolean updateMessageList(List<Message> msgs) {
        for (Message msg : msgs) {
            boolean crash = checkExist(msg);
            if (crash) {
                updateTIMMessageStatus(msg);
            }
        }
        return false;
    }

    /**
     * 更新撤回消息
     */
    public boolean updateMessageRevoked(String id) {
        for (int i = 0; i < mDataSource.size(); i++) {
            Message message = mDataSource.get(i);
        }
        return false;
    }

    /**
     * Searches from the end of the list, and the first match wins. An id match copies read state,
     * status, content and message type. Failing that, a nonempty clientkey with the same uid
     * copies chatmsgno, read state and status but keeps the stored content.
     */
    public boolean updateTIMMessageStatus(Message message) {
        for (int i = mDataSource.size() - 1; i >= 0; i--) {
            if (Objects.equals(mDataSource.get(i).getId(), message.getId())) {
                mDataSource.get(i).setIsRead(message.getIsRead());
                mDataSource.get(i).setStatus(message.getStatus());
                mDataSource.get(i).setContent(message.getContent());
                mDataSource.get(i).setMsgtype(message.getMsgtype());
                updateAdapter(4, i);
                return true;
            } else {
                String localid = mDataSource.get(i).getClientkey();
                int uid = mDataSource.get(i).getUid();
                if (localid.length() > 0 && localid.equals(message.getClientkey()) && message.getUid()==uid) {
                    mDataSource.get(i).setChatmsgno(message.getChatmsgno());
                    mDataSource.get(i).setIsRead(message.getIsRead());
                    mDataSource.get(i).setStatus(message.getStatus());
                    updateAdapter(4, i);
                    return true;
                }
            }
        }
        return false;
    }

    public interface TypingListener {
        /**
         * 您正在输入
         */
        void onTyping();
    }
}
