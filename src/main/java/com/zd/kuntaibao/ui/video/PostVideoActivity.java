/*
 * Composes and uploads a short video post. The activity takes a local video path from its
 * launching intent and previews it as the cover. It loads video categories and the user's
 * school-activity entries into two tappable flex lists. The user can replace the cover from the
 * gallery or a cover screen and pick a location from a search screen. Publishing checks for a
 * description and a file of at most 200 MB, then builds one multipart form whose written bytes
 * drive the progress dialog. A successful response raises Constants.IS_MY_REFRESH and closes the
 * screen.
 */
package com.zd.kuntaibao.ui.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.dialog.UploadProgressDialog;
import com.zd.kuntaibao.ui.video.model.SaveVideoModel;
import com.zd.kuntaibao.ui.video.model.SchoolModel;
import com.zd.kuntaibao.ui.video.model.VideoCategoriesModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.FileSizeUtil;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostVideoActivity extends BaseActivity {


    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.switchBt)
    Switch switchBt;
    @BindView(R.id.addressTxt)
    TextView addressTxt;
    @BindView(R.id.schoolTxt)
    TextView schoolTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.SrecyclerView)
    RecyclerView SrecyclerView;
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.coverImg2)
    ImageView coverImg2;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.addressLin)
    LinearLayout addressLin;
    @BindView(R.id.ylBt)
    TextView ylBt;
    @BindView(R.id.fbBt)
    TextView fbBt;

    /**
     * Shown when publishing starts, fed byte counts while the form is written, and dismissed in
     * both upload callbacks.
     */
    UploadProgressDialog uploadProgressDialog;
    /**
     * Visibility sent as the auth_genre form field. It starts as "public" to match the switch
     * being checked in initData.
     */
    String auth_genre="public";

    /**
     * Cover image path sent with the post. It stays empty until a gallery pick or the cover screen
     * sets it, and while it is empty send_video adds no cover part.
     */
    String img_path="";
    /**
     * Set by saveImg to the full path it wrote.
     */
    String img_path1="";
    String video_path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_video;
    }

    @Override
    protected void initData() {
        // initData uses the bound views, so they must already be bound when it runs.
        uploadProgressDialog=new UploadProgressDialog(this);
        titleTxt.setText("发布视频");

        // The launching intent must carry extras with a "path" string; without any extras this
        // call throws.
        video_path=getIntent().getExtras().getString("path");

        // setChecked runs before the listener is attached, so it triggers no callback and the
        // default "public" stays in place.
        switchBt.setChecked(true);

        switchBt.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b==true){
                auth_genre="public";
            }else{
                auth_genre="private";
            }
        });
        // Both cover views first show a preview taken from the video file; a chosen cover later
        // replaces both.
        ImageUtil.set_mp4img(this,video_path,coverImg,15);
        ImageUtil.set_mp4img(this,video_path,coverImg2,15);
        // Constants.CITY is shown only when it is non-null and non-empty. Otherwise the layout's
        // text remains until the search screen returns an address.
        if(Constants.CITY!=null&&!Constants.CITY.isEmpty()){
            addressTxt.setText(Constants.CITY);
        }
        returnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initAdapter();
    }

    @Override
    protected void initView() {

    }

    /**
     * Created when the activity is constructed, so it posts to that thread's looper; the upload's
     * write callbacks on the io thread go through it.
     */
    Handler handler=new Handler();

    MediaMetadataRetriever media;

    private CommonRecyclerAdapter<SchoolModel.ListBean> Sadapter;
    private CommonRecyclerAdapter<VideoCategoriesModel.ListBean> adapter;

    private List<VideoCategoriesModel.ListBean> list=new ArrayList<VideoCategoriesModel.ListBean>();
    private List<SchoolModel.ListBean> Slist=new ArrayList<SchoolModel.ListBean>();
    /**
     * Both network loads start before the adapters exist. This works because their results are
     * observed on the main thread and arrive in a later message, after this method has created
     * adapter and Sadapter.
     */
    void initAdapter() {
        get_video_categories();
        get_myactivity();

        adapter =new CommonRecyclerAdapter<VideoCategoriesModel.ListBean>(this, R.layout.item_video_categories, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, VideoCategoriesModel.ListBean item, int position) {

                helper.setText(R.id.categoryTxt,item.getCategory());

                if(item.isSelect()==true){
                    helper.setBackgroundRes(R.id.categoryTxt,R.drawable.circular_solid_6f31f6_100arr);
                }else{
                    helper.setBackgroundRes(R.id.categoryTxt,R.drawable.circular_solid_33333_100arr);
                }
            }

        } ;
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Categories are multi-select: each tap flips that item's own flag, and send_video later
        // sends one category_ids part per flagged item.
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                adapter.getItem(position).setSelect(!adapter.getItem(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });

        Sadapter =new CommonRecyclerAdapter<SchoolModel.ListBean>(this, R.layout.item_school, Slist) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, SchoolModel.ListBean item, int position) {
                helper.setText(R.id.activity_nameTxt,item.getActivity_name());
                helper.setText(R.id.school_nameTxt,item.getSchool_name());

                // Only the entry whose position equals select is highlighted; while select is -1,
                // none is.
                if(select==position){
                    helper.setBackgroundRes(R.id.bg,R.drawable.circular_solid_6f31f6_18arr);
                }else{
                    helper.setBackgroundRes(R.id.bg,R.drawable.circular_solid_33333_18arr);
                }
            }
        } ;
        SrecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        SrecyclerView.setAdapter(Sadapter);
        Sadapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {

                // Selecting stores only the position; send_video reads the item back from Sadapter
                // at that position.
                select=position;
                Sadapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * -1 means no school entry is chosen; send_video adds the school fields only when select is 0
     * or more.
     */
    int select=-1;

    public void get_video_categories(){
        ApiRetrofit.getApiService().get_video_categories("On", true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<VideoCategoriesModel>() {
                    @Override
                    public void onNext(VideoCategoriesModel model) {
                        // A non-zero code goes to LandingoverdueUtil.verification with this
                        // activity instead of filling the list.
                        if(model.getCode() == 0){
                            if(model.getList()!=null){
                                // list and the adapter hold the same items, so a tap's select flag
                                // is what send_video reads.
                                list=model.getList();
                                adapter.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(model,PostVideoActivity.this,PostVideoActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }
                });
    }

    public void get_myactivity(){
        ApiRetrofit.getApiService().get_myactivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SchoolModel>() {
                    @Override
                    public void onNext(SchoolModel model) {

                        if(model.getCode() == 0){
                            if(model.getList()!=null){
                                // The school heading and list appear only when the server returns
                                // a list; otherwise they keep the layout's visibility.
                                schoolTxt.setVisibility(View.VISIBLE);
                                SrecyclerView.setVisibility(View.VISIBLE);
                                // Slist is replaced by the server list, and the same items are
                                // added to Sadapter.
                                Slist=model.getList();

                                Sadapter.addAll(Slist);
                                Sadapter.notifyDataSetChanged();
                            }
                        } else {
                            LandingoverdueUtil.verification(model,PostVideoActivity.this,PostVideoActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                    }

                });
    }

    /**
     * Writes the bitmap as a full-quality PNG under the app's external "video_img" directory and
     * records the path in img_path1. The name is appended straight to the directory path, so it
     * must start with a separator; for example "/a.png" gives ".../video_img/a.png". It returns
     * false only when the file cannot be opened, and a failure while closing is printed but still
     * counts as success.
     */
    public boolean saveImg(Bitmap bitmap, String imgName) {
        boolean saveSuccess = true;
        try {
            File filePic;
            String path= PostVideoActivity.this.getExternalFilesDir("video_img").getPath();

            filePic = new File(path + imgName);
            img_path1=path + imgName;

            FileOutputStream fos = new FileOutputStream(filePic);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos); // 把 Bitmap 对象解析成流
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saveSuccess = false;
        }
        return saveSuccess;
    }




    @OnClick({ R.id.addImg,R.id.addressLin,R.id.fbBt,R.id.coverImg,R.id.ylBt})
    public void onViewClicked(View view) {
        // Each view id gets a fast double-click check in addition to the binding's debounced
        // listener, so a quick second tap on the same control is dropped.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.coverImg:
                // The cover screen answers with result code 22222 and a "path" extra, which
                // onActivityResult handles.
                startActivityForResult(new Intent(this,VideoCoverActivity.class).putExtra("data",video_path),111111);
                break;
            case R.id.addressLin:
                // The location search answers with result code 4658 and an "address" extra.
                startActivityForResult(new Intent(this,SearchLocationActivity.class),4657);
                break;
            case R.id.fbBt:

                if(et.getText().toString().isEmpty()){
                    showToast("请输入视频描述");
                    return;
                }
                // size unit 3 = MB
                if(FileSizeUtil.getFileOrFilesSize(video_path,3)>200){
                    showToast("视频不能大于200M");
                    return;
                }

                // With no cover chosen, img_path is empty, so this File has an empty path and
                // send_video skips the cover part.
                send_video(new File(video_path),new File(img_path));
                break;
            case R.id.ylBt:
                Bundle bundle=new Bundle();
                bundle.putString("path",video_path);
                break;
            case R.id.addImg:
                // The gallery pick returns under PictureConfig.CHOOSE_REQUEST and is read in
                // onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())   ///ofAll-全部 ofAudio-音频 ofImage-图像 ofVideo-视频
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .selectionMode(1)
                        .isCompress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {    //RESULT_OK = -1
            if(requestCode==PictureConfig.CHOOSE_REQUEST){
                // If several items come back, each overwrites img_path in turn, so the last one
                // becomes the cover.
                List<LocalMedia> mVideoList = PictureSelector.obtainMultipleResult(data);

                for (LocalMedia localMedia : mVideoList) {
                    // From API 29 the path copied for Android Q access is used, otherwise the
                    // plain path. A compressed path, when present, wins over both.
                    if(Build.VERSION.SDK_INT>=29){
                        img_path=localMedia.getAndroidQToPath();
                    }else{
                        img_path=localMedia.getPath();
                    }
                    if (localMedia.getCompressPath()!=null){
                        img_path=localMedia.getCompressPath();
                    }
                    ImageUtil.setimg(this,img_path,coverImg,15);
                    ImageUtil.setimg(this,img_path,coverImg2,15);
                }
            }
        }
        // These checks sit outside the RESULT_OK block because the address and cover screens reply
        // with their own result codes.
        if(requestCode==4657&&resultCode==4658){
            addressTxt.setText(data.getStringExtra("address"));
        }

        if(requestCode==111111&&resultCode==22222){
            img_path=data.getStringExtra("path");
            LogUtils.v(img_path);
            ImageUtil.setimg(this,img_path,coverImg,15);
            ImageUtil.setimg(this,img_path,coverImg2,15);

        }
    }


    /**
     * Builds and posts the whole form in one request. It carries the video as an octet-stream part
     * under its URL-encoded name, an optional cover, location, description, visibility, the
     * selected categories and the chosen school entry. The progress dialog is shown first and
     * closed in both callbacks.
     */
    public void send_video(File file,File img) {
        uploadProgressDialog.show();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        String  fileName= file.getName();
        try {
            // Encoding keeps non-ASCII names safe in the part header; for example "my clip.mp4"
            // becomes "my+clip.mp4". If encoding threw, the raw name would be kept.
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        if(img!=null&&!img_path.isEmpty()){
            MediaType MEDIA_TYPE  = null;
            // The type comes from the last three characters of the name. "a.png" is sent as
            // image/png, while anything else, such as "b.jpg" or "c.webp", is sent as image/jpeg.
            if(img.getName().substring(img.getName().length()-3).equals("png")){
                MEDIA_TYPE = MediaType.parse("image/png");
            }else{
                MEDIA_TYPE = MediaType.parse("image/jpeg");
            }
            RequestBody body1 = RequestBody.create(MEDIA_TYPE, img);

            builder.addFormDataPart("cover",img.getName(),body1);
        }


        builder.addFormDataPart("video", fileName, body);


        builder.addFormDataPart("lng",Constants.LONGITUDE);
        builder.addFormDataPart("lat", Constants.LATITUDE);
        builder.addFormDataPart("title", et.getText().toString());
        builder.addFormDataPart("position_name", addressTxt.getText().toString());
        builder.addFormDataPart("auth_genre", auth_genre);

        // Each selected category adds another part under the same name, so the server receives a
        // repeated field; for example, ids 3 and 7 give two category_ids parts.
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                if(list.get(i).isSelect()==true){
                    builder.addFormDataPart("category_ids", list.get(i).getId()+"");
                }
            }
        }

        // All three school fields come from the single entry at position select.
        if(select>=0){
            builder.addFormDataPart("school_id", Sadapter.getItem(select).getSchool_id()+"");
            builder.addFormDataPart("activity_id", Sadapter.getItem(select).getActivity_id()+"");
            builder.addFormDataPart("activity_school_register_id", Sadapter.getItem(select).getActivity_school_register_id()+"");
            LogUtils.v(Sadapter.getItem(select).getSchool_id()+"");
        }
        MultipartBody requestBody =builder.build();
        // The upload reports the bytes it has written to the progress dialog, on the main thread.
        RequestBody countedBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return requestBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // total is fixed before writing, and each chunk adds its byteCount. done is true
                // only when the running sum equals total; for example, 1000 bytes written as 600
                // then 400 report (1000, 600, false) and then (1000, 1000, true).
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // The sum is copied to a local so the posted lambda captures this chunk's
                        // value rather than a later one.
                        long now = written;
                        handler.post(() -> uploadProgressDialog.onProgress(total, now, now == total));
                    }
                });
                requestBody.writeTo(counting);
                // Flushing pushes the last buffered bytes through the counting sink into the real
                // sink; without it they would stay in the buffer, uncounted and unsent.
                counting.flush();
            }
        };
        ApiRetrofit.getApiService().send_video(countedBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        try {
                            // The progress dialog is dismissed before the code is checked, so it
                            // closes on every outcome. The catch keeps a handler failure from
                            // propagating.
                            uploadProgressDialog.dismiss();

                            if(model.getCode() == 0){

                                // The shared refresh flag is raised before the screen closes.
                                Constants.IS_MY_REFRESH=true;

                                showToast(model.getMessage());
                                finish();
                            } else {
                                LandingoverdueUtil.verification(model,PostVideoActivity.this,PostVideoActivity.this);
                            }
                        } catch (Exception e) {
                            LogUtils.e("抛异常："+e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            uploadProgressDialog.dismiss();

                            // Only a message mentioning "hostname" gets the network-error text; a
                            // null or any other message gets the upload-timeout text.
                            String msg = e.getMessage()!=null&&e.getMessage().contains("hostname")?"网络错误":"上传视频超时，请重新上传";
                            showToast(msg);
                        } catch (Exception e1) {

                        }
                    }

                });
    }

    /**
     * Reports an upload as complete by id. It dismisses the progress dialog on either outcome and
     * closes the screen on code 0.
     */
    public void send_video_complete(int id){
        ApiRetrofit.getApiService().send_video_complete(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SaveVideoModel>() {
                    @Override
                    public void onNext(SaveVideoModel model) {
                        uploadProgressDialog.dismiss();
                        if(model.getCode() == 0){
                            showToast("上传成功");
                            finish();
                        } else {
                            LandingoverdueUtil.verification(model,PostVideoActivity.this,PostVideoActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadProgressDialog.dismiss();
                        String msg="";

                        // Unlike send_video, a null message here counts as a network error, and
                        // any other message is shown as it is.
                        if(e.getMessage()==null||e.getMessage().contains("hostname")){
                            msg="网络错误";
                        }else{
                            msg=e.getMessage();
                        }

                        showToast(msg);
                    }
                });
    }



    /**
     * 返回本地视频的时长(s)
     *
     * @param mUri 本地视频Uri
     * @return 本地视频的时长(s)
     */
    public static int getLocalVideoDuration(String mUri){
        int duration = 0;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(mUri);
                String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长(毫秒)
                // The metadata is in milliseconds and is integer-divided, so 65432 ms gives 65. A
                // missing value makes parseInt throw, which is caught and leaves 0.
                duration = Integer.parseInt(time) / 1000;
            } finally {
                // release runs in finally, so the retriever is freed even when setDataSource or
                // parsing throws.
                mmr.release();
            }
        } catch (Exception ex) {
            LogUtils.e("抛异常："+ex.getMessage());
        }
        return duration;
    }
}
