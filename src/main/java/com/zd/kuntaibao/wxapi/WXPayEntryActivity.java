/*
 * Receives WeChat Pay results and shows them on a result screen. onCreate creates its own IWXAPI
 * for Constants.WX_APP_ID and passes it the launching intent. onNewIntent does the same for any
 * later intent, so a reused instance still gets its callback. onResp maps the pay error code to a
 * message, stores it in the static Constants.PAY, and shows it in the text view and as a toast.
 * The return button closes the pay activities tracked by ActivityCollectorUtil, then this one.
 */
package com.zd.kuntaibao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.util.ActivityCollectorUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent depends on it already being set.
     */
    private IWXAPI api;
    @BindView(R.id.mssageTxt)
    TextView mssageTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_result);
        // Binding comes before handleIntent, so mssageTxt is set if onResp runs during that call.
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.v("onPayFinish, errCode = " + resp.errCode);
        String message = "";
        // Responses that are not pay results are ignored, so nothing is stored or shown for them.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    message = "支付成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    message = "支付取消";
                    // finish() only schedules closing the screen; the text view and toast below
                    // still run, and PAY is reassigned the same text after the switch.
                    Constants.PAY = "支付取消";
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    message = "支付失败";
                    Constants.PAY = "支付失败";
                    finish();
                    break;
                // Any other code leaves message as "", and that value is then stored in PAY and
                // shown.
                default:
                    break;
            }
            Constants.PAY = message;
            mssageTxt.setText(message);
            ToastUtil.show(message);
        }
    }

    @OnClick(R.id.returnBt)
    public void onViewClicked() {
        ActivityCollectorUtil.finishAllPayActivity();
        finish();
    }
}
