/*
 * Hands a banner widget its picture and caption through the banner interface. The picture address
 * is returned as a plain string in the Object-typed slot.
 */
package com.solnodor.driver.home.entity;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

/**
 * A banner picture for BannerImageLoad.
 */
public class BannerEntity implements BaseBannerInfo {
    private String img_url;
    private String title;

    @Override
    public Object getXBannerUrl() {
        return img_url;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }
}
