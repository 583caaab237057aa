/* Stand-in for the AMap navigation SDK's AMapNaviViewOptions (the view stand-in has no switches). */
package com.amap.api.navi;

public class AMapNaviViewOptions {
    public void setAfterRouteAutoGray(boolean enabled) {
    }

    public void setSettingMenuEnabled(boolean enabled) {
    }
}
