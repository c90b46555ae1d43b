package com.zd.kuntaibao.base;

/**
 * A payment order from the server: the fields of a WeChat PayReq, or the order string of an
 * Alipay payment in result.
 */
public class PayModel extends BaseModel {
    private String app_id;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String time_stamp;
    private String wx_package;
    private String pay_sign;
    private String result;

    public String getApp_id() {
        return app_id;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public String getWx_package() {
        return wx_package;
    }

    public String getPay_sign() {
        return pay_sign;
    }

    public String getResult() {
        return result;
    }
}
