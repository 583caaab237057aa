/* Stand-in for RxEasyHttp's SimpleCallBack: onSuccess(data) or onError, then onCompleted, all on the
 * main thread. T is read from the anonymous subclass's generic superclass (raw use gives Object). */
package com.zhouyou.http.callback;

import android.util.Log;

import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T t);

    public void onError(ApiException e) {
        Log.w("EasyHttp", "request failed: " + e.getDisplayMessage());
    }

    public void onCompleted() {
    }

    public Type getType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != SimpleCallBack.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        return Object.class;
    }
}
