/*
 * Shows a settings screen with the current user's name and avatar and routes taps on its rows to
 * logout, profile editing, a version dialog, ModifyActivity, two web pages, ZhuxiaoActivity and a
 * support call. BaseActivity drives it through getLayoutId, initView and initData, and taps reach
 * onViewClicked through the ButterKnife binding. Each onResume refetches the user. On a zero code,
 * that result replaces the shared Constants.LIVEUSERMODEL, is saved as JSON under "liveusermodel",
 * and redraws the name and avatar. Logout wipes stored preferences and the global token, closes
 * the IM connection and opens LoginActivity.
 */
package com.zd.kuntaibao.ui.set;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.xinbida.wukongim.WKIM;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.TipsDialog;
import com.zd.kuntaibao.ui.live.model.LiveUserModel;
import com.zd.kuntaibao.ui.login.LoginActivity;
import com.zd.kuntaibao.ui.modify.ModifyActivity;
import com.zd.kuntaibao.ui.userinfo.EditingMaterialsActivity;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.SPUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SetActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    /**
     * Request code that tags the CALL_PHONE permission request made from the support dialog.
     */
    int REQUEST_CALL_PERMISSION = 10111;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.exitBt)
    Button exitBt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;

    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.xinxiLin)
    LinearLayout xinxiLin;
    @BindView(R.id.guanyuLin)
    LinearLayout guanyuLin;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        titleTxt.setText("设置");
        // Constants.LIVEUSERMODEL is dereferenced before any fetch here, so it must already be set
        // or this throws; the + "" turns a null name into the text "null" instead of failing.
        nameTxt.setText(Constants.LIVEUSERMODEL.getUser().getName() + "");
        ImageUtil.set_img_head(SetActivity.this, Constants.LIVEUSERMODEL.getUser().getAvatar() + "", headImg, 1000);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @OnClick({R.id.returnImg, R.id.exitBt, R.id.xinxiLin, R.id.guanyuLin, R.id.xiugaiLin, R.id.yhLin, R.id.ysLin, R.id.zxiLin,
            R.id.kfLin})
    public void onViewClicked(View view) {
        // Returns before the switch when ClickUtils flags a quick repeat for this view id, so a
        // double tap does not open two screens or dialogs.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.exitBt:
                new TipsDialog(SetActivity.this, "确定要退出吗？", "确定", new TipsDialog.OnSelectedListener() {
                    @Override
                    public void getData(String content) {
                        // clear wipes every stored preference, so "first" is written back as "1"
                        // right after to keep that flag across logout.
                        SPUtils.clear(SetActivity.this);
                        SPUtils.put(SetActivity.this, "first", "1");
                        // Resetting the global token and account means later requests no longer
                        // carry the old session.
                        Constants.TOKEN = "";
                        Constants.ACCOUNT = null;
                        // Closes the WKIM connection so no messages arrive for the logged-out
                        // user.
                        WKIM.getInstance().getConnectionManager().disconnect(true);
                        // LoginActivity is started first, and then the activities tracked by
                        // ActivityCollectorUtil are closed.
                        SetActivity.this.toGo(LoginActivity.class);
                        ActivityCollectorUtil.finishAllActivity();
                    }
                }).show();
                break;
            case R.id.xinxiLin:
                // Started with request code 8738; on return, onResume refetches the user, which
                // redraws any edited name or avatar.
                startActivityForResult(new Intent(this, EditingMaterialsActivity.class), 8738);
                break;
            case R.id.guanyuLin:
                try {
                    // Reads the versionName of this app's own package; the dialog's listener is
                    // empty, so confirming only closes it.
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    String name = packageInfo.versionName;
                    new TipsDialog(SetActivity.this, "版本：" + name, "确定", new TipsDialog.OnSelectedListener() {
                        @Override
                        public void getData(String content) {

                        }
                    }).show();
                } catch (PackageManager.NameNotFoundException e) {
                    // version unavailable: show nothing
                }
                break;
            case R.id.xiugaiLin:
                // The "type" extra with value "修改" selects which mode ModifyActivity opens in.
                startActivity(new Intent(this, ModifyActivity.class).putExtra("type", "修改"));

                break;
            case R.id.yhLin:
                Intent intent = new Intent();
                intent.setClass(SetActivity.this, WebViewActivity.class);
                // WebViewActivity takes the page address from "url" and the heading from "title";
                // the next branch does the same for the privacy page.
                intent.putExtra("url", Constants.XIEYI);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.ysLin:
                Intent intent2 = new Intent();
                intent2.setClass(SetActivity.this, WebViewActivity.class);
                intent2.putExtra("url", Constants.YINSI);
                intent2.putExtra("title", "隐私政策");
                startActivity(intent2);
                break;
            case R.id.zxiLin:
                toGo(ZhuxiaoActivity.class);
                break;
            case R.id.kfLin:
                new TipsDialog(SetActivity.this, "有问题请联系客服\n：4000000000", "打电话", new TipsDialog.OnSelectedListener() {
                    @Override
                    public void getData(String content) {

                        // The call is placed only if the permission is already held; otherwise
                        // this tap just triggers the permission request.
                        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
                            callPhone("4000000000");
                        }
                    }
                }).show();
                break;
            default:
                break;
        }
    }


    /**
     * Returns true when the permission is already granted; otherwise it asks for it under
     * requestCode and returns false at once, without waiting for the user's answer.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    public void callPhone(String phone) {
        // ACTION_CALL dials directly instead of opening the dialer, which is why CALL_PHONE is
        // checked before this runs.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent); // 调用系统呼出功能
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume also covers the return from EditingMaterialsActivity, so
        // edits show without reading the activity result.
        get_user();
    }


    private void get_user() {
        // The request runs on the io scheduler, and results are delivered on the main thread
        // because onNext writes to views.
        ApiRetrofit.getApiService().get_user()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LiveUserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LiveUserModel model) {
                        // A non-zero code is handed to LandingoverdueUtil.verification and leaves
                        // the cached model and the screen unchanged.
                        if (model.getCode() != 0) {
                            LandingoverdueUtil.verification(model, SetActivity.this, SetActivity.this);
                            return;
                        }
                        // The model is stored both globally and in preferences so other screens
                        // and later launches read the same user.
                        Constants.LIVEUSERMODEL = model;
                        SPUtils.put(SetActivity.this, "liveusermodel", GsonUtil.GsonString(model));

                        nameTxt.setText(Constants.LIVEUSERMODEL.getUser().getName());
                        // A null avatar skips the image call, so headImg keeps whatever initData
                        // drew.
                        if (Constants.LIVEUSERMODEL.getUser().getAvatar() != null) {
                            ImageUtil.setimg(SetActivity.this, Constants.LIVEUSERMODEL.getUser().getAvatar(), headImg, 1000);
                        }
                    }

                    // Errors are dropped, so the screen keeps the name and avatar that initData
                    // drew.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
