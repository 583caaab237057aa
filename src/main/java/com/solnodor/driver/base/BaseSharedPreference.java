/*
 * Wraps one SPUtils store named base as a lazily created singleton, with a typed getter and setter
 * per key. Each constant is the key text written to disk, so renaming one orphans data already
 * saved under the old name. Getters that pass a default (first start, work state, push voice,
 * main-page entry, order notice, city) return it when the key is absent; the rest fall back to
 * SPUtils' own default. Credential keys come from EncoderUtils, and track ids are stored under
 * caller-supplied serial numbers in the same file.
 */
package com.solnodor.driver.base;

import com.lm.component_base.util.utilcode.util.SPUtils;
import com.lm.component_base.util.utilcode.util.StringUtils;
import com.solnodor.driver.configuration.ConfigConstant;
import com.solnodor.driver.util.EncoderUtils;

/**
 * SharedPreference Storage
 */
public class BaseSharedPreference {
    /**
     * 当前城市ID
     */
    private static final String CITY_ID = "city_id";
    /**
     * 是否工作
     */
    private static final String WORK_STATE = "work_state";
    /**
     * 是否开启语音播报
     */
    private static final String PUSH_VOICE = "push_voice";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String ABOUT_US = "about_us";
    private static final String TEL = "tel";
    private static final String UID = "uid";
    /**
     * 用户昵称
     */
    private static final String NICK_NAME = "nick_name";
    private static final String APK_ID = "apk_id";
    /**
     * 地区名称
     */
    private static final String CITY = "city";
    private static final String IS_FIRST_START = "is_first_start";
    private static final String BOOT_IMG = "boot_img";
    private static final String BOOT_LINK = "boot_link";

    private static final String CART = "cart";
    private static final String PRIVACY_POLICY = "privacy_policy";

    private static final String CUSTOMER_CENTER = "customer_center";

    private static final String SERVER_TERMS = "server_terms";

    private static final String LOCAL = "local";

    private static final String LONGITUDE = "longitude";
    private static final String LATITUDE = "latitude";

    private static final String USER_TREATY = "user_treaty";
    private static final String DEVICETOKEN = "deviceToken";

    private static final String ORDER_FINISH_UP_MAX = "order_finish_up_max";
    /**
     * 是否已同意隐私协议
     */
    private static final String VERSION_20200810_PRIVACY = "privacy_20200810_agreed_key";

    private static final String JPUSH_TOKEN = "JPushToken";
    private static final String IS_FIRST_TIME_ENTER_MAIN = "is_first_time_enter_main";
    /**
     * 新订单为空提示
     */
    private static final String IS_NEW_ORDER_EMPTY_NOTICED = "is_new_order_empty_noticed";
    private static final String CONSIGN_AGREEMENT = "consign_agreement";

    /**
     * Backing store opened in the private constructor; every accessor goes through it.
     */
    private SPUtils utils;

    /**
     * Key names for the encrypted credentials come from EncoderUtils rather than constants here; a
     * missing value reads as the empty string, which AppModel treats as nothing saved.
     */
    public String getUserNameEncrypted() {
        return utils.getString(EncoderUtils.getGetUserNameKey(), "");
    }
    public String getUserPsEncrypted() {
        return utils.getString(EncoderUtils.getGetUserPsKey(), "");
    }

    public void setUserNameEncrypted(String uNameEncrypted) {
         utils.put(EncoderUtils.getGetUserNameKey(),uNameEncrypted);
    }
    public void setUserPsEncrypted(String uPsEncrypted) {
        utils.put(EncoderUtils.getGetUserPsKey(),uPsEncrypted);
    }
    /**
     * Private so that init is the only way to get an instance, and the store name is fixed for all
     * callers.
     */
    private BaseSharedPreference() {
        utils = SPUtils.getInstance("base");
    }

    private static BaseSharedPreference sp;

    /**
     * Synchronized lazy creation: concurrent first calls still yield one instance, and later calls
     * return the same object.
     */
    public synchronized static BaseSharedPreference init() {
        if (sp == null) {
            sp = new BaseSharedPreference();
        }
        return sp;
    }

    /**
     * Removes every key in the base store, including encrypted credentials and track ids saved by
     * serial number, not only the session values.
     */
    public void clear() {
        utils.clear();
    }

    public String getCART() {
        return utils.getString(CART);
    }

    public boolean isFirstStart() {
        return utils.getBoolean(IS_FIRST_START, true);
    }

    public void setFirstStart(boolean isFirstStart) {
        utils.put(IS_FIRST_START, isFirstStart);
    }

    /**
     * No default is passed, so a key never written reads as the library's own default for
     * booleans.
     */
    public Boolean isPrivacyAgree() {
        return utils.getBoolean(VERSION_20200810_PRIVACY);
    }

    public void setPrivacyAgree(boolean isPrivacyAgree) {
        utils.put(VERSION_20200810_PRIVACY, isPrivacyAgree);
    }

    public void setAccessToken(String access_token) {
        utils.put(ACCESS_TOKEN, access_token);
    }

    public String getAccessToken() {
        return utils.getString(ACCESS_TOKEN);
    }


    public void setDeviceToken(String deviceToken) {
        utils.put(DEVICETOKEN, deviceToken);
    }

    public String getDeviceToken() {
        return utils.getString(DEVICETOKEN);
    }

    public String getJPushToken() {
        return utils.getString(JPUSH_TOKEN);
    }

    public void setJpushToken(String token) {
        utils.put(JPUSH_TOKEN, token);

    }

    public void setUID(String uid) {
        utils.put(UID, uid);
    }

    public String getUID() {
        return utils.getString(UID);
    }

