package valmelio.net.chatroom.bean;

import java.util.List;

/** 讲座列表: the same course rows as ZbKcBean, shown as lecture rows (item type 2). */
public class LbKcBean {
    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean extends ZbKcBean.CourseBean {
        @Override
        public int getItemType() {
            return 2;
        }
    }
}
