/*
 * Full-screen image viewer that pages through the imgs list from the given index and shows a
 * position counter. Each page is a new ImageView filled by Glide and removed again when the pager
 * drops it. Tapping any image closes the screen.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;

import java.util.ArrayList;

/**
 * 看大图: 从第 index 张开始左右翻看 imgs; 服务器上的相对路径前面补上图片服务器的地址
 */
public class PhotoViewActivity extends BaseActivity {
    /**
     * Prefix for image paths that are neither full addresses nor local paths or content URIs.
     */
    private static final String IMAGE_HOST = "http://api.parent-app.example/";
    /**
     * Filled by ButterKnife.bind in BaseActivity.onCreate, before initData runs.
     */
    @BindView(R.id.vp_photo_view)
    ViewPager vp;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    @Override
    public int intiLayout() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initData() {
        final ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoViewActivity.this);
                String path = imgs.get(position);
                // Paths starting with http, / or content: are loaded as given. Any other path,
                // e.g. upload/a.jpg, is taken as relative and gets IMAGE_HOST in front.
                boolean whole = path.startsWith("http") || path.startsWith("/") || path.startsWith("content:");
                Glide.with(PhotoViewActivity.this).load(whole ? path : IMAGE_HOST + path).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + imgs.size());
            }
        });
        // The counter is set by hand because setCurrentItem on the already current page 0 fires no
        // onPageSelected. E.g. index 2 with 5 images shows 3/5.
        int index = getIntent().getIntExtra("index", 0);
        vp.setCurrentItem(index);
        tvIndex.setText((index + 1) + "/" + imgs.size());
    }

    /**
     * Nothing to wire here; each image closes the screen itself.
     */
    @Override
    public void setListener() {
    }
}
