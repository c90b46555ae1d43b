/*
 * Adds two ints and returns their sum, which wraps around on int overflow.
 */
package com.zd.kuntaibao.view.spannabletext;

public class Calculate {
    public int sum(int a, int b) {
        return a + b;
    }

}
