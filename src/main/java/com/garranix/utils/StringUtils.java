/*
 * Null-tolerant input checks and money formatting. Every check answers false on null instead of
 * throwing, and formatting always gives two decimals under a US locale.
 */
package com.garranix.utils;

import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** 11 位大陆手机号 */
    public static boolean checkPhoneNum(String phone) {
        // For example, 13912345678 passes, 23912345678 fails on the leading 1, and 10 or 12 digits
        // fail on length.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /** 18 位（末位可为 X）或 15 位身份证号，只校验格式 */
    public static boolean checkIdCard(String id) {
        return id != null && id.matches("^(\\d{17}[\\dXx]|\\d{15})$");
    }

    public static boolean checkEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** 保留两位小数，"0" -> "0.00" */
    public static String getDoubleFormat(String value) {
        // Double.parseDouble throws on text that is not a number, so callers must pass numeric
        // strings.
        return getDoubleFormat(Double.parseDouble(value));
    }

    public static String getDoubleFormat(double value) {
        // Locale.US forces a dot as the decimal separator, and 1234.567 rounds to 1234.57.
        return String.format(Locale.US, "%.2f", value);
    }
}
