/*
 * Holds the driver app's session, location, configuration links and preference flags in memory,
 * and mirrors each value into BaseSharedPreference. init builds an instance by reading the stored
 * values back. Every setter writes the field and the store together, so a later init sees the same
 * value. The store reference is a static field filled by init, so init must run before any setter,
 * clear or credential method is used. Username and password are kept only in AES-encrypted form,
 * both in the field and on disk, and are decrypted on each read.
 */
package com.solnodor.driver.base;

import android.content.Context;
import android.text.TextUtils;

import com.solnodor.driver.util.AESUtil;
import com.solnodor.driver.util.EncoderUtils;

/**
 * All Kinds of variable Information of this Application
 */
public class AppModel {

    /**
     * Shared by all instances and assigned in init; it is null until init has run, so an earlier
     * setter call fails with a NullPointerException.
     */
    private static BaseSharedPreference sp;

    /**
     * The initial value is replaced in init by whatever the store returns for this key, so it only
     * survives on an instance not built through init.
     */
    private String order_finish_up_max = "4";

    /**
     * dynamic storage in memory.
     */
    private String uid;
    private String nick_name;
    private String access_token;
    private long apkid;
    private String city;
    private String city_id;
    private String local;
    /**
     * Latitude and longitude are not read back in init, so after a restart they are 0.0 until a
     * setter runs, even though the setters persist them.
     */
    private double longitude;
    private double latitude;
    /*local configurations */
    private String boot_img;
    private String boot_link;
    private String tel;
    private String user_treaty;
    private String privacy_policy;
    private String consign_agreement;
    private String about_us;
    private String server_terms;
    private String customer_center;

    /* save in prefs */
    private boolean work_state;
    private boolean push_voice;
    /**
     * Starts true but is overwritten in init with the stored flag, which itself defaults to true.
     */
    private boolean isFirstStart = true;
    private String deviceToken;     //设备推送唯一标识
    private String jpushToken;

    // 隐私协议
    private boolean isPrivacy_Agreed=false;
    /**
     * Encrypted forms of the saved credentials; the empty string means nothing is saved, and the
     * getters turn it into an empty result.
     */
    private String uNameEncrypted ="";
    private String uPsEncrypted ="";

    private boolean isMainPageFirstTimeEnter=true;

    /**
     * Reads every persisted value into a fresh model; the context argument is not used. sp must be
     * assigned first, because every later read goes through it.
     */
    public static AppModel init(Context context) {
        AppModel model = new AppModel();

        sp = BaseSharedPreference.init();

        model.access_token = sp.getAccessToken();
        model.uid = sp.getUID();
        model.apkid = sp.getAPKID();
        model.city = sp.getCITY();
        model.city_id = sp.getCityId();
        model.local = sp.getLocal();

        model.boot_img = sp.getBootImg();
        model.boot_link = sp.getBootLink();
        model.nick_name = sp.getNICK_NAME();

        initLocalConfig(model);

        model.work_state = sp.getWorkState();
        model.push_voice = sp.getPushVoice();
        model.deviceToken = sp.getDeviceToken();
        model.jpushToken = sp.getJPushToken();

        model.isPrivacy_Agreed = sp.isPrivacyAgree();
        model.isFirstStart = sp.isFirstStart();
        model.isMainPageFirstTimeEnter=sp.isFirstEnterMain();

        model.uNameEncrypted = sp.getUserNameEncrypted();
        model.uPsEncrypted = sp.getUserPsEncrypted();
        return model;
    }

    /**
     * Loads the server-supplied configuration values (phone, order limit, agreement and help
     * links) from the same store; called only from init after sp is set.
     */
    private static void initLocalConfig(AppModel model) {

        model.tel = sp.getTel();
        model.order_finish_up_max = sp.getOrderFinishUpMax();
        model.user_treaty = sp.getUserTreaty();
        model.privacy_policy = sp.getPrivacyPolicy();
        model.consign_agreement = sp.getConsignAgreement();
        model.about_us = sp.getAboutUs();
        model.server_terms = sp.getServerTerms();
        model.customer_center = sp.getCustomerCenter();
    }

    /**
     * Logs the user out locally by blanking token and uid in memory and in storage; nickname,
     * city, saved credentials and all other values are kept.
     */
    public void clear() {
        access_token = "";
        uid = "";
        sp.setUID("");
        sp.setAccessToken("");
    }
    /**
     * Empty or null input is ignored and the previous value stays. If encryption throws, neither
     * field nor store changes, because the field is assigned only after encrypt returns.
     */
    public void saveUserName(String usrName) {
        if (TextUtils.isEmpty(usrName)) {
            return;
        }
        try {
            uNameEncrypted = AESUtil.encrypt(usrName, EncoderUtils.getGetEncryptKey());
            sp.setUserNameEncrypted(uNameEncrypted);
        }catch (Exception e){
            return;
        }
    }
    /**
     * Same flow as saveUserName, applied to the password field and its own store key.
     */
    public void saveUserPs(String usrPs) {
        if (TextUtils.isEmpty(usrPs)) {
            return;
        }
        try {
            uPsEncrypted = AESUtil.encrypt(usrPs, EncoderUtils.getGetEncryptKey());
            sp.setUserPsEncrypted(uPsEncrypted);
        }catch (Exception e){
            return;
        }
    }
    /**
     * Decrypts with the same key used by saveUserName; an empty stored value or any decryption
     * failure yields the empty string instead of an exception.
     */
    public String getUsrName() {
        if (TextUtils.isEmpty(uNameEncrypted)) {
            return "";
        }
        try {
           return AESUtil.decrypt(uNameEncrypted, EncoderUtils.getGetEncryptKey());
        }catch (Exception e){
            return "";
        }

    }
    /**
     * Password counterpart of getUsrName, with the same empty-string fallback.
     */
    public String getUsrPs() {
        if (TextUtils.isEmpty(uPsEncrypted)) {
            return "";
        }
        try {
            return AESUtil.decrypt(uPsEncrypted, EncoderUtils.getGetEncryptKey());
        }catch (Exception e){
            return "";
        }
    }

