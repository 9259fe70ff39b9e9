// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library), which no registry here serves.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
