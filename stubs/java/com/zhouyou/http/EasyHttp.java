/* Stand-in for RxEasyHttp's EasyHttp (com.zhouyou.http): one OkHttpClient (plain, so the JVM's
 * http.proxyHost/http.proxyPort apply), a global base URL and the interceptors the application adds. */
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.request.CustomRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class EasyHttp {

    private static final EasyHttp INSTANCE = new EasyHttp();

    private final List<Interceptor> interceptors = new ArrayList<>();
    private String baseUrl;
    private OkHttpClient client;

    private EasyHttp() {
    }

    /** Nothing here needs the application; kept for the caller's start-up sequence. */
    public static void init(Application app) {
    }

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
        return this;
    }

    public static String getBaseUrl() {
        return INSTANCE.baseUrl;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (INSTANCE.client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.interceptors().addAll(INSTANCE.interceptors);
            INSTANCE.client = builder.build();
        }
        return INSTANCE.client;
    }

    /** A relative url is resolved against the base URL; an absolute one is kept. */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static CustomRequest custom() {
        return new CustomRequest();
    }
}
