package com.solrenor.lib.ui;

import com.solrenor.lib.entity.Message;
import com.solrenor.lib.ui.adapter.MessageListAdapter;

import java.util.List;

/** The messages of one chat, as the message list shows them. */
public interface IChatProvider {
    /**
     * The adapter reads rows from the list returned here, shifted down by one for its header row.
     */
    List<Message> getDataSource();

    boolean addMessageList(List<Message> messages, boolean loadMore);

    boolean deleteMessageList(List<Message> messages);

    boolean updateMessageList(List<Message> messages);

    void setAdapter(MessageListAdapter adapter);
}
