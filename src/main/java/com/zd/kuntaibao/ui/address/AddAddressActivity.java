/*
 * Form screen for adding a delivery address. Tapping the area field opens a BottomDialog region
 * selector. The selector stores the chosen province, city and county beans and writes their names,
 * joined by spaces, into the field. The add button checks that name, phone, area and address are
 * non-empty and then calls add_address. add_address splits the area text back into three names and
 * posts them to the API with the bean ids. A code of 0 closes the screen, and any other code is
 * handed to LandingoverdueUtil. init_AddressPicker offers a second picker that builds its regions
 * from a bundled JSON file and fills only the area text.
 */
package com.zd.kuntaibao.ui.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.zd.kuntaibao.R;
import com.zd.kuntaibao.apiservices.ApiRetrofit;
import com.zd.kuntaibao.apiservices.SimpleObserver;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.dialog.select_address.AddressSelector;
import com.zd.kuntaibao.dialog.select_address.BottomDialog;
import com.zd.kuntaibao.dialog.select_address.OnAddressSelectedListener;
import com.zd.kuntaibao.dialog.select_address.bean.Street;
import com.zd.kuntaibao.dialog.select_address.bean.addressModel;
import com.zd.kuntaibao.util.ClickUtils;
import com.zd.kuntaibao.util.LandingoverdueUtil;
import com.zd.kuntaibao.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddAddressActivity extends BaseActivity {


    @BindView(R.id.returnImg)
    ImageView returnImg;
    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @BindView(R.id.areaEt)
    EditText areaEt;
    @BindView(R.id.addressEt)
    EditText addressEt;
    @BindView(R.id.addBt)
    Button addBt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    /**
     * Created once in initData; its listeners and styling are set again on every tap of the area
     * field.
     */
    BottomDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        dialog = new BottomDialog(this);
    }

    /**
     * Assigned only by the BottomDialog selection callback. add_address reads their ids, so a
     * region must be chosen through that dialog before submitting.
     */
    addressModel.ListBean province1;
    addressModel.ListBean city1;
    addressModel.ListBean county1;

    @OnClick({R.id.returnImg, R.id.addBt, R.id.areaEt})
    public void onViewClicked(View view) {
        // Debounce keyed by view id; a second tap on the same view in quick succession is ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnImg:
                finish();
                break;
            case R.id.areaEt:
                // Replaces the listener on each tap. The callback keeps the three beans and writes
                // "Province City County" separated by single spaces, the exact format add_address
                // later splits.
                dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(addressModel.ListBean province, addressModel.ListBean city, addressModel.ListBean county, Street street) {
                        LogUtils.v(province.getName() + city.getName() + county.getName());
                        province1 = province;
                        city1 = city;
                        county1 = county;
                        areaEt.setText(province.getName() + " " + city.getName() + " " + county.getName());
                        dialog.dismiss();
                    }
                });

                // The close callback does nothing, so dismissing without a choice leaves the
                // previous area text and beans unchanged.
                dialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {
                    @Override
                    public void dialogclose() {

                    }
                });
                dialog.setTextSize(14);//设置选项字号大小
                dialog.setIndicatorBackgroundColor(android.R.color.holo_orange_light);//设置指示器颜色
                dialog.setTextSelectedColor(android.R.color.holo_orange_light);//设置选中字体颜色
                dialog.setTextUnSelectedColor(android.R.color.holo_blue_light);//设置未选中文字颜色
                dialog.show();
                break;
            case R.id.addBt:
                // Checks run in field order. The first empty one shows its own toast and stops,
                // and only emptiness is checked.
                if (nameEt.getText().toString().isEmpty()) {
                    showToast("请输入姓名");
                    return;
                }
                if (phoneEt.getText().toString().isEmpty()) {
                    showToast("请输入电话");
                    return;
                }
                if (areaEt.getText().toString().isEmpty()) {
                    showToast("请选择地区");
                    return;
                }

                if (addressEt.getText().toString().isEmpty()) {
                    showToast("请输入地址");
                    return;
                }
                add_address();
                break;
        }
    }

    public void add_address() {
        // Relies on the area text holding exactly three space-separated names. For example, "A B
        // C" gives strings[0]="A", strings[1]="B" and strings[2]="C".
        String[] strings = areaEt.getText().toString().split(" ");
        // The loading indicator is dismissed in both onNext and onError, so each outcome clears
        // it.
        showLoading(false);
        // Names come from the split text and ids come from the stored beans. The request runs on
        // the IO scheduler, and the result is delivered on the main thread.
        ApiRetrofit.getApiService().add_address(strings[0], strings[1], strings[2], addressEt.getText().toString(), nameEt.getText().toString(), phoneEt.getText().toString(),
                province1.getId(),
                city1.getId(),
                county1.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseModel>() {
                    @Override
                    public void onNext(BaseModel model) {
                        dismissLoading();
                        // Code 0 means the address was added; other codes go to LandingoverdueUtil
                        // with this activity as context.
                        if (model.getCode() == 0) {
                            showToast("添加成功");
                            finish();
                        } else {
                            LandingoverdueUtil.verification(model, AddAddressActivity.this, AddAddressActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Transport or parsing failures show the throwable's message as a toast.
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Builds an AddressPicker from "second-level-address.json", reading "code", "name" and
     * "children" at the province and city levels and "code" and "name" at the county level. On
     * pick it writes the same space-joined text but does not set province1, city1 or county1.
     */
    void init_AddressPicker() {
        final AddressPicker picker = new AddressPicker(this);
        picker.setAddressMode(0);

        picker.setAddressMode("second-level-address.json", 0,
                new AddressJsonParser.Builder()
                        .provinceCodeField("code")
                        .provinceNameField("name")
                        .provinceChildField("children")
                        .cityCodeField("code")
                        .cityNameField("name")
                        .cityChildField("children")
                        .countyCodeField("code")
                        .countyNameField("name")
                        .build());
        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city,
                                        CountyEntity county) {
                areaEt.setText(province.getName() + " " + city.getName() + " " + county.getName());

            }
        });
        picker.show();
    }
}
