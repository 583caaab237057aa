/*
 * Format checks for mobile numbers and 18-character ID numbers; null input always yields false.
 */
package com.lm.component_base.util.utilcode.util;

import java.util.regex.Pattern;

/**
 * 正则工具类。
 */
public final class RegexUtils {

    /**
     * Requires eleven digits that start with 1, with a second digit from 3 to 9, across the whole
     * input.
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    private static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";

    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    /**
     * 18 位身份证号，含出生日期和校验位检查。
     */
    public static boolean isIDCard18Exact(CharSequence input) {
        if (input == null || !Pattern.matches(REGEX_ID_CARD18, input)) {
            return false;
        }
        // The first 17 digits are multiplied by these weights and summed, and sum % 11 picks the
        // expected last character. For a sum of 200, 200 % 11 = 2 selects 'X'. The final
        // comparison ignores case.
        int[] factor = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] suffix = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (input.charAt(i) - '0') * factor[i];
        }
        return Character.toUpperCase(input.charAt(17)) == suffix[sum % 11];
    }
}
