/*
 * Starts push, charging and crash-reporting SDKs and records privacy consent with the map and push
 * SDKs. initSdks may be called more than once: the consent calls run every time, while SDK setup
 * is guarded by a static flag so it runs once per process.
 */
package com.solnodor.driver.base;

import android.content.Context;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.kd.charge.entrance.KdCharge;
import com.kd.charge.entrance.config.ChargeConfiguration;
import com.lm.component_base.util.utilcode.util.CrashUtils;
import com.lm.component_base.util.utilcode.util.LogUtils;

public class ThirdSdkUtils {
    private static boolean isThirdSdkInited =false;
    public static boolean isIsThirdSdkInited(){
        return isThirdSdkInited;
    }

    /** 初始化第三方SDK，只执行一次 */
    public static  void initSdks(Context app){
        // Runs before the guard, so consent is re-sent on every call even when the SDKs are
        // already started.
        onUserAgreePrivacy();

        LogUtils.d("ThirdSdkUtils"," try initSdks ----------> ");
        if(isThirdSdkInited){
            return;
        }
        LogUtils.d("ThirdSdkUtils"," real start initSdks ############ ");
        /** 极光*/
        JPushInterface.setDebugMode(false);
        JPushInterface.init(app);

        initKDian(app);
        initCrash();
        // Set only after all setup returned; an exception above leaves it false, so a later call
        // tries again.
        isThirdSdkInited=true;
    }

    private static void initKDian(Context app) {
        ChargeConfiguration chargeConfiguration = new ChargeConfiguration.Builder()
                .context(app)
                .isDebug(false)
                .build();
        KdCharge.getInstance().init(chargeConfiguration);
    }
    private static void initCrash() {
        CrashUtils.init(new CrashUtils.OnCrashListener() {
            @Override
            public void onCrash(String errorInfo, Throwable e) {
            }
        });
    }
    /**
     * Relies on MyYhdApp.getInstance() being set, which onCreate does before calling initSdks.
     */
    public static   void onUserAgreePrivacy(){
        AMapLocationClient.updatePrivacyShow(MyYhdApp.getInstance(),true,true);
        AMapLocationClient.updatePrivacyAgree(MyYhdApp.getInstance(),true);
        ServiceSettings.updatePrivacyShow(MyYhdApp.getInstance(),true,true);
        ServiceSettings.updatePrivacyAgree(MyYhdApp.getInstance(),true);
        JCollectionAuth.setAuth(MyYhdApp.getInstance(), true);
    }

}
