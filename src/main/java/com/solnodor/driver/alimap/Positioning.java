/*
 * Keeps the device location current. The constructor requests location permission and, once it is
 * granted, starts a repeating high-accuracy AMap client. Every successful fix updates the city,
 * latitude and longitude in the shared app model and saves an address record through
 * ConfigConstant and UtilsModel. The client runs until onDestroy is called.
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
import com.lm.component_base.PermissionAdapterUtils;
import com.lm.component_base.util.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.configuration.ConfigConstant;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.home.entity.AddressItemEntity;

public class Positioning implements AMapLocationListener {

  private RxPermissions mRxPermissions;
  private AMapLocationClient mLocationClient;


  public Positioning(Context context) {
    // Defaults to one fix every 3200 ms.
    this(context, 3200);
  }
  /**
   * @param context           上下文
   * @param interval          定位间隔（毫秒）
   */
  public Positioning(Context context,long interval) {
    // The context must be an Activity, because the permission helper is built from one; any other
    // context fails this cast.
    mRxPermissions = new RxPermissions((Activity) context);
    try {
      //初始化定位服务。定位
      mLocationClient = new AMapLocationClient(context);
      //初始化AMapLocationClientOption对象
      AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
      //设置定位监听
      mLocationClient.setLocationListener(this);

      mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      mLocationOption.setInterval(interval);
      mLocationClient.setLocationOption(mLocationOption);
      mRxPermissions
          .request(PermissionAdapterUtils.getAliLocationPermission())
          .subscribe(aBoolean -> {
            if (aBoolean) {
              // Without permission the client is configured but never started, so no fixes arrive
              // and the model is never updated.
              mLocationClient.startLocation();    //启动定位
            } else
              ToastUtils.showShort("定位授权失败");
          });
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override

  public void onLocationChanged(AMapLocation aMapLocation) {
    if (aMapLocation != null) {
      if (aMapLocation.getErrorCode() == 0) {
        // An empty city from the fix is replaced by the configured default name, and that same
        // value goes into both the model and the saved address.
        String city = TextUtils.isEmpty(aMapLocation.getCity()) ? ConfigConstant.defaultCityName : aMapLocation.getCity();
        MyYhdApp.model.setCity(city);
        MyYhdApp.model.setLatitude(aMapLocation.getLatitude());
        MyYhdApp.model.setLongitude(aMapLocation.getLongitude());
        Log.e("定位成功", aMapLocation.toStr());

        //定位完成，保存地址信息
        AddressItemEntity addressItemEntity = new AddressItemEntity();
        // Province and district are copied as delivered, with no fallback, so they may be empty
        // even when the city is not.
        addressItemEntity.setPro(aMapLocation.getProvince());
        addressItemEntity.setCity(city);
        addressItemEntity.setArea(aMapLocation.getDistrict());
        addressItemEntity.setLongitude(aMapLocation.getLongitude());
        addressItemEntity.setLatitude(aMapLocation.getLatitude());
        ConfigConstant.setLastUpdateLocation(addressItemEntity);
        UtilsModel.getInstance().saveLocate(addressItemEntity);
      } else {
        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
        Log.e("定位失败", aMapLocation.toStr());
        Log.e("AMapError", "location Error, ErrCode:"
                + aMapLocation.getErrorCode() + ", errInfo:"
                + aMapLocation.getErrorInfo());
      }
    }
  }

  public void onDestroy(){
    if(mLocationClient!=null)mLocationClient.onDestroy();
  }
}
