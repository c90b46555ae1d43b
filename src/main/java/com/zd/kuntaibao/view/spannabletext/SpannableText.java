/*
 * Builds a SpannableString from a text and makes every occurrence of two labels a blue,
 * non-underlined link whose tap passes that label's URL to the listener. setParam must run before
 * setTextView, which shows the result and turns on tap handling.
 */
package com.zd.kuntaibao.view.spannabletext;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A text with two tappable labels: tapping a label hands its URL to the listener.
 */
public class SpannableText {

    private final ITextListener listener;
    private SpannableString spannable;

    public SpannableText(Context context, ITextListener listener) {
        this.listener = listener;
    }

    /**
     * text holds label1 and label2; each occurrence of a label links to its URL.
     */
    public void setParam(String text, String label1, String label2, String url1, String url2) {
        spannable = new SpannableString(text);
        link(text, label1, url1);
        link(text, label2, url2);
    }

    private void link(String text, String label, final String url) {
        // Occurrences don't overlap, because each search starts after the previous match. In
        // "terms, privacy, terms" the label "terms" links characters 0–5 and 16–21.
        int start = text.indexOf(label);
        while (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClickText(url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#1E88E5"));
                    ds.setUnderlineText(false);
                }
            }, start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(label, start + label.length());
        }
    }

    public void setTextView(TextView textView) {
        textView.setText(spannable);
        // Without LinkMovementMethod, the text view never passes taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the coloured box that a tapped link would otherwise get.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
