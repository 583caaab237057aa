/*
 * Builds and posts each profile, wallet, bank card and account request, and hands the response to
 * the caller's SimpleCallBack, typed by its generic parameter. Every JSON method runs the same
 * steps in order: put fields into a JSONObject, pass it with a service name and a code to
 * MyApi.generateMessage, then post the returned string as the JSON body to the path "/". Requests
 * therefore differ only in their body content. Every call except getCode and the File overload of
 * uploadHead reads the access token from MyYhdApp's model at call time and puts it in the body.
 * One shared instance is created lazily by getInstance.
 */
package com.solnodor.driver.mine.mvp.model;

import com.lm.component_base.api.MyApi;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.mine.entity.BankCardListEntity;
import com.solnodor.driver.mine.entity.MineEntity;
import com.solnodor.driver.mine.entity.MyCarEntity;
import com.solnodor.driver.mine.entity.PutForwardEntity;
import com.solnodor.driver.mine.entity.PutForwardRecordListEntity;
import com.solnodor.driver.mine.entity.SettingEntity;
import com.solnodor.driver.mine.entity.UploadImageEntity;
import com.solnodor.driver.mine.entity.UploadImageEntity2;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class MineModel {
    /**
     * Private, so instances come only from getInstance.
     */
    private MineModel(){

    }
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static MineModel getInstance(){
        if(sMineModel==null){
            sMineModel = new MineModel();
        }
        return sMineModel;
    }
    /**
     * Holds the shared instance and stays null until getInstance first runs.
     */
    private static MineModel sMineModel;

    /**
     * Requests a code for the given mobile under service Utils with code 1001. Unlike the Driver
     * calls, it sends no access token, and the type field is fixed at 3.
     */
    public void getCode(String mobile,SimpleCallBack<Object> callBack){
        // If building the message throws, the catch only prints the trace, and the request below
        // is still posted with this initial value as its body.
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            // A null mobile drops the key from the body, because JSONObject.put with a null value
            // removes the mapping.
            mainObject.put("mobile",mobile);
            mainObject.put("type",3);
            strJson=MyApi.getInstance().generateMessage("Utils","1001",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The same relative path serves every JSON call, so the body fields alone distinguish one
        // request from another.
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        // execute returns at once, and the response or error reaches callBack later.
        postRequest.execute(callBack);
    }


    /**
     * Fetches a MineEntity with code 1006, sending only the access token.
     */
    public void getMineInfo(SimpleCallBack<MineEntity> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.model.getAccess_token());
            strJson=MyApi.getInstance().generateMessage("Driver","1006",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Sends only the token with code 1007 and expects a PutForwardEntity. The amount and bank id
     * are sent separately by putForwardSubmit with code 1008.
     */
    public void putForward(SimpleCallBack<PutForwardEntity> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.model.getAccess_token());
            strJson=MyApi.getInstance().generateMessage("Driver","1007",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    public void putForwardSubmit(String money,String bankId,SimpleCallBack<Object> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.model.getAccess_token());
            // money and bankId are passed through unchanged as strings, with no format or range
            // check here.
            mainObject.put("money",money);
            mainObject.put("bank_id",bankId);
            strJson=MyApi.getInstance().generateMessage("Driver","1008",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * One body serves both cases: the token and all four card fields are always sent, including
     * bank_id, and only the message code depends on type.
     */
    public void addOrEditBankCard(int type, String bank_user_name, String bank_name, String card_nums, String bank_id,SimpleCallBack<Object> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.model.getAccess_token());
            mainObject.put("bank_user_name",bank_user_name);
            mainObject.put("bank_name",bank_name);
            mainObject.put("card_nums",card_nums);
            mainObject.put("bank_id",bank_id);
            // A type of 1 yields code 1011, and any other value (for example 2 or 0) yields 1012.
            strJson=MyApi.getInstance().generateMessage("Driver",type == 1?"1011":"1012",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Fetches the bank card list with code 1010. The callback's List type tells the library how to
     * parse the response.
     */
    public void myBankCard(SimpleCallBack<List<BankCardListEntity>> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.model.getAccess_token());
            strJson=MyApi.getInstance().generateMessage("Driver","1010",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Fetches one page of records with code 1009. For example, page 2 with pageSize 10 puts page=2
     * and page_size=10 in the body, with no bounds check on either value.
     */
    public void putforwardRecord(int page,int pageSize,SimpleCallBack<List<PutForwardRecordListEntity>> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.getModel().getAccess_token());
            mainObject.put("page",page);
            mainObject.put("page_size",pageSize);
            strJson=MyApi.getInstance().generateMessage("Driver","1009",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Fetches a MyCarEntity with code 1013, using only the token.
     */
    public void myCar(SimpleCallBack<MyCarEntity> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.model.getAccess_token());
            strJson=MyApi.getInstance().generateMessage("Driver","1013",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Loads a SettingEntity with code 1014, using only the token.
     */
    public void setting(SimpleCallBack<SettingEntity> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.model.getAccess_token());
            strJson=MyApi.getInstance().generateMessage("Driver","1014",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Posts the file as multipart form data under the field image, named by the file's own name.
     * It sends no token and skips the generateMessage wrapper.
     */
    public void uploadHead(File file, SimpleCallBack<UploadImageEntity> callBack){
        // Uses a full address here instead of the shared "/" path of the other calls.
        PostRequest postRequest = EasyHttp.post("http://upload.example/");
        // file must be non-null, because getName is called on it directly.
        postRequest.params("image", file, file.getName(), null);
        postRequest.execute(callBack);
    }

    /**
     * This overload is chosen for a String argument: it sends the value as avatar with code 1015
     * and expects UploadImageEntity2, not the UploadImageEntity of the File overload.
     */
    public void uploadHead(String url, SimpleCallBack<UploadImageEntity2> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.getModel().getAccess_token());
            mainObject.put("avatar",url);
            strJson=MyApi.getInstance().generateMessage("Driver","1015",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    public void changeNickName(String nickName,SimpleCallBack<Object> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.getModel().getAccess_token());
            // The nickname goes under the key nick_name, and a null value leaves the key out.
            mainObject.put("nick_name",nickName);
            strJson=MyApi.getInstance().generateMessage("Driver","1016",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Sends sex as the given string with code 1017, with no mapping or validation of its value
     * here.
     */
    public void changeSex(String sex,SimpleCallBack<Object> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.getModel().getAccess_token());
            mainObject.put("sex",sex);
            strJson=MyApi.getInstance().generateMessage("Driver","1017",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Sends the new mobile and its code with message code 1018.
     */
    public void changeMobile(String mobile,String code,SimpleCallBack<Object> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.getModel().getAccess_token());
            mainObject.put("mobile",mobile);
            // The verification code is stored under the key captcha, not code.
            mainObject.put("captcha",code);
            strJson=MyApi.getInstance().generateMessage("Driver","1018",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

    /**
     * Sends the driver's name and company name as Driver/1025.
     */
    public void submitInfo(String name,String company_name,SimpleCallBack<Object> callBack){
        String strJson = "";
        try{
            JSONObject mainObject = new JSONObject();
            mainObject.put("access_token", MyYhdApp.getModel().getAccess_token());
            // A null name or company_name leaves that key out of the body rather than sending an
            // empty field.
            mainObject.put("name",name);
            mainObject.put("company_name",company_name);
            strJson=MyApi.getInstance().generateMessage("Driver","1025",mainObject);
        }catch (Exception e){
            e.printStackTrace();
        }
        PostRequest postRequest = EasyHttp.post("/");
        postRequest.upJson(strJson);
        postRequest.execute(callBack);
    }

}
