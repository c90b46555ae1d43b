package com.zd.kuntaibao.view.spannabletext;

public interface ITextListener {
    /**
     * Called with the address linked to the clicked text.
     */
    void onClickText(String url);
}
