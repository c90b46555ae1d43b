/*
 * Shows one picture, loaded from the URL in the launching intent, and saves it to the device
 * gallery, either straight away or after a paid order. initData reads the intent's "type". Unless
 * the type is free, it fetches the price config, which sets both the button label and the price
 * field. A click with a price above zero creates an order and hands it to the WeChat SDK; a later
 * onResume that sees the shared Constants.PAY flag set to "支付成功" performs the save. Saving writes
 * a full-quality JPEG through MediaStore on API 30 and above, or to a file under the public
 * DCIM/Camera folder below that.
 */
package com.zd.kuntaibao.ui.photo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.PayModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.photo.model.PicPriceModel;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.FileUtils;
import com.zd.kuntaibao.util.ImageUtils;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

//保存图片
public class SavePicActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.saveTxt)
    TextView saveTxt;
    /**
     * Set only by Glide's callback, so it stays null until the image has loaded; both save paths
     * compress whatever it holds at click or resume time.
     */
    Bitmap bitmap;
    /**
     * Price parsed from the PicturePrice config; if it stays 0 (free type, failed request or empty
     * value), a click saves directly without an order.
     */
    int price=0;

    @Override
    protected void initData() {
        //清除标记
        Constants.PAY="";

        // Pads the header by the status bar height so its contents sit below the status bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);

        // The "type" extra must be present; "免费" (free) only relabels the button and leaves price
        // at 0, while any other type asks the server for the price.
        if (getIntent().getStringExtra("type").equals("免费")){
            saveTxt.setText("下载");
        }else {
            get_config_key();
        }

        // Loads the image as a Bitmap rather than straight into the view, so the same decoded
        // bitmap can be kept for saving.
        Glide.with(this).asBitmap()
                .load(getIntent().getStringExtra("url"))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //初始
                        bitmap=resource;
                        img.setImageBitmap(resource);
                    }
                });
        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // The paid flow ends here: the payment result is read from the shared flag when the screen
        // returns to the front, and the flag is reset after saving so a later resume does not save
        // again.
        if (Constants.PAY.equals("支付成功")){
            showLoading("保存中",false);
            //保存信息到本地
            saveBitmap(bitmap);
            Constants.PAY="";
        }
        super.onResume();
    }

    //获取配置
    public void get_config_key(){
        // A reply with code 0 and a non-empty value sets the label to the formatted value plus
        // "元下载" and sets price to the value's integer; e.g. value "5" gives price 5, so the next
        // click goes to create_order. Any other reply leaves the label and price unchanged.
        ApiRetrofit.getApiService().get_config_key("PicturePrice")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<PicPriceModel>() {
                    @Override
                    public void onNext(PicPriceModel model) {
                        if (model.getCode()==0){
                            if (model.getList()!=null){
                                if (model.getList().getValue()!=null
                                        && !model.getList().getValue().equals("")){
                                    saveTxt.setText(DataFormat.toDecimal(model.getList().getValue()) + "元下载");
                                    price=Integer.valueOf(model.getList().getValue());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // A null message, or one mentioning "hostname", shows the generic
                            // "网络错误" (network error) text; the try block keeps a failing toast
                            // from escaping the callback.
                            showToast(e.getMessage()==null||e.getMessage().contains("hostname")?"网络错误":e.getMessage());
                        } catch (Exception ignored) {
                        }
                    }
                });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_pic;
    }

    @Override
    protected void initView() {

    }


    @OnClick(R.id.saveTxt)
    public void onViewClicked() {
        // A zero price, including after a failed config request, skips payment and saves
        // immediately.
        if (price>0){
            create_order();
        }else {
            showLoading("保存中",false);
            //保存信息到本地
            saveBitmap(bitmap);
        }

    }


    //生成订单
    public void create_order(){
        // The blocking loader stays up until the order response or error arrives.
        showLoading(false);
        // Sends the current price together with fixed arguments for a single picture order.
        ApiRetrofit.getApiService().pic_order(1,price,"WeChatApp","Single")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<PayModel>() {
                    @Override
                    public void onNext(PayModel model) {
                        dismissLoading();
                        if (model.getCode()==0){
                            // An empty app id means no client-side payment step: the order is
                            // reported paid and the screen closes without calling saveBitmap.
                            // Otherwise the payment parameters go to wxpay.
                            if (model.getApp_id().equals("")){
                                showToast("支付成功");
                                finish();
                            }else {
                                wxpay(model);
                            }
                        }else {
                            // Non-zero codes are handed to LandingoverdueUtil, with this activity
                            // passed as both context arguments.
                            LandingoverdueUtil.verification(model,SavePicActivity.this,SavePicActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());
                    }
                });
    }


    //唤醒微信支付
    public void wxpay(PayModel model){
        // The check uses the shared application-wide API instance; a PayReq is built only when the
        // client is installed.
        if (MyApplication.mWXapi.isWXAppInstalled()) {
            // A separate API instance is created just to register the order's app id; the request
            // itself is sent through the shared instance.
            IWXAPI api = WXAPIFactory.createWXAPI(SavePicActivity.this, null);
            api.registerApp(model.getApp_id());
            PayReq request = new PayReq(); //调起微信APP的对象
            request.appId = model.getApp_id();
            request.partnerId = model.getMch_id();
            request.prepayId = model.getPrepay_id();
            request.nonceStr = model.getNonce_str();
            request.timeStamp = model.getTime_stamp();
            request.packageValue = model.getWx_package();
            // extData tags the request with "PaymentActivity"; every other field is copied
            // unchanged from the server's order.
            request.extData = "PaymentActivity";
            request.sign = model.getPay_sign();
            MyApplication.mWXapi.sendReq(request);//发送调起微信的请求
        } else {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives each saved file a name of the form IMG_yyyyMMdd_HHmmss.jpg, down to the second.
     */
    SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Filled by saveBitmap before either save method runs: a relative DCIM/Camera path on API 30+,
     * an absolute public DCIM/Camera path below that.
     */
    String GALLERY_PATH = "";

    void saveBitmap(Bitmap bitmap) {
        // API 30 and above writes through MediaStore using a relative path column; older versions
        // write to the file system directly. The same check picks the save method below, so the
        // path form and the method always match.
        if (Build.VERSION.SDK_INT > 29) {
            GALLERY_PATH = Environment.DIRECTORY_DCIM + File.separator + "Camera";
        } else {
            GALLERY_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera";
        }

        if (Build.VERSION.SDK_INT > 29) {
            saveBitmapToDCIM(bitmap);
        } else {
            saveBitmapNone(bitmap);
        }
    }

    void saveBitmapToDCIM(Bitmap bitmap) {

        Uri item = null;
        String time = "IMG_" + DATE_FORMAT.format(new Date(System.currentTimeMillis()));
        time = time + ".jpg";

        // This absolute path is used only for the directory call and the ImageUtils record; the
        // image bytes go to the MediaStore item.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera", time);
        FileUtils.makeDirs(file.getAbsolutePath());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, time);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, time);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());

        // RELATIVE_PATH takes the relative form set by saveBitmap, placing the item under
        // DCIM/Camera in shared storage.
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, GALLERY_PATH);

        ContentResolver resolver = getContentResolver();


        OutputStream os = null;
        try {
            // Inserting creates the gallery entry first; the returned Uri is then opened for
            // writing.
            item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            os = resolver.openOutputStream(item);
            // JPEG at quality 100, the highest setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();

            ImageUtils.insertToDB(file.getAbsolutePath());

            dismissLoading();
            ToastUtil.show("保存成功");
        } catch (Exception e) {
            dismissLoading();
            ToastUtil.show("保存失败"+e.getMessage());
            e.printStackTrace();
            // If the entry was already inserted, deleting it stops a failed save from leaving an
            // empty image in the gallery.
            if (item != null) {
                resolver.delete(item, null, null);
            }

        } finally {
            // Closes the stream when an exception skipped the close inside the try block.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    void saveBitmapNone(Bitmap bitmap) {

        String time = "IMG_" + DATE_FORMAT.format(new Date(System.currentTimeMillis()));
        time = time + ".jpg";
        FileOutputStream fos = null;
        // Two saves within the same second produce the same name, and FileOutputStream replaces
        // the earlier file.
        File file = new File(GALLERY_PATH, time);
        try {
            fos = new FileOutputStream(file);
            // The record is added only when compress reports that it wrote the image.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                ImageUtils.insertToDB(file.getAbsolutePath());
            }
            dismissLoading();
            ToastUtil.show("保存成功");
        } catch (Exception e) {
            dismissLoading();
            ToastUtil.show("保存失败"+e.getMessage());
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


    }


}
