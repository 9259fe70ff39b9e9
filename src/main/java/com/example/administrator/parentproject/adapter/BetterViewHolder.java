/*
 * Abstract base holder for Visitable items: each subclass wraps one item view and fills it from a
 * single item in bindItem.
 */
package com.example.administrator.parentproject.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BetterViewHolder<T extends Visitable> extends RecyclerView.ViewHolder {

    public BetterViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(T item);

}
