/*
 * Asks the AMap web driving-direction service for a route through an ordered list of points and
 * reports the first route's distance and duration to a callback. A single lazily created instance
 * builds the origin, destination and waypoint query strings. It sends them through EasyHttp with a
 * Gson converter and handles the reply in the subscriber. Failures show a toast and never reach
 * the callback.
 */
package com.solnodor.driver.alimap;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lm.component_base.util.utilcode.util.LogUtils;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.CustomRequest;
import com.zhouyou.http.subsciber.BaseSubscriber;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 路径规划接口
 * 计算距离
 */
public class DistanceUtil {

  private DistanceCallback mCallback;
  /**
   * Created on the first getInstance call and reused after that; each measuring call overwrites
   * mCallback.
   */
  private static DistanceUtil sDistanceUtil;

  private DistanceUtil(){
  }

  public static DistanceUtil getInstance(){
    if(sDistanceUtil == null){
      sDistanceUtil = new DistanceUtil();
    }
    return sDistanceUtil;
  }

  public interface DistanceService{
    /**
     * 获取测距结果
     * @param options 详见API说明
     */
    @GET("http://restapi.amap.com/v3/direction/driving") Observable<DistanceEntity> distance(@QueryMap Map<String, String> options);
  }

  public interface DistanceCallback{
    /**
     * Receives the first path's distance and duration exactly as the response entity reports them.
     */
    void callback(double dis, long duration);
  }

  /**
   * @param latLngs 关键点列表，初始点必填，终点必填，其他点选填，中间点正序排列
   */
  public void measuring(List<LatLonPoint> latLngs, DistanceCallback callback){

    mCallback = callback;

    StringBuilder waypoints = new StringBuilder();
    // Keeps at most six decimals with a point whatever the device's locale, and puts longitude
    // first, e.g. 116.4074,39.9042.
    DecimalFormat df = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));
    String from, end;

    // With fewer than two points the method returns silently, with no request and no callback.
    if(latLngs.size() < 2){
      return;
    }else if(latLngs.size() == 2){
      from = df.format(latLngs.get(0).getLongitude()) + "," + df.format(latLngs.get(0).getLatitude());
      end  = df.format(latLngs.get(1).getLongitude()) + "," + df.format(latLngs.get(1).getLatitude());
    }else{
      from = df.format(latLngs.get(0).getLongitude()) + "," + df.format(latLngs.get(0).getLatitude());
      end  = df.format(latLngs.get(latLngs.size()-1).getLongitude()) + "," + df.format(latLngs.get(latLngs.size()-1).getLatitude());
      // The points in between become waypoints; these removals shrink the caller's list, so after
      // the call it no longer holds the endpoints.
      latLngs.remove(0);
      latLngs.remove(latLngs.size() - 1);
      // Each waypoint ends with a semicolon: for points A, B, C, D the string is "Bx,By;Cx,Cy;",
      // with the middle points in order and longitude first.
      for(LatLonPoint latLng : latLngs){
        waypoints.append(df.format(latLng.getLongitude()));
        waypoints.append(",");
        waypoints.append(df.format(latLng.getLatitude()));
        waypoints.append(";");
      }
    }

    CustomRequest request = EasyHttp.custom()
        .addConverterFactory(GsonConverterFactory.create(new Gson()))
        .params("key", "YOUR_AMAP_WEB_KEY")
        .params("origin", from)
        .params("destination", end)
        .params("extensions", "base")
        .params("strategy", "2")
        .params("waypoints", waypoints.toString())
        .build();

    LogUtils.d(request.getParams().toString());

    request
        .call(request.create(DistanceService.class)
                     .distance(request.getParams().urlParamsMap))
        .subscribe(new BaseSubscriber<DistanceEntity>() {
          @Override
          public void onNext(DistanceEntity entity) {
            LogUtils.e(new GsonBuilder().create().toJson(entity));
            // Status "1" marks success; only then is the first path read and passed on.
            if("1".equals(entity.getStatus())){
              callback.callback(entity.getRoute().getPaths().get(0).getDistanceInt(),
                                 entity.getRoute().getPaths().get(0).getDurationL());
            }else{
              ToastUtils.showShort("计算距离失败");
            }
          }

          @Override
          public void onError(ApiException e) {
            ToastUtils.showShort("计算距离失败");
          }
        });
  }
}
