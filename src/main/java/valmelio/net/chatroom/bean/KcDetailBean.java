/*
 * Holds the course-detail reply, which Gson fills by matching JSON keys to these field names
 * through the no-argument constructor. The two detail pages read introduce_img, experience_url and
 * content; the other fields are read-only data for the screen.
 */
package valmelio.net.chatroom.bean;

public class KcDetailBean {
    private String cid;
    private String name;
    private String content;
    private String speaker_avatar;
    private String live_type;
    private String classtime_begin;
    /**
     * Counts and prices such as buy_num and sale_price stay strings as the server sends them, so
     * any arithmetic needs parsing first.
     */
    private String buy_num;
    private String buy_astrict;
    private String sale_price;
    private String coach_teacher;
    private String speak_teacher;
    /**
     * The only number in the class, so the JSON must give buy_status as a number, while every
     * other field is read as a string.
     */
    private int buy_status;
    private String live_status;
    private String speaker_teacher_id;
    private String channel_id;
    private String course_url;
    private String profile_photo;
    private String introduce_img;
    private String experience_url;

    public KcDetailBean() {
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getSpeaker_avatar() {
        return speaker_avatar;
    }

    public String getLive_type() {
        return live_type;
    }

    public String getClasstime_begin() {
        return classtime_begin;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public String getBuy_astrict() {
        return buy_astrict;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getCoach_teacher() {
        return coach_teacher;
    }

    public String getSpeak_teacher() {
        return speak_teacher;
    }

    public int getBuy_status() {
        return buy_status;
    }

    public String getLive_status() {
        return live_status;
    }

    public String getSpeaker_teacher_id() {
        return speaker_teacher_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getCourse_url() {
        return course_url;
    }

    public String getProfile_photo() {
        return profile_photo;
    }

    public String getIntroduce_img() {
        return introduce_img;
    }

    public String getExperience_url() {
        return experience_url;
    }
}
