/*
 * Builds a looping image banner from a ViewPager with a row of indicator dots laid over its bottom
 * edge. Callers set options and listeners first, then call initializeData, then setLoopData, and
 * then startLoop. The pager's page-change callback drives select, which recolours the dots and
 * tells an optional BannerBgContainer to show the matching background. One main-looper Runnable
 * advances the page and posts itself again, and detaching the view removes it.
 */
package valmelio.net.chatroom.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import valmelio.net.chatroom.banner.bean.BannerInfo;
import valmelio.net.chatroom.banner.listener.OnBannerItemClickListener;
import valmelio.net.chatroom.banner.view.BannerBgContainer;

/**
 * 循环轮播: 每隔 loop_ms 换下一张, 最后一张后回到第一张; 下方的点标出当前一张, 背景随之更换, 点图通知监听者
 */
public class LoopLayout extends FrameLayout {
    /**
     * Runs the timer on the main looper, so page changes happen on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps its own copy of the banners, and both the adapter and the click callback read from it.
     */
    private final ArrayList<BannerInfo> data = new ArrayList<>();
    private ViewPager pager;
    private LinearLayout indicator;
    /**
     * The gap between automatic page changes, in milliseconds.
     */
    private int loopMs = 3000;
    /**
     * Adds to the first delay only: startLoop waits loopMs plus this value before the first
     * change, which is 3000 + 400 = 3400 ms by default.
     */
    private int loopDuration = 400;
    private boolean scaleAnimation;
    private LoopStyle loopStyle = LoopStyle.Empty;
    private IndicatorLocation indicatorLocation = IndicatorLocation.Center;
    private OnDefaultImageViewLoader imageLoader;
    private OnBannerItemClickListener clickListener;
    private BannerBgContainer bgContainer;
    /**
     * Moves to the next page and reschedules itself on every run, so once started it keeps running
     * until startLoop restarts it or the view detaches.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one banner there is nowhere to move, but the runnable still reposts
            // itself, so the timer keeps running.
            if (data.size() > 1) {
                // The modulo wraps the last page back to 0 with a smooth scroll: with 3 banners,
                // page 2 goes to (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
            }
            handler.postDelayed(this, loopMs);
        }
    };

    public LoopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoop_ms(int loopMs) {
        this.loopMs = loopMs;
    }

    public void setLoop_duration(int loopDuration) {
        this.loopDuration = loopDuration;
    }

    public void setScaleAnimation(boolean scaleAnimation) {
        this.scaleAnimation = scaleAnimation;
    }

    public void setLoop_style(LoopStyle loopStyle) {
        this.loopStyle = loopStyle;
    }

    public void setIndicatorLocation(IndicatorLocation location) {
        indicatorLocation = location;
    }

    public void setOnLoadImageViewListener(OnDefaultImageViewLoader loader) {
        imageLoader = loader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        clickListener = listener;
    }

    public void setBannerBgContainer(BannerBgContainer container) {
        bgContainer = container;
    }

    /** 建好翻页和指示点 */
    public void initializeData(Context context) {
        // Calling this again throws away the previous pager and dot row, along with their adapter.
        removeAllViews();
        pager = new ViewPager(context);
        // A view needs an id for the framework to save and restore its state.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // indicatorLocation is read only here, so setIndicatorLocation must run before
        // initializeData to have any effect.
        int gravity = indicatorLocation == IndicatorLocation.Left ? Gravity.START
                : indicatorLocation == IndicatorLocation.Right ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | gravity));
        // scaleAnimation and loopStyle are read on every transform, so changing them later takes
        // effect on the next scroll.
        pager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The offset is capped at 1, so a page shrinks to 90% at most: at position 0.5 the
                // scale is 1 - 0.05 = 0.95.
                float scale = scaleAnimation ? 1 - 0.1f * Math.min(1, Math.abs(position)) : 1;
                page.setScaleX(scale);
                page.setScaleY(scale);
                // With Depth, alpha falls as the page moves from centre, to 0.5 at a half-page
                // offset and 0 at a full page or beyond.
                page.setAlpha(loopStyle == LoopStyle.Depth ? 1 - Math.min(1, Math.abs(position)) : 1);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Needs initializeData first, because indicator and pager are null before it runs.
     */
    public void setLoopData(ArrayList<BannerInfo> banners) {
        data.clear();
        data.addAll(banners);
        indicator.removeAllViews();
        // Adds one dot per banner; its colour is set later in select.
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            // The sizes and margins are raw pixels, so the dots look smaller on denser screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(6, 6, 6, 12);
            indicator.addView(dot, params);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // With no loader set, the page stays an empty ImageView.
                if (imageLoader != null) {
                    imageLoader.onLoadImageView(image, data.get(position).url);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // Passes the live list, so it changes if setLoopData is called again.
                            clickListener.onBannerClick(position, data);
                        }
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
        // The pager does not report its initial page as selected, so the first dot and the first
        // background are set here.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Builds a fresh oval for each dot on every call: the current dot is opaque white and
            // the others are white at alpha 0x80, about half transparent.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            indicator.getChildAt(i).setBackground(dot);
        }
        if (bgContainer != null) {
            bgContainer.onBannerSelected(position);
        }
    }

    /**
     * Removing the runnable first means repeated calls never stack up more than one timer.
     */
    public void startLoop() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, loopMs + loopDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting runnable, so a detached banner no longer changes pages.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
