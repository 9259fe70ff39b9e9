/*
 * Drives a multi-layout RecyclerView. Each item reports its view type through the TypeFactory,
 * that type is inflated directly as a layout ID, and the factory then builds the holder that binds
 * the item. The list is kept by reference, so later changes to it show only after a notify call.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<BetterViewHolder> {
    private List<Visitable> mVisitables;
    private TypeFactory mTypeFactory;
    private Context context;

    public MainAdapter(TypeFactory typeFactory, List<Visitable> visitables, Context context) {
        mTypeFactory = typeFactory;
        mVisitables = visitables;//多个实现类的List ，用于多布局展示
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value is a layout resource ID, as ListTypeFactory returns.
        return mVisitables.get(position).type(mTypeFactory);
    }

    @Override
    public BetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This works only because the view type is a layout ID. attachToRoot is false so that the
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // The result is null if the factory does not know the type.
        return mTypeFactory.onCreateViewHolder(view, viewType, context);
    }

    @Override
    public void onBindViewHolder(BetterViewHolder holder, int position) {
        holder.bindItem(mVisitables.get(position));
    }

    @Override
    public int getItemCount() {
        return mVisitables.size();
    }
}
