/*
 * Reply holding a children list and a teacher list of people.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class FriendP {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<PersonBean> children;
        private List<PersonBean> teacher;

        public List<PersonBean> getChildren() {
            return children;
        }

        public List<PersonBean> getTeacher() {
            return teacher;
        }

        /**
         * Adds nothing to Friend.ResultBean.PersonBean. It inherits that class's nickname, id and
         * avatar fields and getters, so both replies share one person shape.
         */
        public static class PersonBean extends Friend.ResultBean.PersonBean {
        }
    }
}
