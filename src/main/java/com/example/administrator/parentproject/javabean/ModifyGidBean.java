/*
 * Grade-name row for the multi-type adapter. getItemType returns 1, which sets it apart from
 * GidBean's GradeBean at 0.
 */
package com.example.administrator.parentproject.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ModifyGidBean implements MultiItemEntity {
    public String gradeName;

    public ModifyGidBean(String gradeName) {
        this.gradeName = gradeName;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
