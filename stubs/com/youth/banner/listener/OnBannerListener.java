package com.youth.banner.listener;

/** Replacement for the banner library's click listener (see com.youth.banner.Banner). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
