/*
 * Describes sign-in results in three groups under one msg object: normal, late and absent
 * students. Normal and late entries share one shape, an int id, name, avatar and a list of dated
 * records, because LateStudentsBean extends NormalStudentsBean. Absent entries have only id, name
 * and avatar. Each dated record wraps a RecordBean holding a timestamp and a pictureAddr.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class SignIn {
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private List<NormalStudentsBean> normalStudents;
        private List<LateStudentsBean> lateStudents;
        private List<AbsenceStudentsBean> absenceStudents;

        public List<NormalStudentsBean> getNormalStudents() {
            return normalStudents;
        }

        public List<LateStudentsBean> getLateStudents() {
            return lateStudents;
        }

        public List<AbsenceStudentsBean> getAbsenceStudents() {
            return absenceStudents;
        }

        public static class NormalStudentsBean {
            private int id;
            private String name;
            private String avatar;
            /**
             * One RecordsBean per date; each nests its own RecordBean, which is null when none was
             * set.
             */
            private List<RecordsBean> records;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }
        }

        /**
         * Adds no members, so code that reads a NormalStudentsBean also accepts a late student.
         */
        public static class LateStudentsBean extends NormalStudentsBean {
        }

        /**
         * Not a subclass of NormalStudentsBean, so absent students cannot go where a
         * NormalStudentsBean is expected, and they carry no records.
         */
        public static class AbsenceStudentsBean {
            private int id;
            private String name;
            private String avatar;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * SignXQ.MsgBean.StudentBean.RecordsBean extends this type, so renaming date or record
         * also changes that class.
         */
        public static class RecordsBean {
            private String date;
            private RecordBean record;

            public String getDate() {
                return date;
            }

            public RecordBean getRecord() {
                return record;
            }
        }

        public static class RecordBean {
            private String timestamp;
            private String pictureAddr;

            public String getTimestamp() {
                return timestamp;
            }

            public String getPictureAddr() {
                return pictureAddr;
            }
        }
    }
}
