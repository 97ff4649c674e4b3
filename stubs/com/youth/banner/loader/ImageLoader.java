package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Replacement for the banner library's picture loader (see com.youth.banner.Banner). */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
