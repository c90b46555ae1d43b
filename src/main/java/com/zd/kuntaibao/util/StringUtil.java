package com.zd.kuntaibao.util;

/**
 * Numbers from text.
 */
public class StringUtil {

    public static int getInt(String text) {
        return getInt(text, 0);
    }

    /**
     * The whole number in text (a decimal part is dropped), or defaultValue when text holds none.
     */
    public static int getInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
