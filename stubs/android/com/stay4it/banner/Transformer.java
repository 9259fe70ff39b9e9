// Stand-in for the banner's Transformer (com.stay4it.banner), which no registry here serves: how one page gives
// way to the next. Default slides; DepthPage shrinks and fades the page that leaves.
package com.stay4it.banner;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };

    public static final ViewPager.PageTransformer DepthPage = (page, position) -> {
        if (position > 0 && position < 1) {
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        }
    };
}
