/*
 * Binds a banner slide by loading the BannerEntity's image URL into the slide view with Glide. The
 * model must be a BannerEntity and the view an ImageView, otherwise the casts throw
 * ClassCastException.
 */
package com.solnodor.driver.home;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.stx.xhb.androidx.XBanner;
import com.solnodor.driver.home.entity.BannerEntity;

public class BannerImageLoad implements XBanner.XBannerAdapter {

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        BannerEntity bannerEntity = (BannerEntity) model;
        Glide.with(view.getContext())
                .load(bannerEntity.getXBannerUrl())
                .into((ImageView) view);
    }
}
