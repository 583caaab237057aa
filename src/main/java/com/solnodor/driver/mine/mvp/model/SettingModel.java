/*
 * Builds and posts the resetAccount, loginOut and saveLcoal requests using the same steps as
 * MineModel. Fields go into a JSONObject with the access token, MyApi.generateMessage wraps them
 * with service Driver and a code, and the string is posted to "/" with the response delivered to
 * the caller's callback. One shared instance is created lazily by getInstance and reused.
 */
package com.solnodor.driver.mine.mvp.model;

import com.lm.component_base.api.MyApi;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.home.entity.AddressItemEntity;
import com.solnodor.driver.mine.entity.ResetAccountEntity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONObject;

public class SettingModel {
    private SettingModel(){

    }
    /**
     * Creates the shared instance on the first call, and later calls return the same object.
     */
    public static SettingModel getInstance(){
        if(sSettingModel==null){
            sSettingModel = new SettingModel();
        }
        return sSettingModel;
    }
    private static SettingModel sSettingModel;

    /**
     * Sends only the token with code 1023 and expects a ResetAccountEntity.
     */
    public void resetAccount(SimpleCallBack<ResetAccountEntity> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.model.getAccess_token());
            strJson=MyApi.getInstance().generateMessage("Driver","1023",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Sends only the token with code 1019, and the callback's result type is left as Object.
     */
    public void loginOut(SimpleCallBack<Object> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.model.getAccess_token());
            // The token is read here, at call time, so it must still be set in MyYhdApp's model
            // when this runs.
            strJson=MyApi.getInstance().generateMessage("Driver","1019",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Copies five fields of entity into the body with code 1020. entity must be non-null, and any
     * getter that returns null leaves its key out of the body.
     */
    public void saveLcoal(AddressItemEntity entity,SimpleCallBack<Object> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.model.getAccess_token());
            mainObject.put("pro", entity.getPro());
            mainObject.put("city", entity.getCity());
            mainObject.put("area", entity.getArea());
            mainObject.put("longitude", entity.getLongitude());
            mainObject.put("latitude", entity.getLatitude());
            // Coordinates and region names are sent exactly as the entity holds them, with no
            // conversion or range check here.
            strJson=MyApi.getInstance().generateMessage("Driver","1020",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }
}
