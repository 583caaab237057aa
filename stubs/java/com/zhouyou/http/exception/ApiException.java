/* Stand-in for RxEasyHttp's ApiException: a failed call, with the server's msg (or a readable network
 * error) as message and display message, and the server's code (or the HTTP status, or -1). */
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return getMessage();
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException("服务器错误(" + ((HttpException) e).code() + ")", ((HttpException) e).code());
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException("网络连接超时，请稍后再试", -1);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException("网络连接失败，请检查网络", -1);
        }
        if (e instanceof JsonParseException) {
            return new ApiException("数据解析错误", -1);
        }
        return new ApiException(e.getMessage() != null ? e.getMessage() : "未知错误", -1);
    }
}
