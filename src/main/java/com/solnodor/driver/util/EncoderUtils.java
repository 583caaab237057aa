/*
 * Returns three fixed strings through static getters; changing any value changes the names and key
 * that every caller gets.
 */
package com.solnodor.driver.util;

/**
 * 登录信息的存储键名与加密密钥。
 */
public class EncoderUtils {

    private static final String USER_NAME_KEY = "usr_name_encrypted";
    private static final String USER_PS_KEY = "usr_ps_encrypted";
    /**
     * AES-128 key, 16 bytes.
     */
    private static final String ENCRYPT_KEY = "drg7vua6six8tti1";

    public static String getGetUserNameKey() {
        return USER_NAME_KEY;
    }

    public static String getGetUserPsKey() {
        return USER_PS_KEY;
    }

    public static String getGetEncryptKey() {
        return ENCRYPT_KEY;
    }
}
