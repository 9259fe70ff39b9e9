package valmelio.net.chat.model;

/**
 * 一条系统通知: 时间, 内容, 类型 (如 "班级圈"), 接收人
 */
public class Notifaction {
    private String time;
    private String content;
    private String type;
    private String user;

    public Notifaction(String time, String content, String type, String user) {
        this.time = time;
        this.content = content;
        this.type = type;
        this.user = user;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }
}
