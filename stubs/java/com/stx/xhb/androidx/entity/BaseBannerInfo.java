/* Stand-in for XBanner's BaseBannerInfo: what a banner page's model offers. */
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