    public boolean isFirstStart() {
        return isFirstStart;
    }

    /**
     * Each setter from here on follows one pattern: update the field, then write the same value to
     * the store so the next init reads it back.
     */
    public void setFirstStart(boolean firstStart) {
        isFirstStart = firstStart;
        sp.setFirstStart(firstStart);
    }

    public boolean isPrivacy_Agreed() {
        return isPrivacy_Agreed;
    }

    public void setPrivacy_Agreed(boolean privacy_Agreed) {
        isPrivacy_Agreed = privacy_Agreed;
        sp.setPrivacyAgree(privacy_Agreed);
    }

    public String getAccess_token() {
        return access_token;
    }

    /**
     * An empty token is what MyYhdApp.isLogin treats as logged out.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
        sp.setAccessToken(access_token);
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        sp.setDeviceToken(deviceToken);
    }

    public String getJPushToken() {
        return jpushToken;
    }

    public void setJPushToken(String token) {
        this.jpushToken = token;
        sp.setJpushToken(token);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        sp.setUID(uid);
    }

    public long getAPKID() {
        return apkid;
    }

    public void setAPKID(long apkid) {
        this.apkid = apkid;
        sp.setAPKID(apkid);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        sp.setCITY(city);
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
        sp.setCITYID(city_id);
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
        sp.setLOCAL(local);
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * The store keeps this as a float, so the persisted copy is less precise than the double held
     * in memory.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
        sp.setLatitude(latitude);
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        sp.setLongitude(longitude);
    }

    public String getBoot_img() {
        return boot_img;
    }

    public void setBoot_img(String boot_img) {
        this.boot_img = boot_img;
        sp.setBootImg(boot_img);
    }

    public String getBoot_link() {
        return boot_link;
    }

    public void setBoot_link(String boot_link) {
        this.boot_link = boot_link;
        sp.setBootLink(boot_link);
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
        sp.setNICK_NAME(nick_name);
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
        sp.setTel(tel);
    }

    public String getOrder_finish_up_max() {
        return order_finish_up_max;
    }

    /**
     * Kept as text; nothing here checks that the value is numeric.
     */
    public void setOrder_finish_up_max(String order_finish_up_max) {
        this.order_finish_up_max = order_finish_up_max;
        sp.setOrderFinishUpMax(order_finish_up_max);
    }

    public String getUser_treaty() {
        return user_treaty;
    }

    public void setUser_treaty(String user_treaty) {
        this.user_treaty = user_treaty;
        sp.setUserTreaty(user_treaty);
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
        sp.setPrivacyPolicy(privacy_policy);
    }

    public String getConsign_agreement() {
        return consign_agreement;
    }

    public void setConsign_agreement(String consign_agreement) {
        this.consign_agreement = consign_agreement;
        sp.setConsignAgreement(consign_agreement);
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
        sp.setAboutUs(about_us);
    }

    public String getServer_terms() {
        return server_terms;
    }

    public void setServer_terms(String server_terms) {
        this.server_terms = server_terms;
        sp.setServerTerms(server_terms);
    }

    public String getCustomer_center() {
        return customer_center;
    }

    public void setCustomer_center(String customer_center) {
        this.customer_center = customer_center;
        sp.setCustomerCenter(customer_center);
    }

    public boolean getWorkState() {
        return work_state;
    }

    public void setWorkState(boolean work_state) {
        this.work_state = work_state;
        sp.setWorkState(work_state);
    }

    public boolean getPushVoice() {
        return push_voice;
    }

    public void setPushVoice(boolean push_voice) {
        this.push_voice = push_voice;
        sp.setPushVoice(push_voice);
    }

    public boolean isMainPageFirstTimeEnter() {
        return isMainPageFirstTimeEnter;
    }

    public void setMainPageFirstTimeEnter(boolean mainPageFirstTimeEnter) {
        isMainPageFirstTimeEnter = mainPageFirstTimeEnter;
        sp.setIsFirstEnterMain(mainPageFirstTimeEnter);
    }
    /**
     * Unlike the other flags this has no field: it reads the store on every call and is false
     * until set.
     */
    public boolean isNewOrderEmptyNoticed(){
        return sp.isOrderEmptyNoticed();
    }

    /**
     * Writes only to the store, since there is no in-memory copy to update.
     */
    public void setNewOrderEmptyNoticed(boolean orderEmptyNoticed) {
         sp.setIsOrderEmptyNoticed(orderEmptyNoticed);
    }
}
