/*
 * Offers a one-field text editor for the name and occupation rows: initData titles and pre-fills
 * it from the "type" and "data" extras, and saving returns the edited text as "data_return", with
 * "type" echoed, under RESULT_OK before finishing.
 */
package com.zd.kuntaibao.ui.userinfo;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;

/**
 * 输入框
 */
public class InputActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.nameEt)
    EditText nameEt;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    protected void initData() {
        // Without a "type" extra the labels read "修改null" and "我的null", because string
        // concatenation prints null.
        titleTxt.setText("修改"+getIntent().getStringExtra("type"));
        rightTxt.setText("保存");
        nameEt.setText(getIntent().getStringExtra("data"));
        nameTxt.setText("我的"+getIntent().getStringExtra("type"));
    }


    @OnClick({R.id.rightTxt})
    public void onViewClicked() {

        // The text is returned untrimmed; EditingMaterialsActivity trims name and occupation when
        // it sends them.
        Intent intent = new Intent();
        intent.putExtra("data_return", nameEt.getText().toString());
        intent.putExtra("type", getIntent().getStringExtra("type"));//这里的值就是要返回给上一个页面的值
        setResult(RESULT_OK, intent);
        finish();

    }

}
