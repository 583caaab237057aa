/* Stand-in for RxEasyHttp's PostRequest: posts a JSON string (upJson) or multipart files (params) through
 * EasyHttp's OkHttpClient off the main thread, unwraps the {code, msg, data} answer with Gson and delivers
 * the result on the main thread. */
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLConnection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private String json = "";
    private MultipartBody.Builder multipart;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /** The progress callback is never used here (every caller passes null). */
    public PostRequest params(String key, File file, Object progressCallBack) {
        return params(key, file, file.getName(), progressCallBack);
    }

    public PostRequest params(String key, File file, String fileName, Object progressCallBack) {
        if (multipart == null) {
            multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        }
        String type = URLConnection.guessContentTypeFromName(fileName);
        multipart.addFormDataPart(key, fileName,
                RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        return this;
    }

    public <T> Disposable execute(SimpleCallBack<T> callBack) {
        Type type = callBack.getType();
        return Observable.fromCallable(() -> {
            try {
                return (Object) parse(type);
            } catch (Exception e) {
                return ApiException.handleException(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof ApiException) {
                        callBack.onError((ApiException) result);
                    } else {
                        @SuppressWarnings("unchecked") T data = ((ApiResult<T>) result).getData();
                        callBack.onSuccess(data);
                    }
                    // Runs after onError too, unlike RxEasyHttp, where a failed call ends at
                    // onError and onCompleted is not called.
                    callBack.onCompleted();
                });
    }

    /** Emits the answer's data (an error when it carries none), subscribed on io and observed on main. */
    public <T> Observable<T> execute(CallClazzProxy<? extends ApiResult<T>, T> proxy) {
        return Observable.fromCallable(() -> {
            ApiResult<T> result = parse(proxy.getType());
            return result.getData();
        }).onErrorResumeNext((Throwable e) -> Observable.error(ApiException.handleException(e)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private <T> ApiResult<T> parse(Type dataType) throws Exception {
        RequestBody body = multipart != null ? multipart.build() : RequestBody.create(JSON, json);
        HttpUrl target = HttpUrl.parse(url);
        if (target == null) {
            target = HttpUrl.get(EasyHttp.getBaseUrl()).resolve(url);
        }
        Request request = new Request.Builder().url(target).post(body).build();
        try (Response response = EasyHttp.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException("服务器错误(" + response.code() + ")", response.code());
            }
            ApiResult<T> result = new Gson().fromJson(response.body().string(),
                    TypeToken.getParameterized(ApiResult.class, dataType).getType());
            if (result.getCode() != 0) {
                throw new ApiException(result.getMsg(), result.getCode());
            }
            return result;
        }
    }
}
