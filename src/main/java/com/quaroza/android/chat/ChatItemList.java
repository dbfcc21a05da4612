package com.quaroza.android.chat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The messages of one chat room in the order ChatActivity receives them; MessageAdapter draws
 * getItems().
 */
class ChatItemList {

    private final List<ChatItem> items = new ArrayList<>();

    List<ChatItem> getItems() {
        return items;
    }

    /**
     * Adds the message, or replaces the one with the same id: a deleted message comes back with
     * messageType DELETED.
     */
    void put(ChatItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).messageId.equals(item.messageId)) {
                items.set(i, item);
                return;
            }
        }
        items.add(item);
    }

    /**
     * One message of Chat/{chatId}/messages, read from its document's fields. messageType is TXT
     * (text), IMG (imageUrl), DOC (fileUrl, docName, docExtension) or DELETED; timestamp is stored
     * as milliseconds and shown formatted.
     */
    static class ChatItem {
        public final String chatId, messageId;
        public final String senderId, name, messageType, timestamp;
        public final String text, imageUrl, fileUrl, docName, docExtension;

        ChatItem(String chatId, String messageId, Map<String, Object> data) {
            this.chatId = chatId;
            this.messageId = messageId;
            senderId = (String) data.get("senderId");
            name = (String) data.get("name");
            messageType = (String) data.get("messageType");
            text = (String) data.get("text");
            imageUrl = (String) data.get("imageUrl");
            fileUrl = (String) data.get("fileUrl");
            docName = (String) data.get("docName");
            docExtension = (String) data.get("docExtension");
            Object time = data.get("timestamp");
            timestamp = time == null ? ""
                    : new SimpleDateFormat("dd/MM/yy hh:mm aa").format(new Date(((Number) time).longValue()));
        }
    }
}
