/*
 * Builds the JSON request bodies for password login, password change, password reset and logout,
 * and sends each one as a POST to "/" through EasyHttp. Each method fills a JSONObject, wraps it
 * with MyApi.generateMessage using a module name and an operation code, and passes the response to
 * the caller's SimpleCallBack. Every call except loginWithPass reads the access token from the
 * shared MyYhdApp.model. That token is stored there when a password login succeeds, so those calls
 * depend on an earlier login.
 */
package com.solnodor.driver.login.mvp;

import com.lm.component_base.api.MyApi;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.login.entity.LoginEntity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;

import org.json.JSONObject;

//登录相关接口
public class LoginModel {
    private static LoginModel mLoginModel;

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static LoginModel getInstance() {
        if (mLoginModel == null) {
            mLoginModel = new LoginModel();
        }
        return mLoginModel;
    }

    //修改密码
    public void setPassword(String password, SimpleCallBack<Object> callBack) {
        // The message starts empty, so if building the JSON or calling generateMessage throws, the
        // exception is only printed and an empty body is still posted below.
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The token comes from app-wide state rather than from a parameter, so its value is
            // whatever was stored last.
            jsonObject.put("access_token", MyYhdApp.model.getAccess_token());
            jsonObject.put("password", password);
            message = MyApi.getInstance().generateMessage("Member", "1017", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/").upJson(message).execute(callBack);
    }

    //密码登录
    public void loginWithPass(String phone, String password, SimpleCallBack<LoginEntity> callBack) {
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", phone);
            jsonObject.put("password", password);
            // No access token is sent here, because the login response is what supplies the token.
            message = MyApi.getInstance().generateMessage("Driver", "1003", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/").upJson(message).execute(callBack);
    }

    //忘记密码-申请重置密码
    public void forgetVerification(String phone, String code, String idNum, SimpleCallBack<Object> callBack) {
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("access_token", MyYhdApp.model.getAccess_token());
            jsonObject.put("mobile", phone);
            jsonObject.put("captcha", code);
            jsonObject.put("id_num", idNum);
            message = MyApi.getInstance().generateMessage("Driver", "1004", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/").upJson(message).execute(callBack);
    }

    //忘记密码-申请重置密码
    public void forgetVerification(String phone, String code, String idNum, String newPassword,
                                   String confirmPassword, SimpleCallBack<Object> callBack) {
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("access_token", MyYhdApp.model.getAccess_token());
            jsonObject.put("mobile", phone);
            jsonObject.put("captcha", code);
            jsonObject.put("id_num", idNum);
            jsonObject.put("new_password", newPassword);
            jsonObject.put("confirm_password", confirmPassword);
            message = MyApi.getInstance().generateMessage("Driver", "1005", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/").upJson(message).execute(callBack);
    }

    //登出
    public void loginOut(SimpleCallBack<Object> callBack) {
        // Logout sends only the access token, under the Member module with code 1011.
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("access_token", MyYhdApp.model.getAccess_token());
            message = MyApi.getInstance().generateMessage("Member", "1011", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/").upJson(message).execute(callBack);
    }

}
