/* Stand-in for RxEasyHttp's CustomRequest: a Retrofit (RxJava 2 call adapter, the caller's converters) over
 * EasyHttp's OkHttpClient and base URL, with url parameters collected in HttpParams. */
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class CustomRequest {
    private final Retrofit.Builder builder = new Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    private final HttpParams params = new HttpParams();
    private Retrofit retrofit;

    public CustomRequest addConverterFactory(Converter.Factory factory) {
        builder.addConverterFactory(factory);
        return this;
    }

    public CustomRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public CustomRequest build() {
        retrofit = builder.baseUrl(EasyHttp.getBaseUrl()).client(EasyHttp.getOkHttpClient()).build();
        return this;
    }

    public HttpParams getParams() {
        return params;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * Only moves subscription to io and delivery to the main thread, unlike RxEasyHttp, whose call
     * also turns errors into ApiException and retries failed calls.
     */
    public <T> Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
