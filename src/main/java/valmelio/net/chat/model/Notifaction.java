/*
 * Value object for a system notification, with no setters and with equality over all four fields,
 * so duplicates collapse in hash-based sets.
 */
package valmelio.net.chat.model;

import java.util.Objects;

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

    /** The same time, content, type and user make the same notification. */
    @Override
    public boolean equals(Object o) {
        // Uses instanceof rather than getClass, so a subclass instance with equal fields also
        // counts as equal; null fails this test and returns false.
        if (!(o instanceof Notifaction)) {
            return false;
        }
        Notifaction other = (Notifaction) o;
        return Objects.equals(time, other.time) && Objects.equals(content, other.content)
                && Objects.equals(type, other.type) && Objects.equals(user, other.user);
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals, so equal notifications share a hash; null
        // fields hash as 0.
        return Objects.hash(time, content, type, user);
    }
}
