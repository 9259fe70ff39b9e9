/*
 * Holds a grade list for a multi-type list adapter. Each GradeBean reports item type 0 and
 * ModifyGidBean reports 1, so both kinds can share one list and be told apart.
 */
package com.example.administrator.parentproject.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GidBean {

    public static class ResultBean {
        public String type;
        public List<GradeBean> grade;

        public static class GradeBean implements MultiItemEntity {
            public int gid;
            public String grade_name;
            public boolean select;

            @Override
            public int getItemType() {
                return 0;
            }
        }
    }
}
