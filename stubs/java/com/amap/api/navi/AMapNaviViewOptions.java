package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviViewOptions: view switches as plain state.
 */
public class AMapNaviViewOptions {
    boolean afterRouteAutoGray;
    boolean settingMenuEnabled = true;

    public void setAfterRouteAutoGray(boolean enabled) {
        afterRouteAutoGray = enabled;
    }

    public void setSettingMenuEnabled(boolean enabled) {
        settingMenuEnabled = enabled;
    }
}
