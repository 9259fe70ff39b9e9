/*
 * Response shape with a result list of entries carrying teacherName, title and addtime strings
 * plus an int isFinish; as there are no setters, unfilled strings read as null and isFinish as 0.
 */
package com.example.administrator.parentproject.bean;

import java.util.List;

public class MyChildWork {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String teacherName;
        private String title;
        private String addtime;
        private int isFinish;

        public String getTeacherName() {
            return teacherName;
        }

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }

        public int getIsFinish() {
            return isFinish;
        }
    }
}
