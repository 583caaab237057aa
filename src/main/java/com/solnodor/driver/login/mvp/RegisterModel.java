/*
 * Sends the driver registration requests: the agent lookup, the basic-info step and the final
 * registration step. Each method turns its input into a JSONObject, wraps it with
 * MyApi.generateMessage using the Driver module and an operation code, and POSTs the result to "/"
 * through EasyHttp. The response is parsed into the callback's generic type. The model is a lazily
 * created single instance.
 */
package com.solnodor.driver.login.mvp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lm.component_base.api.MyApi;
import com.solnodor.driver.login.entity.AgentDataEntity;
import com.solnodor.driver.login.entity.RegisterRequestEntity;
import com.solnodor.driver.login.entity.RegisterStep1Request;
import com.solnodor.driver.login.entity.RegisterStep1Result;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.List;

import org.json.JSONObject;

public class RegisterModel {
    private static RegisterModel mRegisterModel;

    /**
     * Returns the shared instance and creates it on the first call.
     */
    public static RegisterModel getInstance() {
        if (mRegisterModel == null) {
            mRegisterModel = new RegisterModel();
        }
        return mRegisterModel;
    }

    //获取代理商数据
    public void getAgentsData(String province, String city, String town,
                              SimpleCallBack<List<AgentDataEntity>> callBack) {
        // If building the message throws, the empty string is still posted.
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The body holds only the keys "pro" and "city".
            jsonObject.put("pro", province);
            jsonObject.put("city", city);
            message = MyApi.getInstance().generateMessage("Driver", "1024", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/").upJson(message).execute(callBack);
    }

    //基本信息注册
    public void registerStep1(RegisterStep1Request entity, SimpleCallBack<RegisterStep1Result> callBack) {
        String message = "";
        try {
            Gson gson = new GsonBuilder().create();
            // The entity is serialized with Gson and then reparsed into a JSONObject, so the
            // request keys are whatever Gson writes for the entity's fields.
            JSONObject jsonObject = new JSONObject(gson.toJson(entity));
            message = MyApi.getInstance().generateMessage("Driver", "1001", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/").upJson(message).execute(callBack);
    }

    //注册
    public void registerStep2(RegisterRequestEntity entity, SimpleCallBack<Object> callBack) {
        String message = "";
        try {
            Gson gson = new GsonBuilder().create();
            // This is the same Gson round trip as step 1, sent under code 1002 instead of 1001.
            JSONObject jsonObject = new JSONObject(gson.toJson(entity));
            message = MyApi.getInstance().generateMessage("Driver", "1002", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/").upJson(message).execute(callBack);
    }

}
