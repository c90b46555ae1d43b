/*
 * String helpers that turn amounts stored in hundredths or thousandths into decimal text and back,
 * plus a short form for large counts. Empty or null input gives "0" or 0. Non-numeric text makes
 * Double.valueOf or Float.valueOf throw NumberFormatException.
 */
package com.zd.kuntaibao.util;

import android.text.TextUtils;

public class DataFormat {

    public static String toDecimal(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        } else {
            String pattern = "%.2f";
            // "1234" becomes 12.34 and is printed as "12.34". String.format uses the default
            // locale, so the decimal separator can differ.
            double f = Double.valueOf(count) / 100;
            return String.format(pattern, f);
        }
    }

    public static int getPrice(String count) {
        if (TextUtils.isEmpty(count)) {
            return 0;
        } else {
            // This is the inverse of toDecimal, so "12.34" times 100 rounds to 1234. Math.round
            // absorbs products that land just below a whole number.
            return (int) Math.round(Double.valueOf(count) * 100d);
        }
    }


    public static String toOneDecimal(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        } else {
            String pattern = "%.1f";
            float f = Float.valueOf(count) / 100;
            return String.format(pattern, f);
        }
    }

    public static String toThreeDecimal(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        } else {
            String pattern = "%.2f";
            // Divides by 1000 but prints two places, so "1234" becomes 1.234 and is printed as
            // "1.23".
            float f = Float.valueOf(count) / 1000;
            return String.format(pattern, f);
        }
    }


    public static String zhuanhuan(long count) {
        String s = count + "";
        float num = count;
        // Only counts strictly above 10000 are shortened. 10000 stays "10000", while 12345 becomes
        // 1.2345 and is printed as "1.23w".
        if (num > 10000) {
            String pattern = "%.2f";
            float f = num / 10000;
            s = String.format(pattern, f) + "w";
        }
        return s;
    }
}
