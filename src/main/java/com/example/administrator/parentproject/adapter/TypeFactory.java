/*
 * Maps list models to view-type ints and creates the view holder for a given view type.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.view.View;

public interface TypeFactory {
    int type(ProductList productList);

    int type(Category cateogry);

    BetterViewHolder onCreateViewHolder(View view, int viewType, Context context);
}
