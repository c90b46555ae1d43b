package com.zd.kuntaibao.view.spannabletext;

public interface ITextListener {
    /**
     * Called with the clicked text as its only argument.
     */
    void onClickText(String strClicked);
}
