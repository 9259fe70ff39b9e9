/*
 * Holds one chat message as a plain mutable object: sender and receiver ids as ints, and group id,
 * text, creation time, sender name, sender avatar and read state as strings. The three
 * constructors fill progressively more fields and leave the rest null, and nothing is validated.
 * Only the avatar and read-state getters replace null with an empty string, so every other String
 * getter can return null.
 */
package valmelio.net.chat.model;

public class ChatRecord {
    /**
     * 信息是谁发的(id)
     */
    private int senderid;
    /**
     * 信息接收者的(id)
     */
    private int accepterid;
    /**
     * 群聊ID
     */
    private String groupid;

    /**
     * 消息文本
     */
    private String msg;

    /**
     * 发送信息的时间
     */
    private String createtime;

    /**
     *发送人名字
     */
    private String username;

    /**
     *发送人头像
     */
    private String iconurl;
    /**
     *读取状态
     */
    private String readed;
    public ChatRecord() {
    }

    /**
     * Leaves iconurl, username and readed null, so getIconurl and getReaded return an empty string
     * for records built this way, while getUsername returns null.
     */
    public ChatRecord(int senderid, int accepterid, String msg, String createtime,String groupid ) {
        this.senderid = senderid;
        this.accepterid = accepterid;
        this.msg = msg;
        this.createtime = createtime;
        this.groupid = groupid;
    }

    /**
     * Adds avatar and sender name on top of the five-argument form; readed still stays null.
     */
    public ChatRecord(int senderid, int accepterid, String msg, String createtime,String groupid,String iconurl,String username) {
        this.senderid = senderid;
        this.accepterid = accepterid;
        this.msg = msg;
        this.createtime = createtime;
        this.groupid = groupid;
        this.iconurl = iconurl;
        this.username = username;
    }

    public ChatRecord(int senderid, int accepterid, String msg, String createtime,String groupid,String iconurl,String username,String readed) {
        this.senderid = senderid;
        this.accepterid = accepterid;
        this.msg = msg;
        this.createtime = createtime;
        this.groupid = groupid;
        this.iconurl = iconurl;
        this.username = username;
        this.readed = readed;
    }

    public int getSenderid() {
        return senderid;
    }

    public void setSenderid(int senderid) {
        this.senderid = senderid;
    }

    public int getAccepterid() {
        return accepterid;
    }

    public void setAccepterid(int accepterid) {
        this.accepterid = accepterid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    @Override
    public String toString() {
        // Prints every field except readed; a null string field appears as the text null.
        return "ChatRecord{" +
                "senderid='" + senderid + '\'' +
                ", accepterid=" + accepterid +
                ", groupid='" + groupid + '\'' +
                ", msg='" + msg + '\'' +
                ", createtime='" + createtime + '\'' +
                ", username='" + username + '\'' +
                ", iconurl='" + iconurl + '\'' +

                '}';
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIconurl() {
        // A missing avatar comes back as an empty string, so a record made with the five-argument
        // constructor yields an empty string rather than null.
        if (iconurl==null) {
            return "";
        }
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReaded() {
        // Same null-to-empty rule as getIconurl; getUsername has no such guard.
        if (readed == null) {
            return "";
        }
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }
}
