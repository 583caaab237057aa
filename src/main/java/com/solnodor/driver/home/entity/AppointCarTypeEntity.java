package com.solnodor.driver.home.entity;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.List;

/**
 * A car type of the charge standards, shown as one banner page, with its fee rows and a note on
 * added charges.
 */
public class AppointCarTypeEntity implements BaseBannerInfo {
    private String title;
    private String load;
    private String spec;
    private String volume;
    private String img_url;
    private String added;
    private List<ChildBean> child;

    public String getTitle() {
        return title;
    }

    public String getLoad() {
        return load;
    }

    public String getSpec() {
        return spec;
    }

    public String getVolume() {
        return volume;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAdded() {
        return added;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    @Override
    public Object getXBannerUrl() {
        return img_url;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }

    /**
     * A fee row: its name and price text.
     */
    public static class ChildBean {
        private String title;
        private String money;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }
    }
}
