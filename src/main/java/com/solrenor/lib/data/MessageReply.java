/*
 * Pairs a reply's own text with a quoted message held as a MessageRef. setMessage copies a
 * Message's fields into the reference, creating it if absent and parsing the content as JSON.
 * getMessage builds a fresh Message from the reference and writes non-string content back out as
 * JSON. Neither conversion touches the reply's own content field.
 */
package com.solrenor.lib.data;

import app.upload.GsonProvider;
import com.google.gson.Gson;
import com.google.gson.ToNumberPolicy;

import com.solrenor.lib.entity.Message;

public class MessageReply {
    /** Reads a quote: a number in the quoted content keeps its text, so "90" comes back as 90, not 90.0. */
    public static final Gson GSON = GsonProvider.getGson().newBuilder().setObjectToNumberStrategy(ToNumberPolicy.BIG_DECIMAL).create();

    /**
     * Must be set, through setReference or setMessage, before getMessage is called; otherwise
     * getMessage throws NullPointerException on its first read.
     */
    public MessageRef reference;
    public String content;

    public String getContent() {
        return content;
    }

    public Message getMessage(){
        Message message = new Message();
        message.setMsgtime(reference.getMsgtime());
        message.setMsgtype(reference.getMsgtype());
        message.setChatmsgno(reference.getChatmsgno());
        message.setUid(reference.getUid());
        message.setNickname(reference.getNickname());
        message.setId(reference.getId());
        message.setChatkey(reference.getChatkey());
        message.setHeadurl(reference.getHeadurl());
        message.setClientkey(reference.getClientkey());
        message.setSnaptime(reference.getSnaptime());
        message.setVipLevel(reference.getVipLevel());
        message.setIsAdmin(reference.getIsAdmin());
        message.setIsRead(reference.getIsRead());
        message.setIsSelf(reference.isSelf());
        message.setStatus(reference.getStatus());
        // A String content passes through unchanged, including a raw string kept after a failed
        // parse. Any other value is serialized with GsonProvider's shared Gson, not with GSON.
        message.setContent(reference.getContent() instanceof String ? ((String)reference.getContent()) : GsonProvider.getGson().toJson(reference.getContent()));
        return message;
    }

    public MessageRef getReference() {
        return reference;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Overwrites all sixteen fields of an existing reference, so reusing one keeps nothing from
     * the earlier quote.
     */
    public void setMessage(Message message){
        if(reference == null) {
            reference = new MessageRef();
        }
        reference.setMsgtime(message.getMsgtime());
        reference.setMsgtype(message.getMsgtype());
        reference.setChatmsgno(message.getChatmsgno());
        reference.setUid(message.getUid());
        reference.setNickname(message.getNickname());
        reference.setId(message.getId());
        reference.setChatkey(message.getChatkey());
        reference.setHeadurl(message.getHeadurl());
        reference.setClientkey(message.getClientkey());
        reference.setSnaptime(message.getSnaptime());
        reference.setVipLevel(message.getVipLevel());
        reference.setIsAdmin(message.getIsAdmin());
        reference.setIsRead(message.getIsRead());
        reference.setSelf(message.getIsSelf());
        reference.setStatus(message.getStatus());
        // Content is parsed as JSON into a generic Object (numbers keep their text, see GSON), so
        // getMessage can serialise it again. If parsing fails, the raw string is kept, and
        // getMessage returns it unchanged through the String branch.
        try {
            reference.setContent(GSON.fromJson(message.getContent(), Object.class));
        }catch (Exception e){
            reference.setContent(message.getContent());
        }
    }

    public void setReference(MessageRef reference) {
        this.reference = reference;
    }
}
