/*
 * Base for single-layout RecyclerView lists: onCreateViewHolder inflates getLayoutId() into a
 * SuperViewHolder, and onBindViewHolder hands each position straight to the subclass's
 * onBindItemHolder, which reads its row from mDataList. The row count is mDataList.size(), so rows
 * change only through setDataList, addAll and clear, and each of these also tells RecyclerView
 * what changed.
 */
package com.example.administrator.parentproject.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器基类: 每行用 getLayoutId 的布局, 由子类在 onBindItemHolder 里填数据
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected Items mDataList = new Items();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * 行数据; get 的结果直接赋给所需的类型, 子类不必强转
     */
    public static class Items {
        private final List<Object> list = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public <E> E get(int position) {
            return (E) list.get(position);
        }

        public int size() {
            return list.size();
        }

        public boolean addAll(Collection<?> items) {
            return list.addAll(items);
        }

        public void clear() {
            list.clear();
        }
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        // Index where the new rows start, read before adding: 5 existing rows plus 3 new ones
        // gives notifyItemRangeInserted(5, 3); an empty collection makes addAll return false, so
        // nothing is sent.
        int lastIndex = mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
