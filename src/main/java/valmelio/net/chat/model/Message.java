/*
 * Plain data holder for one stored chat message, with a constructor that takes every field and a
 * getter and setter for each field. GreenDaoDbHelper.insertMsg builds it with a null id and fixed
 * defaults for most flags, then stores it through MessageDao.
 */
package valmelio.net.chat.model;

/**
 * 一条聊天消息, 由 greenDAO 存在 MESSAGE 表里
 */
public class Message {
    /**
     * Supplied by callers of insertMsg, and separate from msg_type and messageType.
     */
    private int contentType;
    /**
     * insertMsg also copies this value into messageTime.
     */
    private String chatTime;
    /**
     * False for every message stored through insertMsg.
     */
    private boolean isShowTime;
    /**
     * A boxed Long, so null can stand for a message that has no row yet; insertMsg passes null.
     */
    private Long id;
    /**
     * insertMsg always writes 0 here.
     */
    private int msg_type;
    private String content;
    private String senderId;
    private String senderName;
    private String senderAvatar;
    private String receiverId;
    private String receiverName;
    private String receiverAvatar;
    /**
     * insertMsg writes an empty string here, as it does for messageType and log_number.
     */
    private String serverUrl;
    /**
     * isRead and isVoiceRead both start false through insertMsg.
     */
    private boolean isRead;
    /**
     * An int rather than a boolean; insertMsg takes its value from the caller.
     */
    private int isSend;
    /**
     * Milliseconds since the epoch as a decimal string, taken when insertMsg runs.
     */
    private String timestamp;
    private String messageType;
    private String log_number;
    /**
     * insertMsg fills this with its receiverId argument.
     */
    private String currentUserId;
    /**
     * insertMsg sets this from chatTime, so the two match for messages stored that way.
     */
    private String messageTime;
    /**
     * insertMsg starts every message at 0.
     */
    private int sendState;
    private boolean isVoiceRead;

    /**
     * The arguments follow the field declaration order exactly. Many neighbours are Strings or
     * booleans, so swapped arguments still compile, and callers must match the order by position.
     */
    public Message(int contentType, String chatTime, boolean isShowTime, Long id, int msg_type, String content, String senderId, String senderName, String senderAvatar, String receiverId, String receiverName, String receiverAvatar, String serverUrl, boolean isRead, int isSend, String timestamp, String messageType, String log_number, String currentUserId, String messageTime, int sendState, boolean isVoiceRead) {
        this.contentType = contentType;
        this.chatTime = chatTime;
        this.isShowTime = isShowTime;
        // Assigned as given; nothing here rejects a null or duplicate id.
        this.id = id;
        this.msg_type = msg_type;
        this.content = content;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.receiverId = receiverId;
        this.receiverName = receiverName;
        this.receiverAvatar = receiverAvatar;
        this.serverUrl = serverUrl;
        this.isRead = isRead;
        this.isSend = isSend;
        this.timestamp = timestamp;
        this.messageType = messageType;
        this.log_number = log_number;
        this.currentUserId = currentUserId;
        this.messageTime = messageTime;
        this.sendState = sendState;
        this.isVoiceRead = isVoiceRead;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getChatTime() {
        return chatTime;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    /**
     * Named getIsShowTime rather than isShowTime, matching the other boolean accessors.
     */
    public boolean getIsShowTime() {
        return isShowTime;
    }

    public void setIsShowTime(boolean isShowTime) {
        this.isShowTime = isShowTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getLog_number() {
        return log_number;
    }

    public void setLog_number(String log_number) {
        this.log_number = log_number;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public boolean getIsVoiceRead() {
        return isVoiceRead;
    }

    public void setIsVoiceRead(boolean isVoiceRead) {
        this.isVoiceRead = isVoiceRead;
    }
}
