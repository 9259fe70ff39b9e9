/*
 * Wraps a reply whose result holds one course name, cs_name; no member assigns it.
 */
package com.example.administrator.parentproject.javabean;

public class CourseOrder {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String cs_name;

        public String getCs_name() {
            return cs_name;
        }
    }
}
