/*
 * Fills its area with one centre-cropped image and swaps it to the background matching the current
 * banner index. setBannerBackBg sets the image list, and LoopLayout calls onBannerSelected on each
 * page change.
 */
package valmelio.net.chatroom.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图后面的背景: 显示与当前轮播图同序号的背景图
 */
public class BannerBgContainer extends FrameLayout {
    private final ImageView background;
    private final List<Object> images = new ArrayList<>();

    public BannerBgContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerBackBg(Context context, List<Object> imgs) {
        images.clear();
        images.addAll(imgs);
        // Shows the first background at once, before any page change arrives.
        onBannerSelected(0);
    }

    /** 轮播换到第 index 张时调用 */
    public void onBannerSelected(int index) {
        // Returns early on an empty list, which also keeps the modulo below from dividing by zero.
        if (!images.isEmpty()) {
            // The index wraps around the list, so there can be fewer backgrounds than banners:
            // with 3 images, banner 4 shows image 4 % 3 = 1.
            Glide.with(getContext()).load(images.get(index % images.size())).into(background);
        }
    }
}
