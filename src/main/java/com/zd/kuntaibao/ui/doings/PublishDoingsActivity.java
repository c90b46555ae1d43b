/*
 * Form for publishing a new activity record. Tapping the image opens a gallery picker for one
 * square-cropped, compressed picture, first asking for storage permission behind an explanation
 * dialog if needed. Publishing checks the six text fields and the picture in order and shows a
 * toast for the first missing one. When all are present it sends everything as one multipart form;
 * on code 0 the server message is shown and the screen closes.
 */
package com.zd.kuntaibao.ui.doings;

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
import com.zd.kuntaibao.base.BaseHeadActivity;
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

public class PublishDoingsActivity extends BaseHeadActivity {

    @BindView(R.id.topicEt)
    EditText topicEt;
    @BindView(R.id.start_timeEt)
    EditText startTimeEt;
    @BindView(R.id.end_timeEt)
    EditText endTimeEt;
    @BindView(R.id.sponsorEt)
    EditText sponsorEt;
    @BindView(R.id.addressEt)
    EditText addressEt;
    @BindView(R.id.contact_informationEt)
    EditText contactInformationEt;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.publishTxt)
    TextView publishTxt;

    /**
     * Created on first use and reused, this dialog is shown while the storage permission request
     * runs and dismissed in both permission callbacks.
     */
    ApplyPrivacyDialog privacyDialog2;


    /**
     * Stays null until a picture is picked; onActivityResult sets it to the compressed copy, and
     * publishing is blocked while it is null.
     */
    private File imgFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_doings;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.img, R.id.publishTxt})
    public void onViewClicked(View view) {

        // When ClickUtils reports a fast repeat tap on the same view id, the empty branch makes
        // the tap do nothing.
        if (ClickUtils.isFastDoubleClick(view.getId())){

        }else {
            switch (view.getId()) {
                case R.id.img:
                    // With storage already granted the picker opens at once; otherwise
                    // showContacts2 asks first and opens the same picker only if every permission
                    // in the group is granted.
                    if (XXPermissions.isGranted(this, Permission.Group.STORAGE)){

                        // Single selection, compression on, and a fixed 1:1 crop without
                        // free-style cropping or rotation; the result comes back to
                        // onActivityResult under CHOOSE_REQUEST.
                        PictureSelector.create(PublishDoingsActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .selectionMode(PictureConfig.SINGLE)
                                .compress(true)
                                .enableCrop(true)
                                .setCircleStrokeWidth(3)
                                .withAspectRatio(1, 1)
                                .freeStyleCropEnabled(false)
                                .rotateEnabled(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }else {
                        showContacts2();
                    }
                    break;
                case R.id.publishTxt:

                    // Checks run in this order and only the first empty field gets a toast;
                    // isEmpty does not trim, so a field holding only spaces passes.
                    if (topicEt.getText().toString().isEmpty()){
                        showToast("请输入活动主题");
                    }else if (startTimeEt.getText().toString().isEmpty()){
                        showToast("请输入活动开始时间");
                    }
                    else if (endTimeEt.getText().toString().isEmpty()){
                        showToast("请输入活动报名截止时间");
                    }
                    else if (sponsorEt.getText().toString().isEmpty()){
                        showToast("请输入活动发起人");
                    }else if (addressEt.getText().toString().isEmpty()){
                        showToast("请输入活动地址");
                    }else if (contactInformationEt.getText().toString().isEmpty()){
                        showToast("请输入联系方式");
                    }else if (imgFile==null) {
                        showToast("请上传微信");
                    }else {
                        create_activity();
                    }

                    break;
            }
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the picker request is handled, so cancelling keeps any
        // earlier picture and preview.
        if (RESULT_OK==resultCode&&requestCode == PictureConfig.CHOOSE_REQUEST) {

            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            /**
             * 1个图片
             */
            Bitmap bitmap=null;
            // Single selection mode returns one item; if several came back, the last one would set
            // both the file and the preview.
            for (LocalMedia media : selectList) {

                // The compressed path is used because the picker was asked to compress, so the
                // uploaded file is the compressed copy.
                imgFile=new File(media.getCompressPath());

               bitmap = BitmapFactory.decodeFile  (media.getCompressPath());

            }
            ImageUtil.setimg(this,bitmap,img,0);
        }
    }

    //存储权限
    public void showContacts2(){


        if(privacyDialog2 == null)
            privacyDialog2 = new ApplyPrivacyDialog(this, "存储权限说明", "存储权限：用于在上传、发布、下载等场景中读取和写入相册文件。");

        privacyDialog2.show();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog2.dismiss();
                        // all is true only when every permission in the storage group was granted;
                        // a partial grant shows the manual-permission toast and leaves the picker
                        // closed.
                        if(all){
                            showToast("获取权限成功");

                            PictureSelector.create(PublishDoingsActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .compress(true)
                                    .enableCrop(true)
                                    .setCircleStrokeWidth(3)
                                    .withAspectRatio(1, 1)
                                    .freeStyleCropEnabled(false)
                                    .rotateEnabled(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }else {
                            showToast("请手动打开权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog2.dismiss();
                        // never means the user chose not to be asked again, so the only remaining
                        // route is granting the permission by hand.
                        if(never){
                            showToast("请手动打开权限");
                        }else{
                            showToast("获取权限失败");
                        }
                    }
                });
    }



    public void create_activity(){
        // The loading indicator shown here is dismissed in onNext and in onError.
        showLoading(false);

        // 创建 MultipartBody.Builder 对象
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The picture part is added only when a file is set, and it goes in before the text parts.
        if (imgFile!=null){
            MediaType MEDIA_TYPE;
            // The type comes from the file name's last three characters: "photo.png" gives "png"
            // and image/png, while any other ending, such as "jpg", is sent as image/jpeg.
            if ( imgFile.getName().substring( imgFile.getName().length() - 3).equals("png")){
                MEDIA_TYPE = MediaType.parse("image/png");
            }else {
                MEDIA_TYPE = MediaType.parse("image/jpeg");
            }

            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE, imgFile);
            // 添加图片上传参数
            builder.addFormDataPart("we_chat_code", imgFile.getName(), fileBody);
        }

        // Each text part is sent exactly as typed; the start and end times are not parsed or
        // checked here.
        builder.addFormDataPart("topic",topicEt.getText().toString());
        builder.addFormDataPart("start_time",startTimeEt.getText().toString());
        builder.addFormDataPart("end_time",endTimeEt.getText().toString());
        builder.addFormDataPart("sponsor",sponsorEt.getText().toString());
        builder.addFormDataPart("address",addressEt.getText().toString());
        builder.addFormDataPart("contact_information",contactInformationEt.getText().toString());

        MultipartBody requestBody = builder.build();



        // setThread from the base class sets the threads for the call; a plain Observer is used
        // and its Disposable is not kept.
        ApiRetrofit.getApiService().create_activity(requestBody)
                .compose(setThread())
                .subscribe(new Observer<BaseModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel model) {
                        dismissLoading();
                        // On code 0 the server message is shown and the screen closes; any other
                        // code is handed to LandingoverdueUtil.verification with this activity as
                        // both context and activity.
                        if(model.getCode() == 0){
                            showToast(model.getMessage());

                            finish();

                        } else  {

                            LandingoverdueUtil.verification(model,PublishDoingsActivity.this,PublishDoingsActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the form stays filled in, so the user can tap publish again
                        // without re-entering anything.
                        dismissLoading();
                        // A message containing "hostname" shows a generic network-error toast. A
                        // null message shows the same toast.
                        String msg = e.getMessage();
                        showToast(msg == null || msg.contains("hostname")?"网络错误":msg);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
