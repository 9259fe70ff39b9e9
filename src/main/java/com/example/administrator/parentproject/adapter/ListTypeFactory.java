/*
 * Maps each list item kind to a layout resource ID and builds the matching view holder for that
 * ID, so the ID also serves as the RecyclerView view type. Category items use parent_item_top and
 * ProductList items use the nested-grid parent_recycler layout.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.view.View;

import com.example.administrator.parentproject.R;

public class ListTypeFactory implements TypeFactory {
    @Override
    public BetterViewHolder onCreateViewHolder(View itemView, int viewType, Context context) {
        BetterViewHolder viewHolder = null;
        switch (viewType) {
            // Switching on layout IDs works because type() returns these same IDs.
            case R.layout.parent_item_top:
                viewHolder = new CategoryViewHolder(itemView, context);
                break;
            case R.layout.parent_recycler:
                viewHolder = new ProductListViewHolder(itemView);
                break;
            // Any other view type gives a null holder.
            default:
                break;
        }
        return viewHolder;
    }

    // 使用传进来的List实现类来匹配对应的布局
    @Override
    public int type(Category category) {
        return R.layout.parent_item_top;
    }

    @Override
    public int type(ProductList productList) {
        return R.layout.parent_recycler;
    }
}
