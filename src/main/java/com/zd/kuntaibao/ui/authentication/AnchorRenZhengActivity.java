/*
 * Builds the anchor certification form. initData loads the categories for "On" into a horizontal
 * list, where one tap sets category_id and highlights that item. upTxt opens a single-image
 * gallery picker; its results land in photos, capped at MAX_PHOTOS, and the first one is shown in
 * img. submit checks phone, category, photos and agreement in that order, then sends one multipart
 * form with a part for each photo. A zero reply code closes the screen, and any other reply keeps
 * the form as it is.
 */
package com.zd.kuntaibao.ui.authentication;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.live.model.CategoriesModel;
import com.zd.kuntaibao.ui.web.WebViewActivity;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The anchor certification form: contact phone, the live category (recyclerView), the anchor's
 * photos (upTxt adds one; img shows the first, recyclerView1 all of them) and the agreement; it
 * is submitted to the server with up_anchorauth.
 */
public class AnchorRenZhengActivity extends BaseHeadActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.upTxt)
    TextView upTxt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tijaoTxt)
    TextView tijaoTxt;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Caps the photo count. It is also the grid's column count, so every photo fits in one row.
     */
    private static final int MAX_PHOTOS = 3;
    private CommonRecyclerAdapter<CategoriesModel.ListBean> categoryAdapter;
    private CommonRecyclerAdapter<String> photoAdapter;
    /**
     * Handed to photoAdapter's constructor and changed only in onActivityResult, which calls
     * notifyDataSetChanged after adding.
     */
    private final List<String> photos = new ArrayList<>();
    /**
     * -1 means no category is chosen, and submit refuses any negative value.
     */
    private int category_id = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_ren_zheng;
    }

    @Override
    protected void initView() {
        titleTxt.setText("主播认证");
        categoryAdapter = new CommonRecyclerAdapter<CategoriesModel.ListBean>(this, R.layout.item_cate, new ArrayList<>()) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, CategoriesModel.ListBean item, int position) {
                helper.setText(R.id.nameTxt, item.getCategory());
                // Each row compares its id with category_id, so the whole list is redrawn after
                // each tap to move the highlight.
                helper.setBackgroundRes(R.id.nameTxt, item.getId() == category_id ? R.drawable.bg_login_bt_select_yuan : R.drawable.circular_solid_464646_100arr);
            }
        };
        categoryAdapter.setOnItemClickListener((holder, view, position) -> {
            // Only one category can be chosen. Tapping another replaces it.
            category_id = categoryAdapter.getItem(position).getId();
            categoryAdapter.notifyDataSetChanged();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(categoryAdapter);
        photoAdapter = new CommonRecyclerAdapter<String>(this, R.layout.item_audience, photos) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, int position) {
                ImageUtil.setimg(AnchorRenZhengActivity.this, item, (ImageView) helper.getView(R.id.headImg), 0);
            }
        };
        recyclerView1.setLayoutManager(new GridLayoutManager(this, MAX_PHOTOS));
        recyclerView1.setAdapter(photoAdapter);
    }

    @Override
    protected void initData() {
        // Categories are appended when the reply arrives. If the request fails, the list stays
        // empty and submit can never pass the category check.
        ApiRetrofit.getApiService().get_categories("On")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<CategoriesModel>() {
                    @Override
                    public void onNext(CategoriesModel model) {
                        if (model.getCode() == 0 && model.getList() != null) {
                            categoryAdapter.addAll(model.getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null message also shows the network-error text, unlike
                        // AccusationDialog, which falls back to toString.
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed gallery result is handled. A cancelled pick or any other request code
        // is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // The compressed file is preferred because the picker is opened with
                // compress(true). The original path is the fallback.
                String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
                // Picks beyond the cap are dropped without a prompt. For example, with 2 photos
                // already held and 1 picked, the count becomes 3.
                if (photos.size() < MAX_PHOTOS) {
                    photos.add(path);
                }
            }
            photoAdapter.notifyDataSetChanged();
            if (!photos.isEmpty()) {
                // img always shows the first photo, not the newest.
                ImageUtil.setimg(this, photos.get(0), img, 10);
            }
        }
    }

    @OnClick({R.id.upTxt, R.id.tijaoTxt, R.id.checkboxLin, R.id.xieyiLin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upTxt:
                // Checked before the picker opens. With single selection, each trip adds at most
                // one photo.
                if (photos.size() >= MAX_PHOTOS) {
                    showToast("最多上传" + MAX_PHOTOS + "张照片");
                    return;
                }
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.checkboxLin:
                // A tap anywhere on the row toggles the checkbox.
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.xieyiLin:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title", "主播协议")
                        .putExtra("url", Constants.USER_LIVE_URL));
                break;
            case R.id.tijaoTxt:
                submit();
                break;
        }
    }

    private void submit() {
        String phone = phoneEt.getText().toString().trim();
        // The phone must be exactly 11 digits with a leading 1, after trimming. A country prefix
        // or a space inside fails.
        if (!phone.matches("1\\d{10}")) {
            showToast("请输入正确的手机号");
            return;
        }
        // The checks run in order, and the first one that fails shows its prompt and stops the
        // submit.
        if (category_id < 0) {
            showToast("请选择直播分类");
            return;
        }
        if (photos.isEmpty()) {
            showToast("请上传照片");
            return;
        }
        if (!checkbox.isChecked()) {
            showToast("请先同意主播协议");
            return;
        }
        // Both text fields are sent as form parts, and the category id goes as a decimal string.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("phone", phone)
                .addFormDataPart("category_id", String.valueOf(category_id));
        for (String path : photos) {
            File file = new File(path);
            // Each photo becomes its own part, named "images". The suffix check is case-sensitive,
            // so "a.png" is sent as image/png and "a.PNG" or any other name as image/jpeg.
            body.addFormDataPart("images", file.getName(), RequestBody.create(MediaType.parse(path.endsWith("png") ? "image/png" : "image/jpeg"), file));
        }
        // The loading indicator stays until one of the two callbacks dismisses it.
        showLoading(false);
        ApiRetrofit.getApiService().up_anchorauth(body.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        dismissLoading();
                        if (model.getCode() == 0) {
                            showToast(model.getMessage());
                            finish();
                        } else {
                            // The form keeps its inputs, so the user can submit again after
                            // LandingoverdueUtil.verification.
                            LandingoverdueUtil.verification(model, getContext(), getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // The loading indicator is dismissed and the form stays filled, so the
                        // user can retry.
                        showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
                    }
                });
    }
}
