/*
 * Form screen where the user picks an avatar and fills in name, age, city, volunteer hours, skills
 * and honor, then submits them as one multipart request. Tapping the avatar checks the storage
 * permission and opens a single-image picker with a 1:1 crop. The picked file then comes back
 * through onActivityResult into imgFile, which the submit path reads. Tapping apply validates the
 * avatar and each field before applyVip posts the form. A response code of 0 closes the screen.
 * Any other code is handed to LandingoverdueUtil.
 */
package com.zd.kuntaibao.ui.vip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyVipActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.ageEt)
    EditText ageEt;
    @BindView(R.id.cityEt)
    EditText cityEt;
    @BindView(R.id.volunteer_hoursEt)
    EditText volunteerHoursEt;
    @BindView(R.id.skillsEt)
    EditText skillsEt;
    @BindView(R.id.honorEt)
    EditText honorEt;
    @BindView(R.id.applyTxt)
    TextView applyTxt;
    @BindView(R.id.headImg)
    ImageView headImg;
    /**
     * Null until an image is picked, and only replaced by a later successful pick. The apply
     * button refuses to submit while it is null.
     */
    private File imgFile;

    /**
     * 申请vip
     */
    public void applyVip() {
        // The loading indicator is dismissed in both onNext and onError, but not in onComplete.
        showLoading(false);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (imgFile != null) {
            MediaType mediaType;
            // The type comes from the last three characters of the name: "a.png" gives "png" and
            // image/png. Every other ending, such as "jpg" or "webp", is sent as image/jpeg.
            if (imgFile.getName().substring(imgFile.getName().length() - 3).equals("png")) {
                mediaType = MediaType.parse("image/png");
            } else {
                mediaType = MediaType.parse("image/jpeg");
            }
            builder.addFormDataPart("avatar", imgFile.getName(), RequestBody.create(mediaType, imgFile));
        }
        // Values are trimmed here, but the click handler checks emptiness before trimming. A field
        // holding only spaces passes that check and is sent as an empty string.
        builder.addFormDataPart("name", nameEt.getText().toString().trim());
        builder.addFormDataPart("age", ageEt.getText().toString().trim());
        builder.addFormDataPart("city", cityEt.getText().toString().trim());
        builder.addFormDataPart("volunteer_hours", volunteerHoursEt.getText().toString().trim());
        builder.addFormDataPart("skills", skillsEt.getText().toString().trim());
        builder.addFormDataPart("honor", honorEt.getText().toString().trim());

        MultipartBody multipartBody = builder.build();
        // The call is adapted by the base class's setThread transformer before it is subscribed.
        ApiRetrofit.getApiService().apply_vip(multipartBody).compose(setThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel model) {
                        dismissLoading();
                        // A code of 0 means success: the server's message is shown and the
                        // activity closes. Other codes go to LandingoverdueUtil.verification.
                        if (model.getCode() == 0) {
                            showToast(model.getMessage());
                            finish();
                        } else {
                            LandingoverdueUtil.verification(model, ApplyVipActivity.this, ApplyVipActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // 过滤一下不让弹网络错误 hostname
                        if (e.getMessage() == null || e.getMessage().contains("hostname")) {
                            showToast("网络错误");
                        } else {
                            showToast(e.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_vip;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.returnImg, R.id.applyTxt, R.id.headImg})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id in quick succession are dropped, which keeps the
        // request from being sent twice.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.headImg:
                // If the storage group is already granted, the picker opens at once. Otherwise
                // showContacts2 explains the permission and requests it.
                if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
                    // Single selection, compressed output, and a fixed 1:1 crop without rotation
                    // or free-style cropping. The result returns to onActivityResult under
                    // CHOOSE_REQUEST.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(1)
                            .compress(true)
                            .enableCrop(true)
                            .setCircleStrokeWidth(3)
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(false)
                            .rotateEnabled(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    showContacts2();
                }
                break;
            case R.id.applyTxt:
                // Checks run in the order avatar first, then each field from top to bottom. The
                // first failure shows its toast and stops, so only one message appears per tap.
                if (imgFile == null) {
                    showToast("头像不能为空");
                    return;
                }
                if (nameEt.getText().toString().isEmpty()) {
                    showToast("名字不能为空");
                    return;
                }
                if (ageEt.getText().toString().isEmpty()) {
                    showToast("年龄不能为空");
                    return;
                }
                if (cityEt.getText().toString().isEmpty()) {
                    showToast("城市不能为空");
                    return;
                }
                if (volunteerHoursEt.getText().toString().isEmpty()) {
                    showToast("公益时长不能为空");
                    return;
                }
                if (skillsEt.getText().toString().isEmpty()) {
                    showToast("技能不能为空");
                    return;
                }
                if (honorEt.getText().toString().isEmpty()) {
                    showToast("荣誉不能为空");
                    return;
                }
                applyVip();
                break;
        }
    }

    /**
     * Created on the first permission request and reused on later ones.
     */
    ApplyPrivacyDialog privacyDialog2;

    public void showContacts2() {
        if (privacyDialog2 == null) {
            privacyDialog2 = new ApplyPrivacyDialog(this, "存储权限说明", "存储权限：用于在上传、发布、下载等场景中读取和写入相册文件。");
        }
        // The explanation stays visible while the system prompt is up. Both the granted and the
        // denied callbacks dismiss it.
        privacyDialog2.show();
        XXPermissions.with(this).permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog2.dismiss();
                        // all is false when only part of the group was granted. In that case the
                        // picker is not opened and the user is asked to enable the permission by
                        // hand.
                        if (all) {
                            showToast("获取权限成功");
                            PictureSelector.create(ApplyVipActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(1)
                                    .compress(true)
                                    .enableCrop(true)
                                    .setCircleStrokeWidth(3)
                                    .withAspectRatio(1, 1)
                                    .freeStyleCropEnabled(false)
                                    .rotateEnabled(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            showToast("请手动打开权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog2.dismiss();
                        // never is true when the user has denied permanently, so only a manual
                        // change in settings can grant it.
                        if (never) {
                            showToast("请手动打开权限");
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, so a previously picked imgFile survives a
        // cancelled pick.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Bitmap bm = null;
                // Each item overwrites imgFile and bm, so the last item in the result list is the
                // one used.
                for (LocalMedia media : selectList) {
                    // The compressed path is read because compress(true) was set on the picker.
                    imgFile = new File(media.getCompressPath());
                    bm = BitmapFactory.decodeFile(media.getCompressPath());
                }
                ImageUtil.setimg(this, bm, headImg, 1000);
            }
        }
    }
}
