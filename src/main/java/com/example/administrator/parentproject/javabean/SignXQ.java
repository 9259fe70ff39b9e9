/*
 * A msg object giving a startDate to endDate range as text, plus one student. The student has a
 * name, int counts of normal, late and absence sign-ins, and a list of records. Each record reuses
 * SignIn's dated record and adds a signInStatus string.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class SignXQ {
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String startDate;
        private String endDate;
        private StudentBean student;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public StudentBean getStudent() {
            return student;
        }

        public static class StudentBean {
            private String name;
            /**
             * The three counts are ints, so an unset value reads as 0 rather than null.
             */
            private int normal;
            private int late;
            private int absence;
            private List<RecordsBean> records;

            public String getName() {
                return name;
            }

            public int getNormal() {
                return normal;
            }

            public int getLate() {
                return late;
            }

            public int getAbsence() {
                return absence;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            /**
             * Inherits getDate and getRecord from SignIn.MsgBean.RecordsBean and adds only the
             * status text.
             */
            public static class RecordsBean extends SignIn.MsgBean.RecordsBean {
                private String signInStatus;

                public String getSignInStatus() {
                    return signInStatus;
                }
            }
        }
    }
}
