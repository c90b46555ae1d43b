package com.zd.kuntaibao.ui.video;

import android.content.Intent;
import android.widget.EditText;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;

/**
 * The place a video is posted from: the user types it (the city of the last location fix is
 * offered first) and "确定" answers resultCode 4658 with it as "address".
 */
public class SearchLocationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_location;
    }

    @Override
    protected void initView() {
        findViewById(R.id.returnImg).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        EditText searchEt = findViewById(R.id.searchEt);
        searchEt.setText(Constants.CITY);
        findViewById(R.id.confirmTxt).setOnClickListener(v -> {
            String address = searchEt.getText().toString().trim();
            if (address.isEmpty()) {
                showToast("请输入地点");
                return;
            }
            setResult(4658, new Intent().putExtra("address", address));
            finish();
        });
    }
}
