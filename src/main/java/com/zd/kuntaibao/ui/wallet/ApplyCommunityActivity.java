/*
 * Collects a shop application form and uploads it as one multipart request. Text fields are bound
 * to views. The region comes from a bottom address dialog, and images come from a gallery picker
 * whose result is routed by the pic field: 1 fills the license, 2 the cover, 3 the grid of extra
 * images. onViewClicked checks the required inputs in a fixed order, then sendroom_info reads the
 * shared fields and posts them. A zero result code closes the screen.
 */
package com.zd.kuntaibao.ui.wallet;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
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
import com.zd.kuntaibao.dialog.select_address.AddressSelector;
import com.zd.kuntaibao.dialog.select_address.BottomDialog;
import com.zd.kuntaibao.dialog.select_address.OnAddressSelectedListener;
import com.zd.kuntaibao.dialog.select_address.bean.Street;
import com.zd.kuntaibao.dialog.select_address.bean.addressModel;
import com.zd.kuntaibao.ui.wallet.model.ImgModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.GlideEngine;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyCommunityActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.topLin)
    LinearLayout topLin;
    @BindView(R.id.service_provider_phoneEt)
    EditText serviceProviderPhoneEt;
    @BindView(R.id.service_provider_nameEt)
    EditText serviceProviderNameEt;
    @BindView(R.id.shop_nameEt)
    EditText shopNameEt;
    @BindView(R.id.shop_phoneEt)
    EditText shopPhoneEt;
    @BindView(R.id.areaEt)
    EditText areaEt;
    @BindView(R.id.communityEt)
    EditText communityEt;
    @BindView(R.id.shop_introductionEt)
    EditText shop_introductionEt;
    @BindView(R.id.addBt)
    Button addBt;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.pic2)
    ImageView pic2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created once in initData and reused; each tap on the area field re-installs its listener and
     * styling before showing it again.
     */
    BottomDialog dialog;
    /**
     * Region parts picked in the address dialog; all three are null until the first selection and
     * are replaced together on each later selection.
     */
    addressModel.ListBean province1;
    addressModel.ListBean city1;
    addressModel.ListBean county1;
    /**
     * Storage-permission explanation dialog, built lazily and shared by showContacts2 and
     * showContacts3; it is shown just before the system request and dismissed in both the granted
     * and denied outcomes.
     */
    ApplyPrivacyDialog privacyDialog2;
    /**
     * Which target the next gallery result fills: 1 the license preview pic1, 2 the cover preview
     * pic2, 3 the extra-image grid, and 0 before any picker opens. It must be set before
     * forResult, because onActivityResult only reads it.
     */
    int pic = 0;
    /**
     * Compressed file path of the chosen cover; while it is empty, submission is blocked.
     */
    String cover = "";
    /**
     * Compressed path of the license image; empty is allowed and only leaves out the
     * business_license file part.
     */
    String license = "";//营业执照
    /**
     * Grid rows: an entry with a positive id is the add tile (a drawable resource), and an entry
     * with id 0 holds a picked image path in name. After init and after each multi-pick, the add
     * tile is the last entry.
     */
    List<ImgModel> list = new ArrayList<>();
    private CommonRecyclerAdapter<ImgModel> adapter;
    /**
     * Last multi-pick result, handed back to the picker so earlier choices show as preselected;
     * null before the first grid pick.
     */
    List<LocalMedia> select_List;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_community;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        dialog = new BottomDialog(this);
        init_adapter();
    }

    /**
     * Seeds the grid with only the add tile, so a fresh screen shows a single cell in the
     * three-column grid.
     */
    void init_adapter() {
        list.add(new ImgModel(R.drawable.add_new, ""));
        adapter = new CommonRecyclerAdapter<ImgModel>(this, R.layout.item_img2, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ImgModel item, int position) {
                // A positive id is a drawable resource to show; otherwise the name is a file path,
                // such as a picked image's compressed location.
                if (item.getId() > 0)
                    ImageUtil.setimg(ApplyCommunityActivity.this, item.getId(), helper.<ImageView>getView(R.id.img), 0);
                else
                    ImageUtil.setimg(ApplyCommunityActivity.this, item.getName(), helper.<ImageView>getView(R.id.img), 0);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int pos) {
                // Only the add tile reacts; tapping a picked image does nothing. Setting pic to 3
                // first routes the result into the grid.
                if (adapter.getItem(pos).getId() > 0) {
                    pic = 3;
                    // With storage granted, this opens a multi-select gallery with camera and
                    // previous picks preselected. Otherwise showContacts2 asks for permission, and
                    // its picker opens in single-select 1:1 crop mode while pic stays 3, so one
                    // image lands in the grid.
                    if (XXPermissions.isGranted(ApplyCommunityActivity.this, Permission.Group.STORAGE))
                        PictureSelector.create(ApplyCommunityActivity.this).openGallery(PictureMimeType.ofImage()).isCamera(true).loadImageEngine(GlideEngine.createGlideEngine()).selectionMedia(select_List).selectionMode(2).compress(true).enableCrop(false).setCircleStrokeWidth(3).
                                freeStyleCropEnabled(false).rotateEnabled(false).forResult(PictureConfig.CHOOSE_REQUEST);
                    else
                        showContacts2();
                }
            }
        });
    }

    @OnClick({R.id.returnImg, R.id.addBt, R.id.areaEt, R.id.pic1, R.id.pic2})
    public void onViewClicked(View view) {
        // ClickUtils decides per view id whether this tap follows the previous one too closely; if
        // so, the tap is ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.addBt:
                // Required inputs are checked in screen order, and the first empty one stops
                // submission with a toast; the license image and shop introduction are not
                // checked.
                if (serviceProviderPhoneEt.getText().toString().isEmpty()) {
                    showToast("请输入代理人电话");
                    return;
                }
                if (serviceProviderNameEt.getText().toString().isEmpty()) {
                    showToast("请输入代理人名称");
                    return;
                }
                if (shopNameEt.getText().toString().isEmpty()) {
                    showToast("请输入店铺名称");
                    return;
                }
                if (shopPhoneEt.getText().toString().isEmpty()) {
                    showToast("请输入店铺电话");
                    return;
                }
                // The area must come from the address dialog, which sets province1, city1 and county1.
                if (province1 == null) {
                    showToast("请输入地址");
                    return;
                }
                if (communityEt.getText().toString().isEmpty()) {
                    showToast("请输入小区名称");
                    return;
                }
                // The cover image is required, unlike the license, whose upload sendroom_info
                // skips when it is empty.
                if (cover.isEmpty()) {
                    showToast("请选择店铺封面");
                    return;
                }
                // province1/city1/county1 are set only in the address dialog callback, and
                // sendroom_info reads them directly (checked above).
                sendroom_info();
                break;
            case R.id.areaEt:
                // The listener is replaced on every open, so only the latest one updates the
                // fields; the street argument is ignored.
                dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(addressModel.ListBean province, addressModel.ListBean city, addressModel.ListBean county, Street street) {
                        LogUtils.v(province.getName() + city.getName() + county.getName());
                        province1 = province;
                        city1 = city;
                        county1 = county;
                        // Shows the three names separated by spaces, so province A, city B and
                        // county C read as "A B C".
                        areaEt.setText(province.getName() + " " + city.getName() + " " + county.getName());
                        dialog.dismiss();
                    }
                });
                // Closing without a choice does nothing and leaves any earlier selection in place.
                dialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {
                    @Override
                    public void dialogclose() {

                    }
                });
                dialog.setTextSize(14);
                dialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);//设置选中指示器的背景颜色
                dialog.setTextSelectedColor(android.R.color.holo_orange_light);//设置item被选中的文字颜色
                dialog.setTextUnSelectedColor(android.R.color.holo_blue_light);//设置item未被选中的文字颜色
                dialog.show();
                break;
            case R.id.pic1:
                // pic1 and pic2 each open a single-select gallery with camera and no crop; the pic
                // value set here routes the result to the license or the cover.
                pic = 1;
                if (XXPermissions.isGranted(this, Permission.Group.STORAGE))
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isCamera(true).loadImageEngine(GlideEngine.createGlideEngine()).selectionMode(1).compress(true).enableCrop(false).setCircleStrokeWidth(3).
                            freeStyleCropEnabled(false).rotateEnabled(false).forResult(PictureConfig.CHOOSE_REQUEST);
                else
                    showContacts2();
                break;
            case R.id.pic2:
                pic = 2;
                // Without permission this branch goes through showContacts3, which preselects
                // select_List, while pic1 goes through showContacts2.
                if (XXPermissions.isGranted(this, Permission.Group.STORAGE))
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).isCamera(true).loadImageEngine(GlideEngine.createGlideEngine()).selectionMode(1).compress(true).enableCrop(false).setCircleStrokeWidth(3).
                            freeStyleCropEnabled(false).rotateEnabled(false).forResult(PictureConfig.CHOOSE_REQUEST);
                else
                    showContacts3();
                break;
        }
    }

    //读取媒体文件权限申请
    public void showContacts2() {
        // Shows the explanation dialog alongside the system storage request. Only when every
        // requested permission is granted does it open a single-select gallery, without camera and
        // with a fixed 1:1 crop, whatever pic is set to.
        if (privacyDialog2 == null)
            privacyDialog2 = new ApplyPrivacyDialog(this, "存储权限说明", "存储权限：用于在上传、发布、下载、更换头像等场景中读取和写入相册文件。");
        privacyDialog2.show();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog2.dismiss();
                        // all is false when only part of the group was granted; that case opens
                        // nothing and asks the user to grant it by hand.
                        if (all) {
                            showToast("获取权限成功");
                            //只选一张
                            PictureSelector.create(ApplyCommunityActivity.this).openGallery(PictureMimeType.ofImage()).isCamera(false).loadImageEngine(GlideEngine.createGlideEngine()).selectionMode(1).compress(true).enableCrop(true).setCircleStrokeWidth(3).withAspectRatio(1, 1).
                                    freeStyleCropEnabled(false).rotateEnabled(false).forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            showToast("请手动打开权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog2.dismiss();
                        // never marks a permanent refusal, after which the system no longer
                        // prompts, so the user is told to enable the permission manually.
                        if (never) {
                            showToast("请手动打开权限");
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }

    //读取媒体文件权限申请
    public void showContacts3() {
        // Same flow as showContacts2, except that the picker is handed select_List so earlier grid
        // picks appear preselected.
        if (privacyDialog2 == null)
            privacyDialog2 = new ApplyPrivacyDialog(this, "存储权限说明", "存储权限：用于在上传、发布、下载、更换头像等场景中读取和写入相册文件。");
        privacyDialog2.show();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        privacyDialog2.dismiss();
                        if (all) {
                            showToast("获取权限成功");
                            PictureSelector.create(ApplyCommunityActivity.this).openGallery(PictureMimeType.ofImage()).isCamera(false).loadImageEngine(GlideEngine.createGlideEngine()).selectionMedia(select_List).selectionMode(1).compress(true).enableCrop(true).setCircleStrokeWidth(3).withAspectRatio(1, 1).
                                    freeStyleCropEnabled(false).rotateEnabled(false).forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            showToast("请手动打开权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        privacyDialog2.dismiss();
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
        // Cancelled or failed picks leave every field and preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // The loop keeps the last entry, so with single select the one picked image
                    // becomes the license, and its decoded bitmap fills pic1.
                    if (pic == 1) {
                        //营业执照
                        for (LocalMedia localMedia : result) {
                            license = localMedia.getCompressPath();
                            ImageUtil.setimg(this, BitmapFactory.decodeFile(localMedia.getCompressPath()), pic1, 0);
                        }
                    } else if (pic == 2) {
                        for (LocalMedia localMedia : result) {
                            cover = localMedia.getCompressPath();
                            ImageUtil.setimg(this, BitmapFactory.decodeFile(localMedia.getCompressPath()), pic2, 0);
                        }
                    } else if (pic == 3) {
                        //其他资料
                        select_List = PictureSelector.obtainMultipleResult(data);
                        list.clear();
                        for (LocalMedia localMedia : result) {
                            list.add(new ImgModel(0, localMedia.getCompressPath()));
                        }
                        list.add(new ImgModel(R.drawable.add_new, ""));
                        // The adapter's own rows are cleared and refilled from list, then redrawn.
                        adapter.clear();
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    }

    //提交入驻申请
    public void sendroom_info() {
        // The loading indicator started here is dismissed in onNext or onError.
        showLoading(false);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!cover.isEmpty()) {
            File file = new File(cover);
            // The type comes from the last three letters of the file name: "a.png" gives
            // image/png, while "b.jpeg" or "c.jpg" give image/jpeg.
            MediaType MEDIA_TYPE = file.getName().substring(file.getName().length() - 3).equals("png") ? MediaType.parse("image/png") : MediaType.parse("image/jpeg");
            builder.addFormDataPart("shop_cover", file.getName(),
                    RequestBody.create(MEDIA_TYPE, file));
        }
        if (!license.isEmpty()) {
            File file = new File(license);
            MediaType MEDIA_TYPE = file.getName().substring(file.getName().length() - 3).equals("png") ? MediaType.parse("image/png") : MediaType.parse("image/jpeg");
            builder.addFormDataPart("business_license", file.getName(),
                    RequestBody.create(MEDIA_TYPE, file));
        }
        // A size above 1 means at least one picked image besides the add tile. Each id-0 entry is
        // sent as another part under the same other_info name, in grid order.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == 0) {
                    File file = new File(list.get(i).getName());
                    MediaType MEDIA_TYPE = file.getName().substring(file.getName().length() - 3).equals("png") ? MediaType.parse("image/png") : MediaType.parse("image/jpeg");
                    builder.addFormDataPart("other_info", file.getName(),
                            RequestBody.create(MEDIA_TYPE, file));
                }
            }
        }
        builder.addFormDataPart("service_provider_phone", serviceProviderPhoneEt.getText().toString());
        builder.addFormDataPart("service_provider_name", serviceProviderNameEt.getText().toString());
        builder.addFormDataPart("shop_name", shopNameEt.getText().toString());
        builder.addFormDataPart("shop_phone", shopPhoneEt.getText().toString());
        // Each region is sent twice, as its display name and as its numeric id turned into a
        // string.
        builder.addFormDataPart("province", province1.getName());
        builder.addFormDataPart("province_id", province1.getId() + "");
        builder.addFormDataPart("city", city1.getName());
        builder.addFormDataPart("city_id", city1.getId() + "");
        builder.addFormDataPart("area", county1.getName());
        builder.addFormDataPart("area_id", county1.getId() + "");
        builder.addFormDataPart("community", communityEt.getText().toString());
        builder.addFormDataPart("shop_introduction", shop_introductionEt.getText().toString());
        MultipartBody requestBody = builder.build();
        // Posts the form through the shared API service, with BaseActivity's setThread() applied
        // before subscribing.
        ApiRetrofit.getApiService().apply_community(requestBody).compose(setThread()).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseModel bean) {
                dismissLoading();
                // A zero code shows the server message and closes the screen; any other code keeps
                // the form open with loading hidden. Every response, whatever its code, is also
                // passed to LandingoverdueUtil.verification.
                if (bean.getCode() == 0) {
                    showToast(bean.getMessage());
                    finish();
                }
                LandingoverdueUtil.verification(bean, ApplyCommunityActivity.this, ApplyCommunityActivity.this);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                // Errors with no message, or one that mentions "hostname", are shown as a generic
                // network error; others show the raw message.
                showToast(e.getMessage() == null || e.getMessage().contains("hostname") ? "网络错误" : e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
