/*
 * Runs a full-screen comment editor that is prefilled from the launching intent and hands the
 * typed text back through setResult. initData wires the views, reads the "content", "type" and
 * "hint" extras, builds the emoji pages from EmojiUtils and then opens either the emoji panel
 * (type above zero) or the soft keyboard. The emoji panel and the keyboard are kept apart: opening
 * one hides the other. Emoji taps and the delete key arrive through EmojiFragment callbacks that
 * rewrite the whole text and move the caret to its end. Leaving by back or submit goes through
 * back(), which sets a result only when the field holds text.
 */
package com.zd.kuntaibao.view.editorview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseFragmentActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.view.editorview.adapter.EmojiViewPageAdapter;
import com.zd.kuntaibao.view.editorview.fragment.EmojiFragment;
import com.zd.kuntaibao.view.editorview.model.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 评论编辑框界面
 */
public class EditorViewActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText mContent;
    /**
     * Set to true only by sendComment, so the returned "isComment" extra tells the caller whether
     * the user submitted or just backed out with text in the field.
     */
    private boolean isComment = false;
    private TextView comment_submit;
    private RelativeLayout comment_layout;
    private ImageView comment_emoji;
    private String content;
    private ViewPager viewPager;
    /**
     * Number of emoji pages, computed in initEmoji as the emoji count divided by PAGE_COUNT,
     * rounded up.
     */
    private int count = 0;
    /**
     * Emojis per page; EmojiFragment.setData then appends one delete entry, so a full page shows
     * PAGE_COUNT + 1 grid cells.
     */
    private static final int PAGE_COUNT = 27;
    private EmojiViewPageAdapter emojiViewPageAdapter;
    private List<Fragment> fragmentList;
    /**
     * Read from the "type" extra; a value above zero opens the emoji panel at start instead of the
     * keyboard.
     */
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.group_info_comment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Resources getResources() {
        // Applies the shared font scale to every resource lookup of this screen; values of 0.5 or
        // less are skipped, so the current configuration's scale stays in effect for them.
        // updateConfiguration runs on each call, even when nothing changed.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (Constants.fontSizeScale > 0.5) {
            config.fontScale = Constants.fontSizeScale;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flag in Constants when the editor is destroyed.
        Constants.isplay=false;
    }

    @Override
    protected void initData() {
        mContent = (EditText) findViewById(R.id.comment_content);
        viewPager = (ViewPager) findViewById(R.id.comment_viewpage);
        comment_submit = (TextView) findViewById(R.id.comment_submit);
        comment_layout = (RelativeLayout) findViewById(R.id.comment_layout);
        comment_emoji = (ImageView) findViewById(R.id.comment_emoji);
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle or initData throws; missing keys fall back to "" and 0.
        content = getIntent().getExtras().getString("content", "");
        type = getIntent().getExtras().getInt("type", 0);
        mContent.setText(content);
        if(getIntent().getExtras().getString("hint", "")!=null){
            mContent.setHint(getIntent().getExtras().getString("hint", ""));
        }
        initClick();
        // Puts the caret after the prefilled text so typing continues it.
        Editable etext = mContent.getText();
        if (etext != null) {
            Selection.setSelection(etext, etext.length());
        }
        // Emoji pages must be attached before the type branch below may show the ViewPager.
        initEmoji();
        if(type > 0){
            if (viewPager.getVisibility() == View.GONE) {
                hideKeyboard(mContent);
                viewPager.setVisibility(View.VISIBLE);
            }
        }else {
            showKeyboard(mContent);
        }
    }

    private void initClick() {
        comment_submit.setOnClickListener(this);
        comment_layout.setOnClickListener(this);
        comment_emoji.setOnClickListener(this);
        // Tapping the text field while the emoji panel is open swaps back to the keyboard;
        // hideKeyboard had made the field unfocusable, and showKeyboard turns that back on.
        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getVisibility() == View.VISIBLE) {
                    viewPager.setVisibility(View.GONE);
                    showKeyboard(mContent);
                }
            }
        });
    }

    /**
     * Tapping the emoji icon only opens the panel and never closes it; tapping the outer layout
     * finishes the screen without setting a result; the submit button goes through sendComment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.comment_emoji:
                if (viewPager.getVisibility() == View.GONE) {
                    hideKeyboard(mContent);
                    viewPager.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.comment_layout:
                finish();
                break;
            case R.id.comment_submit:
                sendComment();
                break;
        }

    }

    /**
     * Back is consumed on key release so it always routes through back() instead of the default
     * finish; other keys go to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * With non-empty text the screen finishes via check_sensitiveword, which sets RESULT_OK; with
     * empty text it finishes with no result set. Whitespace-only text counts as non-empty here.
     */
    private void back() {
        if (!mContent.getText().toString().isEmpty()) {
            check_sensitiveword(mContent.getText().toString());
        } else {
            finish();
        }
    }

    /**
     * Writes "isComment" and the field's current text into the same intent that launched this
     * screen, so the original extras travel back with them, then hides the keyboard and finishes.
     * The text written is read from the field at this moment.
     */
    public void check_sensitiveword(String content) {
        Intent intent = getIntent();
        intent.putExtra(
                "isComment", isComment);
        intent.putExtra("content",
                mContent.getText().toString());
        setResult(RESULT_OK, intent);
        hideKeyboard(mContent);
        finish();
    }

    public void sendComment() {
        // An empty field shows a "comment cannot be empty" toast and returns without touching
        // isComment or finishing.
        if (TextUtils.isEmpty("" + mContent.getText())) {
            Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag must be set before back() so the result built there marks a submission.
        isComment = true;
        back();
    }

    /*加载表情*/
    private void initEmoji() {
        // Splits the shared emoji list into pages of PAGE_COUNT: with 60 emojis, 60 / 27 = 2 and
        // 60 % 27 = 6, so count becomes 3 pages holding 27, 27 and 6. An empty list gives count 0
        // and leaves the ViewPager without an adapter.
        List<String> listStr = EmojiUtils.getInstance().getEmojiStr();
        count = listStr.size() / PAGE_COUNT;
        int exper = listStr.size() % PAGE_COUNT;
        if (exper > 0) {
            count++;
        }
        if (count <= 0) return;
        fragmentList = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            EmojiFragment fragment = new EmojiFragment();
            List<String> newList = new ArrayList<>();
            // Page i covers indexes (i-1)*27 up to i*27-1; the bound check keeps the last, shorter
            // page from reading past the list. Each page gets a fresh list, so setData appending
            // its delete entry never alters the shared EmojiUtils list.
            for (int j = (i - 1) * PAGE_COUNT; j < i * PAGE_COUNT; j++) {
                if (j < listStr.size()) newList.add(listStr.get(j));
            }
            fragment.setData(newList);
            setOnItemClickListener(fragment);
            fragmentList.add(fragment);
        }
        emojiViewPageAdapter = new EmojiViewPageAdapter(getSupportFragmentManager());
        emojiViewPageAdapter.setData(fragmentList);
        viewPager.setAdapter(emojiViewPageAdapter);
    }

    /*底下的表情设置*/
    private void setOnItemClickListener(EmojiFragment fragment) {
        // Both callbacks replace the whole text and then move the caret to the end, so an emoji is
        // always appended and deletion always removes the last character, wherever the caret was.
        fragment.setOnItemClickListener(new EmojiFragment.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, String data) {
                String content = mContent.getText() + "";
                mContent.setText(content + data);
                Editable etext = mContent.getText();
                Selection.setSelection(etext, etext.length());
            }

            @Override
            public void onDeleteContent() {
                String input = mContent.getText() + "";
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                // 删除末尾一个字符（按码点计算，不拆分代理对）
                input = input.substring(0, input.offsetByCodePoints(input.length(), -1));
                mContent.setText(input);
                Editable etext = mContent.getText();
                Selection.setSelection(etext, etext.length());
            }
        });
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard(EditText mContainEdt) {
        // Making the field unfocusable before hiding the keyboard keeps it from taking focus again
        // while the emoji panel is shown; showKeyboard restores focusability.
        mContainEdt.setFocusable(false);
        mContainEdt.setFocusableInTouchMode(false);
        mContainEdt.clearFocus();
        InputMethodManager imm = (InputMethodManager) mContainEdt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mContainEdt.getApplicationWindowToken(),
                0);
    }

    public void showKeyboard(EditText mContainEdt) {
        // Focusability is restored and focus requested first, since showSoftInput works on the
        // given view and expects it to be able to hold focus.
        mContainEdt.setFocusable(true);
        mContainEdt.setFocusableInTouchMode(true);
        mContainEdt.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContainEdt
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mContainEdt, InputMethodManager.SHOW_FORCED);
    }

}
