/*
 * Validates identity card numbers by their form and date of birth, and for 18 characters also by
 * the weighted check character.
 */
package com.zd.kuntaibao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a resident identity card number: 18 characters (17 digits and a check character per
 * GB 11643) or the older 15 digits, with a real date of birth.
 */
public class ValidateIdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    public static boolean isIDCard(String id) {
        if (id == null) {
            return false;
        }
        // In the 15-digit form there is no check character, and the two-digit year is read as
        // 19xx.
        if (id.matches("[1-9]\\d{14}")) {
            return isBirthday("19" + id.substring(6, 12));
        }
        if (!id.matches("[1-9]\\d{16}[\\dXx]") || !isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 indexes
        // CHECKS; a lowercase x matches X.
        return CHECKS.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date birthday = format.parse(yyyyMMdd);
            // Non-lenient parsing rejects dates such as February 30, and a birthday after today
            // fails.
            return !birthday.after(new Date()) && yyyyMMdd.compareTo("1900") > 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
