/*
 * Lets the user report a video: they pick one reason from a wrapping list of chips, type a
 * description while a character counter updates, and attach up to four pictures in a four-column
 * grid, then everything is sent as one multipart form. The grid, the gallery picker and the upload
 * all work from selectList, where a LocalMedia whose compress path is "add" stands for the
 * add-picture cell and is filtered out wherever real images are collected. The reason index select
 * starts at -1, and the submit button uploads only once a reason has been tapped, because
 * video_report reads the reason text through that index. Picker results come back through
 * onActivityResult, which rebuilds the grid from the returned selection.
 */
package com.zd.kuntaibao.ui.report;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.ApplyPrivacyDialog;
import com.zd.kuntaibao.ui.img.ZoomImgActivity;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportActivity2 extends BaseHeadActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et)
    EditText et;
    CommonRecyclerAdapter<String> adapter;
    /**
     * Position of the chosen reason in list; -1 means nothing has been chosen yet, which
     * onViewClicked checks before uploading.
     */
    int select=-1;
    List<String> list = new ArrayList<>();
    @BindView(R.id.sizeTxt)
    TextView sizeTxt;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_report2;
    }
    @BindView(R.id.pic_recyclerView)
    RecyclerView picRecyclerView;
    CommonRecyclerAdapter<LocalMedia> pic_adapter;
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set on every picture cell bind to whether that cell is the placeholder, so it holds the
     * value from the most recently bound cell when a delete handler reads it.
     */
    boolean is_add=false;
    @BindView(R.id.nextBt)
    Button nextBt;
    @Override
    protected void initView() {

    }
    @Override
    protected void initData() {
        titleTxt.setText("视频举报");
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, e.g. typing "abc" shows "3/200"; the length
                // itself is not limited here.
                sizeTxt.setText(s.toString().length()+"/200");
            }
        });
        init_adapter();
    }
    void init_adapter(){
        list.add("引人不适");
        list.add("血腥/恐怖/暴力");
        list.add("价值观导向不良");
        list.add("诱导点赞/关注");
        list.add("其他");
        // Each bind gives the highlighted background only to the row whose position equals select,
        // and the plain background to every other row.
        adapter=new CommonRecyclerAdapter<String>(this,R.layout.item_report2,list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                helper.setText(R.id.typeTxt,item);
                if(select==position){
                    helper.setBackgroundRes(R.id.typeTxt,R.drawable.bg_report);
                }else {
                    helper.setBackgroundRes(R.id.typeTxt,R.drawable.circular_solid_fff);
                }
            }
        };
        // Flexbox layout wraps the reason chips onto new lines by their width instead of using
        // fixed columns.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                select=position;
                // A full refresh is needed because both the previously selected row and the new
                // one must be redrawn.
                adapter.notifyDataSetChanged();

            }
        });

        // placeholder entry that shows the "add picture" cell
        LocalMedia localMedia=new LocalMedia();
        localMedia.setCompressPath("add");
        selectList.add(localMedia);
        pic_adapter=new CommonRecyclerAdapter<LocalMedia>(this,R.layout.item_report2_pic,selectList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, LocalMedia item, int position) {
                if(item.getCompressPath().equals("add")){
                    helper.setVisible(R.id.addLin,View.VISIBLE);
                    helper.setVisible(R.id.deletelmg,View.GONE);
                    is_add=true;
                }else {
                    ImageUtil.setimg(ReportActivity2.this,item.getCompressPath(),(ImageView) helper.getView(R.id.img),10);
                    helper.setVisible(R.id.addLin,View.GONE);
                    helper.setVisible(R.id.deletelmg,View.VISIBLE);
                    is_add=false;
                }
                // One cell is subtracted for the placeholder: three pictures plus the add cell
                // give getItemCount 4, so the text reads "3/4".
                helper.setText(R.id.sumTxt,pic_adapter.getItemCount()-1+"/4");
                helper.setOnClickListener(R.id.deletelmg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped picture is taken out of the list and the adapter; if is_add
                        // is false, a fresh placeholder is appended so an add cell is shown again.
                        selectList.remove(position);
                        pic_adapter.remove(position);
                        if(!is_add){
                            LocalMedia localMedia=new LocalMedia();
                            localMedia.setCompressPath("add");
                            selectList.add(localMedia);
                            pic_adapter.add(localMedia);
                        }
                        pic_adapter.notifyDataSetChanged();  helper.setText(R.id.sumTxt,pic_adapter.getItemCount()-1+"/4");
                    }
                });
            }
        };
        // Four columns, the same number as the picker's maxSelectNum.
        picRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
        picRecyclerView.setAdapter(pic_adapter);
        pic_adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
            // Tapping the placeholder opens the picker; tapping a picture opens ZoomImgActivity
            // with its compressed path in the "url" extra.
            if(pic_adapter.getItem(position).getCompressPath().equals("add")){
                selectimg();
            }else {
                startActivity(new Intent(ReportActivity2.this, ZoomImgActivity.class).putExtra("url",pic_adapter.getItem(position).getCompressPath()));

            }
            }
        });
    }
    /**
     * Shows a loading dialog that cannot be cancelled, then sends one "picture" part per real
     * image followed by the video id, the reason text and the description; select must already be
     * a valid index into list.
     */
    public void video_report() {
        showLoading("上传中",false);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < selectList.size(); i++) {
            // skip the "add" placeholder entry
            if (selectList.get(i).getCompressPath().equals("add")) {
                continue;
            }
            File file = new File(selectList.get(i).getCompressPath());
            // The type comes from the file name's last three characters: "a.png" is sent as
            // image/png, while "a.jpg" or "a.jpeg" fall to image/jpeg.
            MediaType mediaType=file.getName().substring( file.getName().length()-3).equals("png")? MediaType.parse("image/png"):MediaType.parse("image/jpeg");
            try {
                // The file name is URL-encoded as UTF-8 so non-ASCII names go out as percent
                // escapes in the part header; Java always supports UTF-8, so the catch is not
                // reached in practice.
                builder.addFormDataPart("picture", URLEncoder.encode(file.getName(),"UTF-8"), RequestBody.create(mediaType, file));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The reported video's id is read from the launching intent's "id" int extra, defaulting
        // to 0 when absent.
        builder.addFormDataPart("reported_video_id",""+getIntent().getIntExtra("id",0));
        builder.addFormDataPart("reason",list.get(select));
        builder.addFormDataPart("describe",et.getText().toString());
        MultipartBody requestBody = builder.build();
        // The request runs on an IO thread and its callbacks are delivered on the main thread,
        // where the loading dialog and toasts can be touched.
        ApiRetrofit.getApiService()
                .video_report(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {

                    @Override
                    public void onNext(BaseModel data) {

                        try {
                            dismissLoading();
                            // Only code 0 shows the server message and closes the screen; any
                            // other code just hides the loading dialog and leaves the form filled
                            // in.
                            if(data.getCode()==0){
                                showToast(data.getMessage());
                                finish();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            dismissLoading();
                            String msg = e.getMessage();
                            // Failures with no message, or whose message mentions "hostname", are
                            // shown as a generic network error; other messages are shown as they are.
                            if (msg == null || msg.contains("hostname")) {
                                msg = "网络错误";
                            }
                            showToast(msg);
                        } catch (Exception exception) {
                        }
                    }

                });
    }

    /**
     * With storage access granted, opens the gallery preselected with the current pictures, so the
     * picker returns the whole new selection rather than only additions; otherwise the permission
     * flow in showContacts2 runs first.
     */
    void selectimg(){
        if (XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            // This local list shadows the field; the copy leaves out the placeholder so the picker
            // only receives real images.
            List<LocalMedia> selectList=new ArrayList<>();
            for (int i = 0; i < this.selectList.size(); i++) {
                if(!this.selectList.get(i).getCompressPath().equals("add")){
                    selectList.add(this.selectList.get(i));
                }
            }
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .compressQuality(100)
                    .maxSelectNum(4)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .compress(true)
                    .freeStyleCropEnabled(false)
                    .rotateEnabled(false)
                    .selectionData(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            showContacts2();
        }
    }
    ApplyPrivacyDialog privacyDialog2;

    /**
     * The explanation dialog is created once, reused on later calls, shown while the storage group
     * is requested and dismissed in both callbacks.
     */
    public void showContacts2() {
        if (privacyDialog2 == null) {
            privacyDialog2 = new ApplyPrivacyDialog(this, "存储权限说明", "存储权限：用于在上传、发布、下载等场景中读取和写入相册文件。");
        }
        privacyDialog2.show();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog2.dismiss();
                        // all is true only when every permission in the group was granted; a
                        // partial grant just shows a toast asking the user to enable access
                        // manually.
                        if (all) {
                            showToast("获取权限成功");
                            List<LocalMedia> picked=new ArrayList<>();
                            for (LocalMedia media : selectList) {
                                if(!media.getCompressPath().equals("add")){
                                    picked.add(media);
                                }
                            }
                            // Same picker setup as selectimg, except that compressQuality is not
                            // set.
                            PictureSelector.create(ReportActivity2.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(4)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .compress(true)
                                    .freeStyleCropEnabled(false)
                                    .rotateEnabled(false)
                                    .selectionData(picked)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            showToast("请手动打开权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog2.dismiss();
                        // never is true when the denial is permanent, so the toast points the user
                        // to enabling it by hand.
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
        if(resultCode==RESULT_OK&&requestCode==PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            LogUtils.v(GsonUtil.GsonString(list));
            // The picker's list becomes the backing list; a placeholder is appended only below
            // four pictures, so a full grid of four shows no add cell.
            selectList=list;
            if(list.size()<4){
                LocalMedia localMedia=new LocalMedia();
                localMedia.setCompressPath("add");
                list.add(localMedia);
            }
            // The adapter's contents are replaced wholesale with the new list, placeholder
            // included.
            pic_adapter.clear();
            pic_adapter.addAll(list);
            pic_adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.nextBt)
    public void onViewClicked() {
        // select stays -1 until a reason chip is tapped, so this check is what keeps
        // list.get(select) in video_report in range.
        if(select>=0){
            video_report();
        }else {
            showToast("请选择举报原因");
        }
    }
}
