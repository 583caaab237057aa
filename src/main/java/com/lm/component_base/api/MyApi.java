/*
 * Builds request bodies as JSON strings through one shared instance, wrapping the caller's data
 * under fixed keys.
 */
package com.lm.component_base.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口地址与请求报文：每个请求都以 {"module":..,"code":..,"data":{..}} 的 JSON 发到 BASE_URL 的 "/"。
 */
public class MyApi {

    public static final String BASE_URL = "http://api.app.example/";

    private static final MyApi INSTANCE = new MyApi();

    public static MyApi getInstance() {
        return INSTANCE;
    }

    /**
     * For module "user", code "login" and data {"id":1}, this returns the string form of
     * {"module":"user","code":"login","data":{"id":1}}.
     */
    public String generateMessage(String module, String code, JSONObject data) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("module", module);
        message.put("code", code);
        message.put("data", data);
        return message.toString();
    }
}
