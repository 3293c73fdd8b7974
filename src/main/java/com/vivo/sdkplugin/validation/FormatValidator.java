/*
 * Two static regular-expression checks on strings. isValidFormat also requires a fixed substring
 * before it matches a fixed pattern, and isValidInput matches the whole value against another
 * fixed pattern.
 */
package com.vivo.sdkplugin.validation;

import android.text.TextUtils;

import com.game.ads.StringDecryptor;

import java.util.regex.Pattern;

public class FormatValidator {
    /**
     * 检查字符串格式是否合法
     * @param order 待检查的字符串
     * @return 格式正确返回true, 否则返回false
     */
    public static boolean isValidFormat(String order) {
        // Null or empty input returns false here, before any pattern is compiled.
        if (TextUtils.isEmpty(order) || !order.contains(StringDecryptor.decrypt("", ""))) {
            return false;
        }
        String pattern = StringDecryptor.decrypt("",
                "");
        return Pattern.compile(pattern).matcher(order).matches();
    }

    // 检查字符串是否与固定格式完全匹配
    public static boolean isValidInput(String value) {
        return Pattern.compile(StringDecryptor.decrypt("", "")).matcher(value).matches();
    }
}
