/*
 * Sets up shared services at startup and watches every HTTP response for a login-expired code,
 * forwarding it to the main thread.
 */
package com.lm.component_base.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lm.component_base.api.MyApi;
import com.lm.component_base.util.utilcode.util.Utils;
import com.zhouyou.http.EasyHttp;

import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Application 基类：初始化工具类、EasyHttp（MyApi 的地址和登录失效拦截器）与 ARouter。
 * 任何应答的 code 为 401 时，在主线程调用 onLoginError()。
 */
public class BaseApplication extends Application {

    private static final int CODE_LOGIN_INVALID = 401;

    /**
     * The interceptor is added once per process and always reports to the latest application.
     */
    private static BaseApplication current;
    private static boolean interceptorAdded;

    /**
     * Runs on the network thread. peekBody copies up to 1 MB of the body without consuming it, so
     * the caller still reads the full response. A 401 code posts onLoginError to the main looper,
     * so subclasses may touch UI.
     */
    private static final Interceptor LOGIN_INTERCEPTOR = chain -> {
        Response response = chain.proceed(chain.request());
        try {
            JSONObject body = new JSONObject(response.peekBody(1024 * 1024).string());
            if (body.optInt("code") == CODE_LOGIN_INVALID) {
                new Handler(Looper.getMainLooper()).post(() -> current.onLoginError());
            }
        } catch (Exception ignored) {
            // not a JSON envelope
        }
        return response;
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so the interceptor's posted callback reaches this
        // instance.
        current = this;
        // Utils is initialised first because the utilcode helpers read the application through
        // Utils.getApp.
        Utils.init(this);
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(MyApi.BASE_URL);
        // The flag keeps the static interceptor from being registered twice, which would report
        // each 401 twice.
        if (!interceptorAdded) {
            EasyHttp.getInstance().addInterceptor(LOGIN_INTERCEPTOR);
            interceptorAdded = true;
        }
        ARouter.init(this);
    }

    /**
     * 登录失效（应答 code 401）时调用，子类处理。
     */
    protected void onLoginError() {
    }
}
