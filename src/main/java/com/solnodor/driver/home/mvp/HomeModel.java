/*
 * Builds the JSON request payloads for the driver home screen and posts them through EasyHttp,
 * with one method per server call. Each method fills a JSONObject, usually starting with the
 * access token from MyYhdApp.model, and has MyApi wrap it with a service name and code string into
 * the message body. It then posts that body to the root path, and EasyHttp parses the response
 * into the caller's SimpleCallBack type. The presenters in this package reach it through the
 * lazily created shared instance, and it keeps no per-request state.
 */
package com.solnodor.driver.home.mvp;

import com.lm.component_base.api.MyApi;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.ConfigConstant;
import com.solnodor.driver.home.entity.AddressItemEntity;
import com.solnodor.driver.home.entity.GoodsTypeEntity;
import com.solnodor.driver.home.entity.HomeEntity;
import com.solnodor.driver.home.entity.UnreadEntity;
import com.solnodor.driver.notice.entity.NoticeEntity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.List;

import org.json.JSONObject;

public class HomeModel {


    /**
     * Created on the first getInstance call and reused by every later caller.
     */
    private static HomeModel sHomeModel;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private HomeModel() {

    }

    /**
     * Lazily creates the shared instance when it is first needed and returns the same object on
     * every later call.
     */
    public static HomeModel getInstance() {
        if (sHomeModel == null) {
            sHomeModel = new HomeModel();
        }
        return sHomeModel;
    }


    /**
     * Requests the unread notice count, and HomePresenter reads the num field from the result.
     */
    public void unread(SimpleCallBack<UnreadEntity> simpleCallBack) {
        String json = "";
        try {
            JSONObject data = new JSONObject();
            data.put("access_token", MyYhdApp.model.getAccess_token());
            // MyApi turns the service name, the code string and the data object into the message
            // body posted below.
            json = MyApi.getInstance().generateMessage("Notice", "1001", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every call in this class posts to the same root path, so only the service name and code
        // inside the body choose the server action.
        EasyHttp.post("/")
                .upJson(json)
                .execute(simpleCallBack);
    }


    /**
     * Fetches one page of grab-able orders with the filters the home screen passes through
     * unchanged.
     */
    public void getOrder(String city, int page, int page_size, String goodsType, String isUrgent, String min,
                         String max, String date, SimpleCallBack<HomeEntity> simpleCallBack) {
        String json = "";
        try {
            JSONObject data = new JSONObject();
            data.put("access_token", MyYhdApp.model.getAccess_token());
            data.put("page", page);
            data.put("page_size", page_size);
            // The filters are sent as given, and on Android's org.json a null value removes the
            // key, so a filter passed as null leaves its key out of the body.
            data.put("city", city);
            data.put("goods_type", goodsType);
            data.put("is_urgent", isUrgent);
            data.put("min", min);
            data.put("max", max);
            data.put("date", date);
            json = MyApi.getInstance().generateMessage("Dorder", "1009", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/")
                .upJson(json)
                .execute(simpleCallBack);
    }

    /**
     * Sends the driver's on or off work state together with the last stored location.
     */
    public void changeWorkState(String isWork, SimpleCallBack<Object> simpleCallBack) {
        String json = "";
        try {
            JSONObject data = new JSONObject();
            data.put("access_token", MyYhdApp.model.getAccess_token());
            data.put("is_work", isWork);
            // The location comes from ConfigConstant's last update rather than a fresh fix, so
            // pro, city, area and coordinates are whatever was stored last.
            AddressItemEntity entity = ConfigConstant.getLastUpdateLocation();
            data.put("pro", entity.getPro());
            data.put("city", entity.getCity());
            data.put("area", entity.getArea());
            data.put("latitude", entity.getLatitude());
            data.put("longitude", entity.getLongitude());
            json = MyApi.getInstance().generateMessage("Driver", "1021", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/")
                .upJson(json)
                .execute(simpleCallBack);
    }

    /**
     * Fetches the goods type list used to filter orders.
     */
    public void getGoodsType(SimpleCallBack<List<GoodsTypeEntity>> simpleCallBack) {
        String json = "";
        try {
            // The data object stays empty, so unlike the other calls here this request carries no
            // access token.
            JSONObject data = new JSONObject();
            json = MyApi.getInstance().generateMessage("Utils", "1009", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/")
                .upJson(json)
                .execute(simpleCallBack);
    }


    /**
     * 抢单
     */
    public void grabSheet(String orderSn, SimpleCallBack<Object> simpleCallBack) {
        // Sends the order number of the order the driver is grabbing.
        String json = "";
        try {
            JSONObject data = new JSONObject();
            data.put("access_token", MyYhdApp.model.getAccess_token());
            data.put("order_sn", orderSn);
            json = MyApi.getInstance().generateMessage("Dorder", "1011", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/")
                .upJson(json)
                .execute(simpleCallBack);
    }

    /**
     * Fetches one page of notices, with the same page and page_size semantics as getOrder.
     */
    public void noticeList(int page, int page_size, SimpleCallBack<List<NoticeEntity>> simpleCallBack) {
        String json = "";
        try {
            JSONObject data = new JSONObject();
            data.put("access_token", MyYhdApp.model.getAccess_token());
            data.put("page", page);
            data.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Notice", "1002", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/")
                .upJson(json)
                .execute(simpleCallBack);
    }

    /**
     * Fetches a single notice by its id.
     */
    public void noticeDetail(String noticeId, SimpleCallBack<NoticeEntity> simpleCallBack) {
        String json = "";
        try {
            JSONObject data = new JSONObject();
            data.put("access_token", MyYhdApp.model.getAccess_token());
            data.put("notice_id", noticeId);
            json = MyApi.getInstance().generateMessage("Notice", "1003", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/")
                .upJson(json)
                .execute(simpleCallBack);
    }

}
