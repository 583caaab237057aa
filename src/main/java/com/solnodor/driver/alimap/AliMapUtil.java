/*
 * Runs a one-shot AMap location request. Each constructor sets up a high-accuracy client, asks for
 * location permission, and starts the client only once permission is granted. onLocationChanged
 * takes the first successful fix, optionally waiting until that fix carries a city. It then
 * destroys the client, stores the city in the shared app model, centres the given map on the fix
 * and hands the fix to the callback. Failed fixes only show a toast and log, and the client keeps
 * running for the next attempt.
 */
package com.solnodor.driver.alimap;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.lm.component_base.PermissionAdapterUtils;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.callback.MapCallback;

public class AliMapUtil implements AMapLocationListener {

  private RxPermissions mRxPermissions;
  private AMapLocationClient mLocationClient;
  private MapCallback mCallback;
  private boolean isNeedCity;//是否需要判断已经定位到城市

  private AMap aMap;



  /**
   * @param context           上下文
   * @param isNeedCity        是否需要判断已经定位到城市
   */
  public AliMapUtil(Context context, MapCallback callback, boolean isNeedCity) {
    this.isNeedCity = isNeedCity;
    // If RxPermissions cannot be created, the constructor returns early with no client and no
    // callback, so no location is ever delivered and onDestroy does nothing.
    try {
      mRxPermissions = new RxPermissions((Activity) context);
    } catch (IllegalStateException e) {
      e.printStackTrace();
      return;
    }
    this.mCallback = callback;
    try {
      //初始化定位服务。定位
      mLocationClient = new AMapLocationClient(context);
      if (aMap != null) aMap.setMyLocationEnabled(false);
      //初始化AMapLocationClientOption对象
      AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
      //设置定位监听
      mLocationClient.setLocationListener(this);

      //设置是否返回地址信息（默认返回地址信息）
      mLocationOption.setNeedAddress(true);
      //设置为高精度定位模式、电池节省模式、仅设备模式
      //高精度模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果。调用时如果设置了GPS_first为true，则设备在室外环境下会额外等待几秒以便尽量获得GPS定位结果返回； 如果设置为false、或者当前是设备室内环境，则快速返回网络定位结果
      //电池节省模式：不会使用GPS和其他传感器，只会使用网络定位（Wi-Fi和基站定位）；
      //仅设备模式：不会使用网络定位，采用GPS和其他传感器定位
      mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      // Fixes repeat every 1500 ms until one is accepted, which matters when isNeedCity makes the
      // listener skip fixes that have no city.
      mLocationOption.setInterval(1500);
      mLocationClient.setLocationOption(mLocationOption);
      // Location starts only after the user grants permission; a denial just shows a toast and the
      // client stays idle.
      mRxPermissions
          .request(PermissionAdapterUtils.getAliLocationPermission())
          .subscribe(aBoolean -> {
            if (aBoolean) {
              mLocationClient.startLocation();    //启动定位
            } else
              ToastUtils.showShort("授权失败");
          });
    } catch (Exception e) {
      // Any failure while creating or configuring the client is rethrown unchecked, so
      // construction fails instead of returning a half-built object.
      throw new RuntimeException(e);
    }
  }

  /**
   * Map variant: no callback is set, and the accepted fix moves this map's camera; unlike the
   * other constructor, an RxPermissions failure here is not caught.
   */
  public AliMapUtil(Context context,AMap aMap,boolean isNeedCity){
    this.isNeedCity = isNeedCity;
    mRxPermissions = new RxPermissions((Activity) context);
    this.aMap = aMap;
    try {
      //初始化定位服务。定位
      mLocationClient = new AMapLocationClient(context);
      if (aMap != null) aMap.setMyLocationEnabled(false);
      //初始化AMapLocationClientOption对象
      AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
      //设置定位监听
      mLocationClient.setLocationListener(this);

      //设置为高精度定位模式、电池节省模式、仅设备模式
      //高精度模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果。调用时如果设置了GPS_first为true，则设备在室外环境下会额外等待几秒以便尽量获得GPS定位结果返回； 如果设置为false、或者当前是设备室内环境，则快速返回网络定位结果
      //电池节省模式：不会使用GPS和其他传感器，只会使用网络定位（Wi-Fi和基站定位）；
      //仅设备模式：不会使用网络定位，采用GPS和其他传感器定位
      mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      // Retries every 2000 ms until a fix passes the checks in onLocationChanged.
      mLocationOption.setInterval(2000);
      mLocationClient.setLocationOption(mLocationOption);
      mRxPermissions
              .request(PermissionAdapterUtils.getAliLocationPermission())
              .subscribe(aBoolean -> {
                if (aBoolean) {
                  mLocationClient.startLocation();    //启动定位
                } else
                  ToastUtils.showShort("授权失败");
              });
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    if (aMapLocation != null) {
      if (aMapLocation.getErrorCode() == 0) {
        //可在其中解析amapLocation获取相应内容。
        if (isNeedCity && TextUtils.isEmpty(aMapLocation.getCity())) {// 尚未定位到城市，等待下一次结果
          return;
        }
        aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
        aMapLocation.getLatitude();//获取纬度
        aMapLocation.getLongitude();//获取经度
        aMapLocation.getAccuracy();//获取精度信息
        aMapLocation.getCity();//城市信息
        // Destroying the client here makes the util one-shot: no further fixes arrive after the
        // first accepted one, and locating again needs a new instance.
        mLocationClient.onDestroy();
        MyYhdApp.model.setCity(aMapLocation.getCity());
        if(aMap!=null){
          LatLng mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
          // Jumps to the fix at zoom level 14 without animation.
          aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14.0F));
        }
        if(mCallback!=null){
          mCallback.callback(aMapLocation);
        }
      } else {
        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
        ToastUtils.showShort("定位失败");
        Log.e("AmapError", "location Error, ErrCode:"
            + aMapLocation.getErrorCode() + ", errInfo:"
            + aMapLocation.getErrorInfo());
      }
    }
  }

  /**
   * Releases the client when the owner goes away before a fix was accepted.
   */
  public void onDestroy(){
    if(mLocationClient!=null)mLocationClient.onDestroy();
  }
}
