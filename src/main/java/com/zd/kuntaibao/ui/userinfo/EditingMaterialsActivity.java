/*
 * Lets the user edit their profile (avatar, name, occupation, gender, birth date, province and
 * city) and saves each completed change to the server right away. initView either fills the rows
 * from the shared Constants.LIVEUSERMODEL or, when the intent carries a "type" extra, switches to
 * the complete-profile title. Each row hands off to a helper: InputActivity through launcher for
 * text, dialogs for gender, date and address, and the picture picker through onActivityResult for
 * the avatar. Each of those paths ends in sendroom_info, which re-posts the whole form, so the row
 * views, province, city and imgFile together are the state that gets sent.
 */
package com.zd.kuntaibao.ui.userinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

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
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
import com.zd.kuntaibao.dialog.SelectAddressDialog;
import com.zd.kuntaibao.dialog.SelectDateDialog;
import com.zd.kuntaibao.dialog.SelectSexDialog;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.util.SPUtils;
import com.zd.kuntaibao.view.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 修改资料
 */
public class EditingMaterialsActivity extends BaseHeadActivity {
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.nameEt)
    TextView nameEt;
    @BindView(R.id.idTxt)
    TextView idTxt;
    @BindView(R.id.dataTxt)
    TextView dataTxt;
    @BindView(R.id.addressTxt)
    TextView addressTxt;
    @BindView(R.id.dataLin)
    LinearLayout dataLin;
    @BindView(R.id.addressLin)
    LinearLayout addressLin;
    @BindView(R.id.occupationEt)
    TextView occupationEt;
    /**
     * Not bound by ButterKnife; initView looks it up by id, so it stays null until initView has
     * run.
     */
    TextView sexTxt;

    /**
     * Avatar chosen from the gallery; null until a pick completes, and once set it is re-uploaded
     * by every later sendroom_info call, not only the one right after the pick.
     */
    private File imgFile;

    /**
     * Kept apart from addressTxt because the display joins them with a space; both start empty and
     * are sent as they are, so an unset address posts two empty strings.
     */
    String province = "", city = "";

    /**
     * Created on first need in showContacts2 and reused for later permission requests.
     */
    ApplyPrivacyDialog privacyDialog2;

    /**
     * Receives InputActivity's reply. Result code -1 is Activity.RESULT_OK, so other codes, such
     * as leaving with back, change nothing. The echoed "type" picks the row: "名字" fills the name,
     * any other value fills occupation, and the form is then saved.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == -1) {
            LogUtils.v("onActivityResult: data = " + result.getData().getStringExtra("data_return"));
            if (result.getData().getStringExtra("type").equals("名字")) {
                nameEt.setText(result.getData().getStringExtra("data_return"));
            } else {
                occupationEt.setText(result.getData().getStringExtra("data_return"));
            }
            sendroom_info();
        }
    });

    @Override
    protected void initView() {
        // The gender row opens SelectSexDialog; a choice is saved like every other edit.
        sexTxt = findViewById(R.id.sexTxt);
        findViewById(R.id.sexLin).setOnClickListener(v -> new SelectSexDialog(this, sex -> {
            sexTxt.setText(sex);
            sendroom_info();
        }).show());
        // A "type" extra marks the complete-profile entry; only the other branch pre-fills rows
        // from the cached user, so here they start as laid out.
        if (getIntent().getStringExtra("type") != null) {
            titleTxt.setText("完善个人资料");

            // Writes the app logo as a full-quality PNG named image_test.png into the app's
            // private files directory; a write failure is only logged.
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.logo)).getBitmap();
            String path = getFilesDir() + File.separator + "image_test.png"; //图片存放我的APP包目录下
            try {
                OutputStream fileOutputStream = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();


            } catch (Exception e) {
                LogUtils.e("抛异常：" + e.getMessage());

            }
        } else {
            titleTxt.setText("");

            // Both checks guard the cached user model; if either is null, every row keeps its
            // layout text and province and city stay empty.
            if (Constants.LIVEUSERMODEL != null && Constants.LIVEUSERMODEL.getUser() != null) {
                nameEt.setText(Constants.LIVEUSERMODEL.getUser().getName());
                if (Constants.LIVEUSERMODEL.getUser().getAvatar() != null) {
                    ImageUtil.setimg(this, Constants.LIVEUSERMODEL.getUser().getAvatar(), headImg, 1000);
                }
                if (Constants.LIVEUSERMODEL.getUser().getOccupation() != null) {
                    occupationEt.setText(Constants.LIVEUSERMODEL.getUser().getOccupation());
                }
                sexTxt.setText(Constants.LIVEUSERMODEL.getUser().getSex());

                if (Constants.LIVEUSERMODEL.getUser().getBirth_data() != null) {
                    // Keeps the first ten characters and swaps dashes for dots, e.g.
                    // "1990-05-12T00:00:00+08:00" becomes "1990.05.12"; sendroom_info reverses
                    // this when sending.
                    dataTxt.setText(Constants.LIVEUSERMODEL.getUser().getBirth_data().substring(0, 10).replace("-", "."));
                }
                // A date containing "0001", such as 0001.01.01, is cleared, so the row shows empty
                // and sendroom_info leaves out birth_data.
                if (dataTxt.getText().toString().contains("0001")) {
                    dataTxt.setText("");
                }
                if (Constants.LIVEUSERMODEL.getUser().getProvince() != null) {
                    province = Constants.LIVEUSERMODEL.getUser().getProvince();
                }
                if (Constants.LIVEUSERMODEL.getUser().getCity() != null) {
                    city = Constants.LIVEUSERMODEL.getUser().getCity();
                }
                addressTxt.setText(province + " " + city);
            }
        }

        // Clears the header action's text; its click is still bound and still saves through
        // onViewClicked.
        rightTxt.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editing_materials;
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts the full profile as multipart form data whichever field changed. The loading indicator
     * shown first is dismissed in onNext or onError. On code 0 the stored "不合规" flag is removed
     * and the server message is shown.
     */
    public void sendroom_info() {

        showLoading(false);

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The avatar part is added only after a gallery pick. The MIME type comes from the last
        // three letters of the file name: "crop.png" gives image/png, while "crop.jpg" or
        // "crop.webp" (read as "ebp") gives image/jpeg.
        if (imgFile != null) {
            MediaType mediaType;
            if (imgFile.getName().substring(imgFile.getName().length() - 3).equals("png")) {
                mediaType = MediaType.parse("image/png");
            } else {
                mediaType = MediaType.parse("image/jpeg");
            }
            bodyBuilder.addFormDataPart("avatar", imgFile.getName(), RequestBody.create(mediaType, imgFile));
        }

        bodyBuilder.addFormDataPart("occupation", occupationEt.getText().toString().trim());
        bodyBuilder.addFormDataPart("name", nameEt.getText().toString().trim());
        bodyBuilder.addFormDataPart("sex", sexTxt.getText().toString());
        // birth_data is sent only when a date is shown: "1990.05.12" becomes
        // "1990-05-12T00:00:00.000+08:00", midnight at UTC+8.
        if (!dataTxt.getText().toString().isEmpty()) {
            bodyBuilder.addFormDataPart("birth_data", dataTxt.getText().toString().replace(".", "-") + "T00:00:00.000+08:00");
        }
        bodyBuilder.addFormDataPart("province", province);
        bodyBuilder.addFormDataPart("city", city);
        // area is always posted empty, since no row on this screen edits it.
        bodyBuilder.addFormDataPart("area", "");


        MultipartBody build = bodyBuilder.build();

        // Sends the form to the live_user endpoint; thread switching comes from the base class's
        // setThread.
        ApiRetrofit.getApiService().live_user(build)
                .compose(setThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel entity) {
                        dismissLoading();

                        if (entity.getCode() == 0) {
                            SPUtils.remove(getContext(), "不合规");

                            showToast(entity.getMessage());

                            titleTxt.getText().toString().equals("完善个人资料");


                        } else {
                            // Any non-zero code is handed to LandingoverdueUtil.verification, with
                            // this activity passed as both arguments.
                            LandingoverdueUtil.verification(entity, EditingMaterialsActivity.this, EditingMaterialsActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Errors with no message, or whose message mentions "hostname", are shown
                        // as a network error. Others show their raw message.
                        String msg = e.getMessage();
                        // A null message must be tested first, because contains on null would
                        // throw inside the error handler.
                        showToast(msg == null || msg.contains("hostname") ? "网络错误" : msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Handles the picture picker opened with CHOOSE_REQUEST; cancelled picks and other request
     * codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> mSelectListMedia = PictureSelector.obtainMultipleResult(data);
                    Bitmap bitmap = null;
                    // The last entry's compressed path becomes both the upload file and the
                    // preview bitmap; the picker runs in single mode, so one entry is expected.
                    for (LocalMedia mySelectFile : mSelectListMedia) {
                        imgFile = new File(mySelectFile.getCompressPath());
                        bitmap = BitmapFactory.decodeFile(mySelectFile.getCompressPath());
                    }

                    ImageUtil.setimg(EditingMaterialsActivity.this, bitmap, headImg, 0);
                    // Saves at once, so the new avatar is uploaded together with the rest of the
                    // form.
                    sendroom_info();

                    break;

            }
        }
    }

    /**
     * Dispatches the clicks bound in EditingMaterialsActivity_ViewBinding; the gender row is wired
     * separately in initView.
     */
    @OnClick({R.id.headImg, R.id.nameLin, R.id.dataLin, R.id.addressLin, R.id.rightTxt, R.id.occupationLin})
    public void onViewClicked(View view) {

        // Drops a repeat click on the same view id when ClickUtils flags it as too fast.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.headImg:
                // With storage granted, the picker opens at once with a 1:1 crop and compression;
                // otherwise showContacts2 explains and requests the permission, then opens the
                // same picker.
                if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())//相册，仅图片
                            .isCamera(false)//不开启拍照
                            .loadImageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .compress(true)//压缩
                            .enableCrop(true)//裁剪
                            .setCircleStrokeWidth(3)//圆形裁剪框path宽度
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(false)//裁剪框不可拖拽
                            .rotateEnabled(false)//裁剪不可旋转图片
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                } else {
                    showContacts2();
                }

                break;
            case R.id.nameLin:
                // Name and occupation are edited in InputActivity: "type" tells it which field it
                // edits and comes back to launcher, and "data" pre-fills the current value.
                launcher.launch(new Intent(getContext(), InputActivity.class).putExtra("type", "名字").putExtra("data", nameEt.getText().toString()));
                break;
            case R.id.occupationLin:
                launcher.launch(new Intent(getContext(), InputActivity.class).putExtra("type", "职业").putExtra("data", occupationEt.getText().toString()));
                break;
            case R.id.dataLin:
                // The dialog starts from the shown date, and its returned string is displayed as
                // is and saved, so the dot-to-dash conversion in sendroom_info depends on the
                // dialog's format.
                new SelectDateDialog(EditingMaterialsActivity.this, dataTxt.getText().toString(), new SelectDateDialog.OnSelectedListener() {
                    @Override
                    public void getData(String data) {
                        dataTxt.setText(data);
                        sendroom_info();
                    }
                }).show();
                break;
            case R.id.addressLin:
                // The dialog starts from the current province and city; both fields and the row
                // text are updated before saving.
                new SelectAddressDialog(EditingMaterialsActivity.this, province, city, new SelectAddressDialog.OnSelectedListener() {
                    @Override
                    public void getData(String province1, String city1) {
                        province = province1;
                        city = city1;

                        addressTxt.setText(province + " " + city);
                        sendroom_info();
                    }
                }).show();
                break;
            // The header action only re-saves the current form.
            case R.id.rightTxt:
                sendroom_info();
                break;


        }
    }


    /**
     * Shows the storage explanation dialog while XXPermissions asks, and dismisses it in both
     * callbacks. A full grant opens the same picker as onViewClicked; partial grants and denials
     * only show a toast, with "请手动打开权限" when the system will not ask again.
     */
    public void showContacts2() {
        if (privacyDialog2 == null)
            privacyDialog2 = new ApplyPrivacyDialog(this, "存储权限说明", "存储权限：用于在上传、发布、下载、更换头像等场景中读取和写入相册文件。");

        privacyDialog2.show();

        XXPermissions.with(this).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                privacyDialog2.dismiss();

                if (allGranted) {
                    showToast("获取权限成功");
                    PictureSelector.create(EditingMaterialsActivity.this)
                            .openGallery(PictureMimeType.ofImage())//相册，仅图片
                            .isCamera(false)//不开启拍照
                            .loadImageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .compress(true)//压缩
                            .enableCrop(true)//裁剪
                            .setCircleStrokeWidth(3)//圆形裁剪框path宽度
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(false)//裁剪框不可拖拽
                            .rotateEnabled(false)//裁剪不可旋转图片
                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

                } else {
                    showToast("请手动打开权限");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                privacyDialog2.dismiss();

                if (doNotAskAgain) {
                    showToast("请手动打开权限");

                } else {
                    showToast("获取权限失败");
                }
            }
        });
    }

}
