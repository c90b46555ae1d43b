/*
 * Captures a photo from an in-layout camera view, uploads it for a face search, and opens
 * PicListActivity with every matching picture URL. A click on saveTxt calls capture; the camera's
 * byte callback starts an ImageSaveTask on a serial executor. That task stores the bytes as a
 * file, records it in imgFile and del_list, and posts search_face to the UI thread. search_face
 * sends the file as multipart form data, and both response paths delete the recorded files;
 * onDestroy deletes any files still listed and releases the camera.
 */
package com.zd.kuntaibao.ui.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.ui.photo.model.PhotoModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.FileUtils;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtils;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;
import com.zd.kuntaibao.view.camera.BaseCameraView;
import com.zd.kuntaibao.view.camera.ICameraManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//图片搜索
public class SearchPicActivity extends BaseActivity {
    /**
     * Taken from R.id.cameraView in initData; every camera call goes through the manager it
     * provides.
     */
    protected BaseCameraView mBaseCameraView;
    protected ICameraManager mCameraManager;

    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.saveTxt)
    TextView saveTxt;

    @Override
    protected void initData() {
        topLin.setPadding(0, getStatusBarHeight(), 0, 0);

        mBaseCameraView = (BaseCameraView) findViewById(R.id.cameraView);
        mCameraManager = mBaseCameraView.getCameraManager();
        // Switches the camera once at start-up, before any capture.
        mCameraManager.switchCamera();
    }

    // 拍摄照片
    protected void capture() {
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so the save steps of
        // repeated captures never overlap.
        mCameraManager.takePicture(bytes -> new ImageSaveTask()
                .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, bytes));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {

         // Removes captured files whose search had not yet answered when the screen closes.
         if (del_list!=null && del_list.size()>0){
            for (int s=0;s<del_list.size();s++){
                FileUtils.deleteFile(del_list.get(s));
            }
        }

        // Releases the camera held by the manager before the base class finishes destroying the
        // activity.
        mCameraManager.releaseCamera();
        super.onDestroy();
    }

    /**
     * Paths of captured files awaiting deletion; filled on the UI thread and emptied after each
     * search response or on destroy.
     */
    List<String> del_list=new ArrayList<>();

    /**
     * The latest saved capture; it is written on the background thread before search_face is
     * posted, so the posted call reads the new file.
     */
    private File imgFile;

    /**
     * 人脸搜索
     */
    public void search_face(){
        showLoading("搜索中",false);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (imgFile != null) {
            // Picks the type from the last three characters of the name: "x.png" gives image/png,
            // and anything else, e.g. "x.jpg", gives image/jpeg.
            MediaType type = imgFile.getName().substring(imgFile.getName().length() - 3).equals("png") ?
                    MediaType.parse("image/png") : MediaType.parse("image/jpeg");
            builder.addFormDataPart("picture",
                    imgFile.getName(),
                    RequestBody.create(type, imgFile));
        }
        // scene_id is always sent, as an empty field.
        builder.addFormDataPart("scene_id", "");
        MultipartBody requestBody = builder.build();

        ApiRetrofit.getApiService()
                .search_face(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PhotoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PhotoModel model) {
                        dismissLoading();

                        //拍摄照片删除
                        if (del_list!=null && del_list.size()>0){
                            // Captured files are deleted on every reply, success or not, because
                            // the upload has finished and the local copies are no longer needed.
                            for (int s=0;s<del_list.size();s++){
                                FileUtils.deleteFile(del_list.get(s));
                            }
                            del_list.clear();
                        }

                        if (model.getCode()==0){
                            if (model.getList() != null && model.getList().getInfos() != null
                                    && model.getList().getInfos().size() > 0){
                                // Flattens the pics of every info into one list; e.g. two infos
                                // with 2 and 3 pics give 5 entries, which are passed as JSON in
                                // the "data" extra.
                                List<String> list = new ArrayList<>();
                                for (int s = 0; s < model.getList().getInfos().size(); s++) {
                                    list.addAll(model.getList().getInfos().get(s).getPics());
                                }
                                if (list.size() > 0) {
                                    startActivity(new Intent(SearchPicActivity.this,PicListActivity.class)
                                            .putExtra("data",GsonUtil.GsonString(list)));
                                    finish();
                                }else {
                                    // Reached when infos exist but none holds a pic; the message
                                    // is the same as when there are no infos at all.
                                    showToast("没有搜索到您的照片");
                                }
                            }else {
                                showToast("没有搜索到您的照片");
                            }
                        }else {
                            // Non-zero codes go to LandingoverdueUtil, with this activity passed
                            // as both context arguments.
                            LandingoverdueUtil.verification(model,SearchPicActivity.this,SearchPicActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //拍摄照片删除
                        if (del_list!=null && del_list.size()>0){
                            for (int s=0;s<del_list.size();s++){
                                FileUtils.deleteFile(del_list.get(s));
                            }
                            del_list.clear();
                        }

                        dismissLoading();
                        // Same message rule as elsewhere: a null message or one containing
                        // "hostname" becomes "网络错误".
                        showToast(e.getMessage()==null || e.getMessage().contains("hostname")?"网络错误":e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Saves the camera bytes off the UI thread, then starts the search for the saved file.
     */
    private class ImageSaveTask extends AsyncTask<byte[], Void, Bitmap> {
        private String path;

        @Override
        protected Bitmap doInBackground(byte[]... datas) {
            path = ImageUtils.saveImage(datas[0]);
            LogUtils.v(path);

            imgFile=new File(path);
            final String savedPath = path;
            // Adding to del_list and starting the request both happen on the UI thread, where the
            // response callbacks also use the list.
            runOnUiThread(() -> {
                del_list.add(savedPath);
                search_face();
            });

            return ImageUtils.getCorrectOrientationBitmap(path, new Size(200, 200));
        }

        @Override
        protected void onPostExecute(Bitmap result) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_pic;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.returnImg, R.id.saveTxt})
    public void onViewClicked(View view) {
        // Taps that ClickUtils reports as a fast repeat on the same view are dropped, so one press
        // cannot start two captures.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.saveTxt:
                capture();
                break;
        }
    }
}
