/*
 * Singleton that sends the app's utility and driver requests. Each method puts its fields into a
 * JSONObject and wraps it with MyApi.generateMessage, which takes a module name ("Utils" or
 * "Driver") and a code. It then posts the resulting JSON to the same relative path "/" and
 * delivers the parsed typed result to the caller's SimpleCallBack. If building the body throws,
 * the error is printed and the request is still sent with texts at its initial value. upload is
 * the only method that instead posts a file as a form field to a separate host.
 */
package com.solnodor.driver.configuration;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.lm.component_base.api.MyApi;
import com.lm.component_base.util.UploadEntity;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.entity.CarTypeEntity;
import com.solnodor.driver.configuration.entity.ConfigurationEntity;
import com.solnodor.driver.configuration.entity.SpecialSpecification;
import com.solnodor.driver.configuration.entity.UpdateEntity;
import com.solnodor.driver.home.entity.AddressItemEntity;
import com.solnodor.driver.home.entity.ChargesNormalEntity;
import com.zaaach.citypicker.model.CityEntity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class UtilsModel {

    /**
     * These values match the type argument documented on getCode: 1 is verification, 2 is forgot
     * or modify password, 3 is change phone number.
     */
    public static final int CODE_TYPE_VERIFICATION = 1;
    public static final int CODE_TYPE_FORGET_OR_MODIFY = 2;
    public static final int CODE_TYPE_CHANGE_PHONE_NUM = 3;
    private static UtilsModel sConfigurationModle;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static UtilsModel getInstance() {
        if (sConfigurationModle == null)
            sConfigurationModle = new UtilsModel();
        return sConfigurationModle;
    }

    /**
     * 获取验证码
     *
     * @param mobile        手机号
     * @param type          验证码类型：1验证2找回密码或修改密码3修改手机号
     * @param simpleCallBack 获取服务器返回值
     */
    public void getCode(String mobile, int type, SimpleCallBack<Object> simpleCallBack) {
        //封装请求正文
        String texts = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mobile);
            jsonObject.put("type", type);
            texts = MyApi.getInstance().generateMessage("Utils", "1001", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every JSON call posts to this same path; the server tells operations apart by the module
        // and code inside the body.
        PostRequest post = EasyHttp.post("/");
        post.upJson(texts)
                .execute(simpleCallBack);

    }

    /**
     * app 版本更新
     *
     * @param version
     * @param simpleCallBack
     */
    public void checkUpdate(String version, SimpleCallBack<UpdateEntity> simpleCallBack) {
        //封装请求正文
        String texts = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", version);
            texts = MyApi.getInstance().generateMessage("Utils", "1002", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest post = EasyHttp.post("/");
        post.upJson(texts)
                .execute(simpleCallBack);
    }

    /**
     * 配置接口
     *
     * @param simpleCallBack
     */
    public void configuration(SimpleCallBack<ConfigurationEntity> simpleCallBack) {
        //封装请求正文
        String texts = "";
        try {
            JSONObject jsonObject = new JSONObject();

            // An empty object is sent because configuration takes no parameters. WelcomeActivity
            // copies the result into the shared model.
            texts = MyApi.getInstance().generateMessage("Utils", "1003", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest post = EasyHttp.post("/");
        post.upJson(texts)
                .execute(simpleCallBack);
    }

    /**
     * 特殊说明
     * @param simpleCallBack
     */
    public void specialSpecification(SimpleCallBack<List<SpecialSpecification>> simpleCallBack) {
// 封装请求正文
        String texts = "";
        try {
            JSONObject jsonObject = new JSONObject();

            texts = MyApi.getInstance().generateMessage("Utils", "1004", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest post = EasyHttp.post("/");
        post.upJson(texts)
                .execute(simpleCallBack);
    }

    /**
     * 热门城市列表接口
     *
     * @param simpleCallBack
     */
    public void hotCityList(SimpleCallBack<List<CityEntity>> simpleCallBack) {
        //封装请求正文
        String texts = "";
        try {
            JSONObject jsonObject = new JSONObject();

            texts = MyApi.getInstance().generateMessage("Utils", "1006", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest post = EasyHttp.post("/");
        post.upJson(texts)
                .execute(simpleCallBack);
    }

    /**
     * 车型列表
     *
     * @param simpleCallBack
     */
    public void carType(SimpleCallBack<List<CarTypeEntity>> simpleCallBack) {
        //封装请求正文
        String texts = "";
        try {
            JSONObject jsonObject = new JSONObject();

            texts = MyApi.getInstance().generateMessage("Utils", "1005", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest post = EasyHttp.post("/");
        post.upJson(texts)
                .execute(simpleCallBack);
    }

    /**
     * 拖车费用接口(普通)
     *
     * @param city           城市
     * @param simpleCallBack
     */
    public void getChargesNormal(String city, SimpleCallBack<ChargesNormalEntity> simpleCallBack) {
        //封装请求正文
        String texts = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("city", city);
            texts = MyApi.getInstance().generateMessage("Utils", "1008", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest post = EasyHttp.post("/");
        post.upJson(texts)
                .execute(simpleCallBack);
    }

    /***司机保存定位信息
     * @param userLocation
     */
    public void saveLocate( AddressItemEntity  userLocation) {
        //封装请求正文
        if (TextUtils.isEmpty(MyYhdApp.model.getAccess_token())) {
            // Without a stored access token nothing is sent, so locations are reported only for
            // logged-in drivers.
            return;
        }
        String texts = "";
        try {

            // Gson turns the entity into JSON, which is parsed into a JSONObject so that the token
            // can be added next to its fields. Gson omits null fields by default, so unset address
            // parts are not sent.
            JSONObject jsonObject = new JSONObject(new GsonBuilder().create().toJson(userLocation));
            jsonObject.put("access_token", MyYhdApp.model.getAccess_token());
            texts = MyApi.getInstance().generateMessage("Driver", "1020", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest post = EasyHttp.post("/");
        post.upJson(texts)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object t) {

                    }

                });
    }

    /**
     * 图片上传
     *
     * @param file
     * @param simpleCallBack
     */
    public void upload(String file, SimpleCallBack<UploadEntity> simpleCallBack) {
        LogUtils.d("文件路径：", file);
        File imageFile = new File(file);
        PostRequest post = EasyHttp.post("http://upload.app.example/");
        // The file is sent under the form field "image" instead of a JSON body. The caller's
        // callback receives the UploadEntity.
        post.params("image", imageFile, null)
                .execute(simpleCallBack);
    }

    /**
     * 绑定推送码
     *
     * @param simpleCallBack
     */
    public void bindPush(SimpleCallBack<Object> simpleCallBack) {
        //封装请求正文
        String texts = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The request pairs the login token with the stored push token, so the server can link
            // push messages to this driver's session.
            jsonObject.put("access_token", MyYhdApp.model.getAccess_token());
            jsonObject.put("JPush_tokens", MyYhdApp.getModel().getJPushToken());
            texts = MyApi.getInstance().generateMessage("Driver", "1022", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest post = EasyHttp.post("/");
        post.upJson(texts)
                .execute(simpleCallBack);
    }

    /**
     * 车牌号验证
     * @param carNum
     * @param simpleCallBack
     */
    public void  verificationCarNum(String carNum,SimpleCallBack<Object> simpleCallBack){
        String texts = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // The plate is sent under the key "car_number", and the caller's callback gets the
            // server's result.
            jsonObject.put("car_number",carNum);
            texts = MyApi.getInstance().generateMessage("Utils", "1010", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostRequest post = EasyHttp.post("/");
        post.upJson(texts)
                .execute(simpleCallBack);
    }
}
