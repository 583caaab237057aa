package com.solnodor.driver.order.mvp;

import com.lm.component_base.api.MyApi;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.home.entity.PriceDetailEntity;
import com.solnodor.driver.order.entity.OrderDetailEntity;
import com.solnodor.driver.order.entity.OrderRecordEntity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton holding the driver's order requests (module Dorder). Each one posts a MyApi message to
 * "/" and hands the parsed result to the caller's callback.
 */
public class OrderModel {

    private static OrderModel sOrderModel;

    private OrderModel() {
    }

    public static OrderModel getInstance() {
        if (sOrderModel == null) {
            sOrderModel = new OrderModel();
        }
        return sOrderModel;
    }

    /**
     * The driver's orders of one OrderType, one page at a time.
     */
    public void orderRecord(String type, int page, int pageSize, SimpleCallBack<List<OrderRecordEntity>> simpleCallBack) {
        String json = "";
        try {
            JSONObject data = new JSONObject();
            data.put("access_token", MyYhdApp.model.getAccess_token());
            data.put("type", type);
            data.put("page", page);
            data.put("page_size", pageSize);
            json = MyApi.getInstance().generateMessage("Dorder", "1001", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/")
                .upJson(json)
                .execute(simpleCallBack);
    }

    public void orderDetail(String orderSn, SimpleCallBack<OrderDetailEntity> simpleCallBack) {
        post("1002", orderSn, simpleCallBack);
    }

    public void getMoneyDetail(String orderSn, SimpleCallBack<PriceDetailEntity> simpleCallBack) {
        post("1003", orderSn, simpleCallBack);
    }

    /**
     * Takes a finished order out of the driver's records.
     */
    public void deleteOrder(String orderSn, SimpleCallBack<Object> simpleCallBack) {
        post("1005", orderSn, simpleCallBack);
    }

    /**
     * Moves the order on by one step (1 arrived at sender, 2 loaded, 3 arrived at receiver,
     * 4 finished with the photos' URLs).
     */
    public void confirm(int step, String orderSn, List<String> images, SimpleCallBack<Object> simpleCallBack) {
        String json = "";
        try {
            JSONObject data = new JSONObject();
            data.put("access_token", MyYhdApp.model.getAccess_token());
            data.put("order_sn", orderSn);
            data.put("step", step);
            data.put("images", new JSONArray(images));
            json = MyApi.getInstance().generateMessage("Dorder", "1004", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/")
                .upJson(json)
                .execute(simpleCallBack);
    }

    /**
     * Calls that send only the token and one order number.
     */
    private <T> void post(String code, String orderSn, SimpleCallBack<T> simpleCallBack) {
        String json = "";
        try {
            JSONObject data = new JSONObject();
            data.put("access_token", MyYhdApp.model.getAccess_token());
            data.put("order_sn", orderSn);
            json = MyApi.getInstance().generateMessage("Dorder", code, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasyHttp.post("/")
                .upJson(json)
                .execute(simpleCallBack);
    }
}
