/*
 * Treats null and zero-length input alike as empty.
 */
package com.lm.component_base.util.utilcode.util;

/**
 * 字符串工具类。
 */
public final class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