    public void setCITY(String city) {
        utils.put(CITY, city);
    }

    /**
     * Falls back to ConfigConstant.defaultCityName when no city has been stored.
     */
    public String getCITY() {
        return utils.getString(CITY, ConfigConstant.defaultCityName);
    }

    public void setCITYID(String cityId) {
        utils.put(CITY_ID, cityId);
    }

    public String getCityId() {
        return utils.getString(CITY_ID);
    }

    public void setLOCAL(String local) {
        utils.put(LOCAL, local);

    }

    public String getLocal() {
        return utils.getString(LOCAL);
    }

    /**
     * The double is narrowed to float before storage, keeping about seven significant digits; a
     * coordinate like 116.397128 comes back only to within a few millionths of a degree.
     */
    public void setLatitude(double latitude) {
        utils.put(LATITUDE, (float) latitude);
    }

    /**
     * Widens the stored float back to double; the precision lost in setLatitude is not recovered.
     */
    public double getLatitude() {
        return utils.getFloat(LATITUDE);
    }

    public void setLongitude(double longitude) {
        utils.put(LONGITUDE, (float) longitude);
    }

    public double getLongitude() {
        return utils.getFloat(LONGITUDE);
    }

    public String getBootImg() {
        return utils.getString(BOOT_IMG);
    }

    public void setBootImg(String imgUrl) {
        utils.put(BOOT_IMG, imgUrl);
    }

    public void setBootLink(String linkUrl) {
        utils.put(BOOT_LINK, linkUrl);
    }

    public String getBootLink() {
        return utils.getString(BOOT_LINK);
    }

    /**
     * Unboxes with longValue, so a null argument throws a NullPointerException.
     */
    public void setAPKID(Long appId) {
        utils.put(APK_ID, appId.longValue());
    }

    public Long getAPKID() {
        return utils.getLong(APK_ID);
    }

    public void setNICK_NAME(String nickName) {
        utils.put(NICK_NAME, nickName);
    }

    public String getNICK_NAME() {
        return utils.getString(NICK_NAME);
    }

    public void setTel(String tel) {
        utils.put(TEL, tel);
    }

    public String getTel() {
        return utils.getString(TEL);
    }

    public void setOrderFinishUpMax(String order_finish_up_max) {
        utils.put(ORDER_FINISH_UP_MAX, order_finish_up_max);
    }

    public String getOrderFinishUpMax() {
        return utils.getString(ORDER_FINISH_UP_MAX);
    }

    public void setUserTreaty(String userTreaty) {
        utils.put(USER_TREATY, userTreaty);
    }

    public String getUserTreaty() {
        return utils.getString(USER_TREATY);
    }

    public void setPrivacyPolicy(String url) {
        utils.put(PRIVACY_POLICY, url);
    }

    public String getPrivacyPolicy() {
        return utils.getString(PRIVACY_POLICY);
    }

    public void setConsignAgreement(String url) {
        utils.put(CONSIGN_AGREEMENT, url);
    }

    public String getConsignAgreement() {
        return utils.getString(CONSIGN_AGREEMENT);
    }

    public void setAboutUs(String url) {
        utils.put(ABOUT_US, url);
    }

    public String getAboutUs() {
        return utils.getString(ABOUT_US);
    }

    public void setServerTerms(String url) {
        utils.put(SERVER_TERMS, url);
    }

    public String getServerTerms() {
        return utils.getString(SERVER_TERMS);
    }

    public void setCustomerCenter(String url) {
        utils.put(CUSTOMER_CENTER, url);
    }

    public String getCustomerCenter() {
        return utils.getString(CUSTOMER_CENTER);
    }

    public void setWorkState(boolean state) {
        utils.put(WORK_STATE, state);
    }

    /**
     * Defaults to true, so a fresh install reports the work state as on.
     */
    public boolean getWorkState() {
        return utils.getBoolean(WORK_STATE, true);
    }

    public void setPushVoice(boolean state) {
        utils.put(PUSH_VOICE, state);
    }

    /**
     * Voice announcements count as on when the key was never written.
     */
    public boolean getPushVoice() {
        return utils.getBoolean(PUSH_VOICE, true);
    }

    /**
     * True when no access token is stored; it reads through the static singleton, which is this
     * same object once init has run.
     */
    public boolean isNeed_login() {
        return StringUtils.isEmpty(sp.getAccessToken());
    }

    public boolean isFirstEnterMain() {
        return utils.getBoolean(IS_FIRST_TIME_ENTER_MAIN, true);
    }

    public void setIsFirstEnterMain(boolean isFirstTimeEnterMain) {
        utils.put(IS_FIRST_TIME_ENTER_MAIN, isFirstTimeEnterMain);
    }

    public boolean isOrderEmptyNoticed() {
        // Explicit false default: the notice counts as not yet shown until set.
        return utils.getBoolean(IS_NEW_ORDER_EMPTY_NOTICED, false);
    }

    public void setIsOrderEmptyNoticed(boolean noticed) {
        utils.put(IS_NEW_ORDER_EMPTY_NOTICED, noticed);
    }

    /**
     * The serial number itself is the key, so track ids share the key space with the named
     * settings; an sn equal to one of the constant strings would overwrite that setting.
     */
    public void saveTrackIdBySn(String sn, long trackId) {
        utils.put(sn, trackId);
    }
    public long getTrackIdBySn(String sn) {
        return utils.getLong(sn);
    }
    /**
     * After removal, getTrackIdBySn for the same sn returns the library's missing-key default
     * again.
     */
    public void clearTrackIdBySn(String sn) {
         utils.remove(sn);
    }
}
