/*
 * Holds one page of course rows from the course-list request, which Gson fills from the course
 * array.
 */
package valmelio.net.chatroom.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ZbKcBean {
    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean implements MultiItemEntity {
        private String cid;
        private String name;
        private String speak_teacher;
        private String buy_num;
        private String sale_price;
        /**
         * The row keeps both sale_price and price, and both stay strings as sent.
         */
        private String price;
        private String subject_thum;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getSpeak_teacher() {
            return speak_teacher;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getPrice() {
            return price;
        }

        public String getSubject_thum() {
            return subject_thum;
        }

        /**
         * Item type 0 marks a live-course row; ZbTypeBean uses 1 and LbKcBean rows use 2, so one
         * multi-type list can tell them apart.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
