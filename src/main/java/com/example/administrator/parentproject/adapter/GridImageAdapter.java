/*
 * Grid of picked images for a new post. Each cell is a square ImageView, and one trailing add cell
 * appears while fewer than selectMax images are shown. Tapping the add cell calls the listener
 * given to the constructor. Tapping an image calls the optional item listener with its current
 * position. The list is held by reference, and setList and setSelectMax do not refresh the grid,
 * so the caller must notify the adapter after changing either.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态时选中的图片; 不满 selectMax 张时最后一格是 "添加图片", 点它通知 onAddPicClickListener
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<String> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.addPicClickListener = listener;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The add cell sits just after the last image, e.g. with 3 images it is position 3.
     */
    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // E.g. with selectMax 9, 3 images give 4 cells. 9 images give 9 cells and no add cell,
        // since position 9 never occurs.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // A quarter of the grid width, or 200 px when the parent is not measured yet and reports
        // width 0.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : 200;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(6, 6, 6, 6);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        if (isAddCell(position)) {
            image.setImageResource(R.drawable.add_picture);
            // Listeners are set on every bind because a recycled holder may switch between add
            // cell and image cell.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
        } else {
            Glide.with(context).load(list.get(position)).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at click time so it is current even if items moved
                        // since binding.
                        itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
