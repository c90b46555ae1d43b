/*
 * Collects a name, an ID-card number and photos of both card sides, uploads them, and then runs
 * face verification. Tapping either card image opens IDCardCamera for one side, and
 * onActivityResult stores the returned path and shows it in that image; gallery results from
 * selectImg fill the same fields. The submit button checks the name, the number and that each side
 * has an image before sendVerify posts a multipart form. A zero code from the upload leads to
 * getVerifyid, which fetches a certify id and starts face verification, and only a 1000 result
 * from it reaches pass.
 */
package com.zd.kuntaibao.ui.authentication;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.zd.kuntaibao.MyApplication;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.ui.authentication.model.AnchorAuthModel;
import com.zd.kuntaibao.ui.authentication.model.ShiRenRenZhengGetModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.ValidateIdCardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShiMingRenZhengActivity extends BaseHeadActivity {
    @BindView(R.id.idObverseImg)
    ImageView idObverseImg;
    @BindView(R.id.idReverseImg)
    ImageView idReverseImg;
    @BindView(R.id.exitBt)
    Button exitBt;
    /**
     * Local paths of the photos sent as the front and back form parts; set from the camera or
     * gallery result and empty until then.
     */
    String idObverseFile, idReverseFile;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_sfnum)
    EditText etSfnum;
    /**
     * Set to the request code each time selectImg opens the gallery.
     */
    int resultNum;
    /**
     * A non-empty value counts as an image already present for that side in the submit check, even
     * with no local file.
     */
    String idObverseFileimg = "",idReverseFileimg="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shenfenrenzheng;
    }

    @Override
    protected void initView() {
        titleTxt.setText("实名认证");
    }

    @Override
    protected void initData() {

    }
    int sendnum=0;
    /**
     * file goes into id_card_pic_front and file2 into id_card_pic_back; either may be null.
     */
    public void sendVerify(File file, File file2) {
        // The loader is hidden in both upload callbacks; getVerifyid runs without one.
        showLoading(false);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType mediaType=null;
        if (file != null) {
            // The media type comes from the last three characters of the name: "card.png" gives
            // image/png, while "card.jpg" or "card.PNG" falls back to image/jpeg.
            if (file.getName().substring(file.getName().length() - 3).equals("png")) {
                mediaType = MediaType.parse("image/png");
            } else {
                mediaType = MediaType.parse("image/jpeg");
            }
            // The front part is added only when a file was given; a null file leaves the form
            // without it.
            builder.addFormDataPart("id_card_pic_front", file.getName(), RequestBody.create(mediaType, file));
        }
        if (file2 != null) {
            // The back image gets its own media type from its name, by the same rule.
            MediaType mediaType2 = MediaType.parse(file2.getName().endsWith("png") ? "image/png" : "image/jpeg");
            builder.addFormDataPart("id_card_pic_back", file2.getName(), RequestBody.create(mediaType2, file2));
        }
        // The name is trimmed; the ID number is trimmed here too, as the click handler
        // validated it trimmed.
        builder.addFormDataPart("name", etName.getText().toString().trim());
        builder.addFormDataPart("id_card_no", etSfnum.getText().toString().trim());
        // Form order is front image, back image, name, ID number; the text fields are always
        // present, the image parts only when their file is non-null.
        MultipartBody formBody = builder.build();
        ApiRetrofit.getApiService().upload_realnameauth(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        dismissLoading();
                        // Only a zero code moves on to face verification; any other code goes to
                        // LandingoverdueUtil.verification.
                        if (baseModel.getCode() == 0) {
                            getVerifyid();
                        } else {
                            LandingoverdueUtil.verification(baseModel, ShiMingRenZhengActivity.this, ShiMingRenZhengActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        String msg = e.getMessage();
                        // A null message or one containing "hostname" shows the fixed
                        // network-error text; other messages are shown as they are.
                        showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                    }
                });
    }
    public void getVerifyid() {
        // The face SDK's device meta info is sent to get the certify id that verify takes.
        String metaInfo = ZIMFacade.getMetaInfos(MyApplication.getInstance());
        ApiRetrofit.getApiService().describeverifytoken(metaInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ShiRenRenZhengGetModel>() {
                    @Override
                    public void onNext(ShiRenRenZhengGetModel modell) {
                        if (modell.getCode()==0){
                            HashMap<String, String> config = new HashMap<>();
                            // Verification runs with an empty config map, so no extra parameters
                            // reach the SDK.
                            ZIMFacadeBuilder.create(MyApplication.getInstance()).verify(modell.getCertify_id(),
                                    true, config, new ZIMCallback() {
                                        @Override
                                        public boolean response(ZIMResponse response) {
                                            switch (response.code) {
                                                case 1000:
                                                    Log.d("AliyunFace", "认证成功");
                                                    break;
                                                case 1001:
                                                    Log.e("AliyunFace", "系统错误");
                                                    break;
                                                case 1003:
                                                    Log.e("AliyunFace", "验证中断");
                                                    break;
                                                case 2002:
                                                    Log.e("AliyunFace", "网络错误");
                                                    break;
                                                case 2003:
                                                    Log.e("AliyunFace", "客户端设备时间错误");
                                                    break;
                                                case 2006:
                                                    Log.e("AliyunFace", "刷脸失败");
                                                    break;
                                                default:
                                                    Log.e("AliyunFace", "未知错误");
                                                    break;
                                            }
                                            // The switch only logs; this check decides the
                                            // outcome: 1000 goes on to pass, and every other code,
                                            // listed or not, shows the failure toast.
                                            if (response.code != 1000) {
                                                showToast("实名认证失败");
                                            } else {
                                                pass();
                                            }
                                            return true;
                                        }
                                    });

                        }else {
                            // A non-zero token code goes to LandingoverdueUtil.verification and
                            // face verification does not start.
                            LandingoverdueUtil.verification(modell, ShiMingRenZhengActivity.this, ShiMingRenZhengActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                    }
                });
    }
    String biz_id="";
    public void pass(){
        Map<String, String> data = new HashMap<>();
        data.put("biz_id", biz_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(data));
    }
    public void get_anchorauth(){
        ApiRetrofit.getApiService().get_anchorauth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AnchorAuthModel>() {
                    @Override
                    public void onNext(AnchorAuthModel baseModel) {
                        if (isFinishing()) {
                            return;
                        }
                        if (baseModel.getCode() == 0) {
                            if (baseModel.getState().equals("UN_AUTH")){
                                toGo(AnchorRenZhengActivity.class);
                            }else if (baseModel.getState().equals("SUCCESS")){

                            }else if (baseModel.getState().equals("SUBMIT")){
                                showToast("主播认证中");
                            }else if (baseModel.getState().equals("FAIL")){
                                toGo(AnchorRenZhengActivity.class);
                            }
                            finish();
                        } else {
                            LandingoverdueUtil.verification(baseModel, ShiMingRenZhengActivity.this, ShiMingRenZhengActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                    }
                });
    }
    @OnClick({R.id.idObverseImg, R.id.idReverseImg, R.id.exitBt})
    public void onViewClicked(View view) {
        // Taps that ClickUtils.isFastDoubleClick flags for this id are ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.idObverseImg:
                // The obverse image opens the camera with TYPE_IDCARD_BACK and the reverse image
                // with TYPE_IDCARD_FRONT; onActivityResult matches the request code against these
                // same types, so each result lands in the image that was tapped.
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                break;
            case R.id.idReverseImg:
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.exitBt:
                // Checks run in order and stop at the first failure: an empty trimmed name, then
                // an ID number ValidateIdCardUtil rejects, then a side with no image.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    showToast("姓名不可为空");
                    return;
                }
                // The ID number is trimmed before validation, like the name check.
                if (!ValidateIdCardUtil.isIDCard(etSfnum.getText().toString().trim())) {
                    showToast("请输入正确的身份证号");
                    return;
                }

                // A side passes if it has a local path or a non-empty idObverseFileimg /
                // idReverseFileimg; for example an empty idObverseFile with idObverseFileimg ""
                // fails.
                if ((TextUtils.isEmpty(idObverseFile) && idObverseFileimg.equals("")) || (TextUtils.isEmpty(idReverseFile) && idReverseFileimg.equals(""))) {
                    showToast("身份证图片不能为空");
                    return;
                }
                // An empty path becomes null, so sendVerify leaves that side's image part out of
                // the form.
                sendVerify(TextUtils.isEmpty(idObverseFile) ? null : new File(idObverseFile), TextUtils.isEmpty(idReverseFile) ? null : new File(idReverseFile));
                break;
        }
    }

    /**
     * num is the request code; onActivityResult treats 1 as the obverse side and 2 as the reverse.
     */
    void selectImg(int num) {
        resultNum = num;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .compress(true)
                .isCamera(false)
                .synOrAsy(true)
                .forResult(num);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are told apart by request code: TYPE_IDCARD_FRONT fills the reverse image
        // and path, TYPE_IDCARD_BACK the obverse ones, and an empty path changes nothing.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) {
                    ImageUtil.setimg(ShiMingRenZhengActivity.this, imagePath, idReverseImg, 0);
                    idReverseFile = imagePath;
                } else if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
                    ImageUtil.setimg(ShiMingRenZhengActivity.this, imagePath, idObverseImg, 0);
                    idObverseFile = imagePath;
                }
            }
        }

        // Gallery results use request codes 1 and 2, the num given to selectImg.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // The compressed path is taken because compression is on in selectImg; with
                    // several items the last one wins, and an empty list keeps the previous path.
                    for (LocalMedia m : images) {
                        idObverseFile = m.getCompressPath();
                    }
                    // The image view shows whatever path the field holds after the loop.
                    ImageUtil.setimg(ShiMingRenZhengActivity.this, idObverseFile, idObverseImg, 0);
                    break;
                case 2:
                    List<LocalMedia> images2 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia m : images2) {
                        idReverseFile = m.getCompressPath();
                    }
                    ImageUtil.setimg(ShiMingRenZhengActivity.this, idReverseFile, idReverseImg, 0);
                    break;
            }
        }
    }
}
