// Stand-in for the banner's OnBannerListener (com.stay4it.banner), which no registry here serves.
package com.stay4it.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
