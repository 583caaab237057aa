/*
 * Application entry point that builds the shared AppModel at startup, starts third-party SDKs only
 * when privacy consent is already stored, and applies default configuration on the first launch.
 * It keeps static access to itself and the model, and reacts to login errors by clearing the
 * session and opening the login screen.
 */
package com.solnodor.driver.base;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.component_base.base.BaseApplication;
import com.lm.component_base.util.utilcode.util.CrashUtils;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.solnodor.driver.configuration.CacheManager;
import com.solnodor.driver.configuration.entity.ConfigurationEntity;

public class MyYhdApp extends BaseApplication {
    private Handler handler;
    /**
     * This is the wx appId for login and pay.
     */
    public static final String AppId = "YOUR_WX_APP_ID";
    public static final String AMapWebKey = "YOUR_AMAP_WEB_KEY";
    /**
     * This is the dian appId for charge SDK.
     */
    public final static String kDianChannelId = "YOUR_KDIAN_CHANNEL_ID";


    private static MyYhdApp application;
    public static AppModel model;

    @Override
    protected void onLoginError() {
        super.onLoginError();
        if (null != model) {
            model.clear();
        }
        if (!isLoginShowing) {
            ARouter.getInstance().build("/login/loginActivity").navigation();
            isLoginShowing = true;
        }
    }

    public boolean isLoginShowing() {
        return isLoginShowing;
    }

    public void setLoginShowing(boolean loginShowing) {
        isLoginShowing = loginShowing;
    }

    /**
     * 如果登录页面正在显示，就要标记，防止重复显示
     */
    private boolean isLoginShowing = false;

    public static MyYhdApp getInstance() {
        return application;
    }

    /**
     * Logs when called before onCreate has built the model, but still returns null in that case.
     */
    public static AppModel getModel() {
        if (null == model) {
            Log.e("application", "appmodel is null");
        }
        return model;
    }

    /**
     * Logged in means a model exists and its access token is non-empty; AppModel.clear makes this
     * false.
     */
    public static boolean isLogin() {
        return null != model && !TextUtils.isEmpty(model.getAccess_token());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Must be assigned before ThirdSdkUtils runs, because its privacy calls read
        // MyYhdApp.getInstance().
        application = this;
        model = AppModel.init(this);
        CacheManager.init();
        if (model.isPrivacy_Agreed()) {
            ThirdSdkUtils.initSdks(this);
        }
        // Defaults are applied once: the flag is persisted as false right after, so later launches
        // take the else branch.
        if (model.isFirstStart()) {
            LogUtils.d("first start ---------> set default configuration");
            WelcomeActivity.updateConfiguration(ConfigurationEntity.getDefaultConfiguration());
            model.setFirstStart(false);
        } else {
            LogUtils.d("not first start ---------> not set default configuration");
        }

    }

    private void initCrash() {
        CrashUtils.init(new CrashUtils.OnCrashListener() {
            @Override
            public void onCrash(String errorInfo, Throwable e) {
            }
        });
    }
}
