/*
 * Static string helpers for phone number checks and masking. getKey's timestamp feeds an MD5
 * signature for verification-code requests. Other helpers parse the id parameter and the base part
 * of a link.
 */
package com.torrivo.svideo.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * @function 手机号校验、验证码签名、链接截取等工具
 */

public class RegexUtil {
    /**
     * Indonesian mobile numbers: 08 followed by 8 to 11 digits (10 to 13 digits in all). The
     * leading 0 may be written as +62 or 62 instead.
     */
    private static final Pattern MOBILE = Pattern.compile("^(\\+62|62|0)8\\d{8,11}$");

    /**
     * Used by isNumeric; "+" may appear only as the first character.
     */
    private static final Pattern NUMERIC = Pattern.compile("^\\+?\\d+$");

    /**
     * False for null, "" and partial input; surrounding spaces are ignored.
     */
    public static boolean isMobile(String mobile) {
        if (mobile == null) {
            return false;
        }
        // Examples: " 081234567890 " and "+6281234567890" match. "0712345678" does not, because an
        // 8 must follow the prefix.
        return MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * A new key on every call: the current time in milliseconds.
     */
    public static String getKey() {
        // Two calls in the same millisecond return the same key.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Lower-case MD5 hex of mobile + smsType + key, joined without a separator.
     */
    public static String getVcodeSign(String mobile, String smsType, String key) {
        // This is plain concatenation, so a null part becomes the text "null", and swapping the
        // parts changes the sign.
        return md5(mobile + smsType + key);
    }

    /**
     * Returns the value of the "id" parameter of a Play Store link (up to the next "&"), or ""
     * when the link has none.
     */
    public static String resultUrlBehind(String adUrl) {
        if (adUrl == null) {
            return "";
        }
        // "?id=" is searched first, so "details?id=abc&hl=en" gives "abc". "x?hl=en&id=abc" falls
        // through to "&id=" and also gives "abc".
        int start = adUrl.indexOf("?id=");
        if (start < 0) {
            start = adUrl.indexOf("&id=");
        }
        if (start < 0) {
            return "";
        }
        // Skips the four characters of the matched "?id=" or "&id=".
        start += 4;
        int end = adUrl.indexOf('&', start);
        return end < 0 ? adUrl.substring(start) : adUrl.substring(start, end);
    }

    /**
     * Returns the part of the url before "?"; a url without "?" is returned unchanged.
     */
    public static String resultUrl(String url) {
        if (url == null) {
            // Unlike the other helpers, null gives null here rather than "".
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    /**
     * True for a non-empty string of digits, optionally led by "+".
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        return NUMERIC.matcher(str).matches();
    }

    /**
     * Masks the middle of a phone number, e.g. 081234567890 → 0812****7890. Up to 4 characters
     * are kept at each end (a third of the length for short strings); strings shorter than 3 are
     * returned unchanged, and null gives "".
     */
    public static String HideMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        int length = mobile.length();
        if (length < 3) {
            return mobile;
        }
        // Example: "1234567" has length 7, so keep = min(4, 2) = 2 and the result is "12****67".
        // At length 3 one character is kept at each end, so the result is longer than the input.
        int keep = Math.min(4, length / 3);
        return mobile.substring(0, keep) + "****" + mobile.substring(length - keep);
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, and %02x pads it to two digits, so
                // the result is always 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is always present on Android.
            throw new IllegalStateException(e);
        }
    }
}
