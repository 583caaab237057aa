package com.solnodor.driver.mine.entity;

/**
 * Driver/1014: the profile shown on the settings screen. sex is "1" (男) or "2" (女).
 */
public class SettingEntity {
    private String avatar;
    private String nick_name;
    private String sex;
    private String mobile;

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }
}
