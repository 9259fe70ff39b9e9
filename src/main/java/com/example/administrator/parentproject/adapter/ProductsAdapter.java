/*
 * Shows post cards and routes taps. News opens a web page, videos open a player, "others" asks to
 * download the file, and anything else opens a document viewer. Cards are bound from the list
 * given to setData, and that list is read again at click time. The screen size is captured when
 * holders are created and later sizes the download dialog. The dialog's views and instance are
 * held in fields and replaced on every showPop call.
 */
package com.example.administrator.parentproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.OfficeViewActivity;
import com.example.administrator.parentproject.activity.ParentWebActivity;
import com.example.administrator.parentproject.activity.VideoPlayActivity;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.DownloadUtils;
import com.example.administrator.parentproject.utils.GlideLoadUtils;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {
    private List<Product> products;
    protected final String TAG = getClass().getSimpleName();
    /**
     * Shared between binding and click handlers. Both overwrite it, so it holds whichever item was
     * touched last.
     */
    private Product product;
    private Context context;
    TextView tv, qd, qx;
    /**
     * Set in onCreateViewHolder and read by showPop, so it is 0 before any holder exists.
     */
    int width;
    int height;

    public void setData(List<Product> data) {
        this.products = data;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for Glide loads and for starting activities from clicks.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.parent_item, parent, false);
        // The display comes from the activity that MyApplication reports as last, so one must
        // exist when rows are created.
        Display display = MyApplication.getInstance().getLastAct().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        product = products.get(position);

        // object must be non-null. News cards show content in name (title_tv) and the title in
        // title (parent_tv).
        if (product.object.equals("news")) {
            holder.title.setText(product.title);
            holder.name.setText(product.content);
            holder.from.setText("来源:"+product.from);
            holder.avatar.setVisibility(View.GONE);
            holder.name.setVisibility(View.VISIBLE);
            holder.readed.setVisibility(View.VISIBLE);
            holder.readed.setText(product.hint + "人已阅读");
        } else {
            if (product.object.equals("videos")){//班集摄影展示类
                holder.avatar.setVisibility(View.VISIBLE);
            }else {
                holder.avatar.setVisibility(View.GONE);
            }
            holder.from.setText("来源:"+product.from);
            holder.title.setText(product.title);
            holder.name.setVisibility(View.GONE);
            holder.readed.setVisibility(View.GONE);
            // The image is loaded for every non-news card, whether the image view is visible or
            // not.
            GlideLoadUtils.getInstance().glideLoad(context, product.imageUrl, holder.avatar,R.mipmap.video_default);
        }

        // The listener is replaced on every bind, so a tap uses this row's position.
        holder.linear.setOnClickListener(new View.OnClickListener() {//进入摄影或视频播放页
            @Override
            public void onClick(View v) {
                // The item is re-read at click time by the bound position. If the list changed
                // after binding, the click acts on whatever sits there now.
                final String object = products.get(position).object;
                product = products.get(position);
                if (object.equals("news")) {
                    Intent intent = new Intent(context, ParentWebActivity.class);
                    intent.putExtra("yun_url", product.fileUrl);
                    context.startActivity(intent);
                } else if (object.equals("videos")) {
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("fileUrl", product.fileUrl);
                    intent.putExtra("title", product.title);
                    intent.putExtra("from", product.from);
                    context.startActivity(intent);
                } else if (object.equals("others")) {//公告文件下载
                    // Only one download runs at a time. While DownloadUtils.isDowning is true, a
                    // toast asks the user to wait and no dialog opens.
                    if (DownloadUtils.isDowning) {
                        Toast.makeText(MyApplication.getContextObject(), "有文件正在下载，请稍后", Toast.LENGTH_SHORT).show();
                    } else {
                        showPop(products.get(position).fileUrl);//弹出对话框询问是够下载此文件
                    }
                } else {//后台公告文件只显示
                    Intent intent = new Intent(context, OfficeViewActivity.class);
                    intent.putExtra("fileUrl", product.fileUrl);
                    context.startActivity(intent);
                }
            }
        });
    }

    private void showPop(final String url) {//弹出对话框询问 --下载文件
        View view = View.inflate(MyApplication.getContextObject(), R.layout.zf_pop, null);
        tv = view.findViewById(R.id.tv);
        qd = view.findViewById(R.id.qd);
        qx = view.findViewById(R.id.qx);
        // The dialog takes width/4 and height/8 of the screen, each passed through
        // DensityUtil.dip2px. For example, a 1080×1920 screen gives 270 and 240 before conversion.
        newDialog = new DialogCircle(MyApplication.getInstance().getLastAct(),
                DensityUtil.dip2px(MyApplication.getInstance().getLastAct(), width / 4), DensityUtil.dip2px(MyApplication.getInstance().getLastAct(), height / 8), view, R.style.dialog);
        // Not cancelable, so the dialog closes only through the confirm or cancel button.
        newDialog.setCancelable(false);
        tv.setText("确认下载文件吗?");
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//下载文件
                // The download starts before the dialog is dismissed.
                DownloadUtils.downloadFile(url);
                newDialog.dismiss();
            }
        });
        newDialog.show();
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDialog.dismiss();
            }
        });
    }

    DialogCircle newDialog;

    @Override
    public int getItemCount() {
        // Returns 0 when setData has not been called or was given null.
        return products != null ? products.size() : 0;
    }

    /**
     * Caches the six view lookups once per inflated card so binds do not search again.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView name, title, readed,from;
        ImageView avatar;
        LinearLayout linear;

        ProductViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.title_tv);
            avatar = view.findViewById(R.id.parent_iv);
            title = view.findViewById(R.id.parent_tv);
            linear = view.findViewById(R.id.linear);
            readed = view.findViewById(R.id.readed);
            from = view.findViewById(R.id.from);
        }
    }
}
