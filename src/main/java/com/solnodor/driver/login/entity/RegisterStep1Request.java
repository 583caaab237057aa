/*
 * Holder filled by setters and serialised by Gson. The account fields (mobile, captcha, both
 * passwords) are write-only, while pro, city, area and agents_id also have getters, so they can be
 * read back after being set.
 */
package com.solnodor.driver.login.entity;

/**
 * Body of registration step 1 (Driver/1001), sent as Gson JSON: the field names are the keys.
 */
public class RegisterStep1Request {
    private String mobile;
    private String captcha;
    private String password;
    /**
     * Both passwords are stored as given; this class does not check that they match.
     */
    private String confirm_password;
    /**
     * pro, city and area stay null until set. With Gson's default settings a null one is left out
     * of the body.
     */
    private String pro;
    private String city;
    private String area;
    private String agents_id;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirm_password(String confirm_password) {
        this.confirm_password = confirm_password;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAgents_id() {
        return agents_id;
    }

    public void setAgents_id(String agents_id) {
        this.agents_id = agents_id;
    }
}
