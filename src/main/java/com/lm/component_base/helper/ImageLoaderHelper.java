/*
 * Shared entry point for loading an image address into an ImageView; Glide ties each request to
 * the given context's lifecycle.
 */
package com.lm.component_base.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide）。
 */
public class ImageLoaderHelper {

    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView target) {
        Glide.with(context).load(url).into(target);
    }
}
