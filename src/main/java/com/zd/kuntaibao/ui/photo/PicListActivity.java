/*
 * Shows image URLs, passed as a JSON array in the "data" extra, in a two-column staggered grid and
 * lets the user save all of them to the DCIM/Camera gallery. On start it fetches the pack price; a
 * positive price makes the save button create an order and start a WeChat payment, while a zero
 * price downloads at once. When the activity resumes and the shared Constants.PAY flag holds the
 * success marker, it starts downloading. Downloads run one at a time: downFile loads list[down]
 * with Glide, a save method writes it and increments down, then calls downFile again until every
 * item is saved.
 */
package com.zd.kuntaibao.ui.photo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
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
import com.zd.kuntaibao.dialog.DownDialog;
import com.zd.kuntaibao.ui.photo.model.PicPriceModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.DataFormat;
import com.zd.kuntaibao.util.FileUtils;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.ImageUtils;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PicListActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.saveTxt)
    TextView saveTxt;
    /**
     * Replaced in init_adapter by the parsed intent data; it is both the adapter's data and the
     * download queue.
     */
    List<String> list = new ArrayList<String>();
    private CommonRecyclerAdapter<String> adapter;
    /**
     * Set on each save: a relative path on API levels above Q, an absolute directory path
     * otherwise.
     */
    String GALLERY_PATH = "";
    /**
     * Names have one-second resolution, so two saves within one second produce the same name;
     * saveBitmapNone resolves that with a numeric suffix.
     */
    SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");
    DownDialog downDialog;
    /**
     * Index of the next image to download; it is shared across the whole download chain and reset
     * to 0 only after the last image is saved.
     */
    int down = 0;
    /**
     * Stays 0 until get_config_key succeeds; 0 means the save button downloads without creating an
     * order.
     */
    int price = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Padding by the status bar height keeps topLin's content below the status bar.
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);
        // The price request is asynchronous, so price may still be 0 if the user taps save before
        // the response arrives.
        get_config_key();
        init_adapter();
    }

    void init_adapter() {
        // The JSON array of strings becomes the list that backs both the grid and the download
        // queue.
        list = GsonUtil.GsonToList(getIntent().getStringExtra("data"), String.class);
        LogUtils.v(getIntent().getStringExtra("data"));
        adapter = new CommonRecyclerAdapter<String>(this, R.layout.item_photo, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                ImageUtil.setimg(PicListActivity.this, item, (ImageView) helper.getView(R.id.img));
            }
        };
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Opens the single-image screen with the tapped URL and a "type" extra.
                startActivity(new Intent(PicListActivity.this, SavePicActivity.class)
                        .putExtra("url", (String) adapter.getItem(position))
                        .putExtra("type", "收费")
                );
            }
        });
    }

    @Override
    protected void onResume() {
        // Constants.PAY is a shared static string; clearing it after starting the download keeps
        // later resumes from downloading again.
        if (Constants.PAY.equals("支付成功")) {
            if (downDialog == null) downDialog = new DownDialog(PicListActivity.this);
            downDialog.show();
            downFile();
            Constants.PAY = "";
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void downFile() {
        // Progress text counts from 1: with down at 0 and three URLs it shows "1/3".
        downDialog.setNum((down + 1) + "/" + list.size());
        // Glide decodes the URL into a Bitmap and delivers it to this target, which hands it to
        // saveBitmap to continue the chain.
        Glide.with(this).asBitmap().load(list.get(down)).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                saveBitmap(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load ends the chain without resetting down, so the next run starts
                // again from this image.
                downDialog.dismiss();
                ToastUtil.show("保存失败");
            }
        });
    }

    void saveBitmap(Bitmap mBitmap) {
        // API levels above Q (30 and up) save through MediaStore with a path relative to shared
        // storage; lower levels write a file directly into the public DCIM/Camera directory.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            GALLERY_PATH = Environment.DIRECTORY_DCIM
                    + File.separator
                    + "Camera";
        } else {
            GALLERY_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    + File.separator
                    + "Camera";
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            saveBitmapToDCIM(mBitmap);
        } else {
            saveBitmapNone(mBitmap);
        }
    }

    void saveBitmapToDCIM(Bitmap photo) {
        // Names follow the pattern IMG_yyyyMMdd_HHmmss.jpg.
        String fileName = "IMG_" + DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg";
        // This File is only used for makeDirs and insertToDB; the image bytes are written through
        // the MediaStore URI below.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Camera", fileName);
        FileUtils.makeDirs(file.getAbsolutePath());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // RELATIVE_PATH tells MediaStore to place the new item under DCIM/Camera.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, GALLERY_PATH);

        Uri uri = null;
        ContentResolver resolver = getContentResolver();
        OutputStream out = null;

        try {
            // insert creates the media record first and returns the URI whose stream receives the
            // JPEG data.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            out = resolver.openOutputStream(uri);
            //将bitmap对象内的图片对象压缩成JPEG格式，并将数据写入到out指向的文件中
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            //出入媒体库，更新本地数据库
            ImageUtils.insertToDB(file.getAbsolutePath());

            dismissLoading();
            // Advancing down and calling downFile again forms the loop; each pass returns here
            // through Glide's callback.
            down++;
            // With three URLs, the third save makes down 3, which ends the chain, dismisses the
            // dialog and resets down for a later run.
            if (down >= list.size()) {
                showToast("下载完成");
                downDialog.dismiss();
                down = 0;
            } else {
                downFile();
            }
        } catch (Exception e) {
            dismissLoading();
            downDialog.dismiss();
            ToastUtil.show("保存失败" + e.getMessage());
            e.printStackTrace();
            // 删除已插入但未写完的媒体记录
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
        }finally {
            // The finally block releases the stream when an exception skipped the close inside the
            // try.
            if (out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    void saveBitmapNone(Bitmap photo) {
        String fileName = "IMG_" + DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".jpg";
        File file = new File(GALLERY_PATH, fileName);
        // Adds a numeric suffix until the name is unused: if IMG_x.jpg exists it tries
        // IMG_x_1.jpg, then IMG_x_2.jpg.
        for (int i = 1; file.exists(); i++) {
            file = new File(GALLERY_PATH, fileName.replace(".jpg", "_" + i + ".jpg"));
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // compress returns false when encoding fails; the file is then not registered, but the
            // loop still moves on to the next image.
            if (photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                //出入媒体库，更新本地数据库
                ImageUtils.insertToDB(file.getAbsolutePath());
            }

            dismissLoading();
            down++;
            if (down >= list.size()) {
                showToast("下载完成");
                downDialog.dismiss();
                down = 0;
            } else {
                downFile();
            }
        } catch (IOException e) {
            dismissLoading();
            downDialog.dismiss();
            ToastUtil.show("保存失败" + e.getMessage());
            e.printStackTrace();
        }finally {
            if (outputStream != null){
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.returnImg, R.id.saveTxt})
    public void onViewClicked(View view) {
        // ClickUtils.isFastDoubleClick is keyed by view id, so only rapid repeats on the same view
        // are dropped.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.saveTxt:
                // A positive price requires an order first; the download then starts from onResume
                // once the payment flag is set.
                if (price > 0) {
                    create_order();
                } else {
                    if (downDialog == null) downDialog = new DownDialog(PicListActivity.this);
                    downDialog.show();
                    downFile();
                }
                break;
        }
    }

    public void create_order() {
        showLoading(false);
        ApiRetrofit.getApiService()
                .pic_order(1, price, "WeChatApp", "Pack")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<PayModel>() {
                    @Override
                    public void onNext(PayModel payModel) {
                        dismissLoading();
                        // Code 0 means the order was created; any other code is handed to
                        // LandingoverdueUtil.verification with this activity.
                        if (payModel.getCode() == 0) {
                            // An empty app id is treated as settled without WeChat: the screen
                            // shows the success toast and closes without downloading.
                            if (payModel.getApp_id().equals("")) {
                                showToast("支付成功");
                                finish();
                            } else {
                                wxpay(payModel);
                            }
                        } else {
                            LandingoverdueUtil.verification(payModel, PicListActivity.this, PicListActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showToast(e.getMessage());
                    }

                });
    }

    public void wxpay(PayModel wxModel) {
        // Without the WeChat client installed, no payment request is sent and the created order is
        // left as it is.
        if (!MyApplication.mWXapi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new API instance registers the app id returned by the server, while the request itself
        // is sent through the shared MyApplication.mWXapi.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        wxapi.registerApp(wxModel.getApp_id());
        PayReq payReq = new PayReq();
        payReq.appId = wxModel.getApp_id();
        payReq.partnerId = wxModel.getMch_id();
        payReq.prepayId = wxModel.getPrepay_id();
        payReq.nonceStr = wxModel.getNonce_str();
        payReq.timeStamp = wxModel.getTime_stamp();
        payReq.packageValue = wxModel.getWx_package();
        // extData is returned with the payment result, so the result handler can see which screen
        // started the payment.
        payReq.extData = "PaymentActivity";
        payReq.sign = wxModel.getPay_sign();
        MyApplication.mWXapi.sendReq(payReq);

    }

    public void get_config_key() {
        showLoading(false);
        // Requests the "PicturePackPrice" config value, which sets both the button label and
        // price.
        ApiRetrofit.getApiService()
                .get_config_key("PicturePackPrice")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<PicPriceModel>() {
                    @Override
                    public void onNext(PicPriceModel picPriceModel) {
                        dismissLoading();
                        // Only a successful response with a non-empty value changes the label and
                        // price; otherwise price stays 0 and the button keeps its layout text.
                        if (picPriceModel.getCode() == 0 && picPriceModel.getList() != null && picPriceModel.getList().getValue() != null && !picPriceModel.getList().getValue().equals("")) {
                            saveTxt.setText(DataFormat.toDecimal(picPriceModel.getList().getValue()) + "元打包下载");
                            // The value must parse as an integer; DataFormat.toDecimal formats the
                            // same string for display.
                            price = Integer.valueOf(picPriceModel.getList().getValue());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures while dismissing the loading view or showing the toast are
                        // swallowed, so the error callback cannot throw.
                        try {
                            dismissLoading();
                            // e.getMessage() may be null; that is shown as a network error too.
                            showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                        } catch (Exception e1) {

                        }
                    }

                });
    }

}
