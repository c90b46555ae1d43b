/*
 * Lets the user pick a province and then a city from two scroll pickers filled from a bundled
 * second-level address JSON asset, and returns the pair through OnSelectedListener. The
 * constructor seeds the current names. onCreate lays out a bottom, full-width window and calls
 * init, which builds the province list and uses initday to rebuild the city list whenever the
 * province changes. The picker callbacks keep province and city current, and the OK view reports
 * them, or two empty strings when the hideLin toggle is on.
 */
package com.zd.kuntaibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.ui.video.model.addressModel;
import com.zd.kuntaibao.util.GsonUtil;
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.ReadLocalAssestsUtil;
import com.zd.kuntaibao.view.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectAddressDialog extends Dialog {
    @BindView(R.id.province)
    CalendarView calendarView1;
    @BindView(R.id.city)
    CalendarView calendarView2;
    @BindView(R.id.hideImg)
    ImageView hideImg;
    /**
     * province_select and city_select are the positions preselected in the two pickers; each stays
     * 0 when no name matches.
     */
    int province_select, city_select,day_select;
    /**
     * Defaults used when the constructor gets null or empty names; if a province name is not in
     * the asset, the first province is shown preselected.
     */
    private String province="河北省",city ="唐山市";
    ArrayList<String> province_list = new ArrayList<>();
    ArrayList<String> city_list = new ArrayList<>();
    private Context context;
    OnSelectedListener listener;
    /**
     * 0 means OK reports the picked pair; 1 means the unrestricted toggle is on and OK reports
     * empty strings.
     */
    int hideSelected;
    Calendar cal = Calendar.getInstance();
    /**
     * Parsed asset entries, each with a province name and its child cities, kept in file order so
     * that list indexes line up with province_list.
     */
    List<addressModel> addressModelList;

    public interface OnSelectedListener {
        void getData(String province, String city);
    }

    public SelectAddressDialog(Context context, String province, String city, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        // Null or empty arguments keep the default names.
        if (province != null && !province.isEmpty()) {
            this.province = province;
        }
        if (city != null && !city.isEmpty()) {
            this.city = city;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 1);
        // A dimAmount of 0 leaves the content behind the dialog undimmed.
        p.dimAmount = 0f;
        dialogWindow.setAttributes(p);

        // init uses the ButterKnife-bound pickers, so it must run after bind.
        init();

        findViewById(R.id.okTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hideSelected == 0) {
                    // listener must be non-null; it is called before dismiss.
                    listener.getData(province, city);
                } else {
                    listener.getData("", "");
                }
                dismiss();
            }
        });

        //不限
        ImageUtil.setimg(context, R.drawable.data_noselect, hideImg, 0);
        // The icon starts unselected to match hideSelected's initial 0; each tap swaps both the
        // flag and the icon.
        findViewById(R.id.hideLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hideSelected == 0) {
                    hideSelected = 1;
                    ImageUtil.setimg(context, R.drawable.data_select, hideImg, 0);
                } else {
                    hideSelected = 0;
                    ImageUtil.setimg(context, R.drawable.data_noselect, hideImg, 0);
                }
            }
        });

    }


    void init() {
        // Reads and parses the asset on every init call, turning the JSON array into addressModel
        // entries in file order.
        addressModelList = GsonUtil.jsonToList(ReadLocalAssestsUtil.getJson("second-level-address.json",context), addressModel.class);
        for (int i = 0; i < addressModelList.size(); i++) {
            province_list.add(addressModelList.get(i).getName());
            // If the same name appears more than once, the last match wins.
            if (province.equals(addressModelList.get(i).getName())) {
                province_select = i;
            }
        }
        calendarView1.setData(province_list);
        calendarView1.setSelected(province_select);
        // The select listeners are attached only after this, so the initial fill is not reported
        // through onSelect.
        initday(addressModelList.get(province_select).getChildren());
        calendarView1.setOnSelectListener(new CalendarView.onSelectListener() {
            @Override
            public void onSelect(String name) {
                // Once the new province is stored, initday keeps the current city if the new
                // province has a city of that name, or else falls back to its first city.
                province = name;
                for (int i = 0; i < addressModelList.size(); i++) {
                    if (name.equals(addressModelList.get(i).getName())) {
                        initday(addressModelList.get(i).getChildren());
                    }
                }
            }
        });
        calendarView2.setOnSelectListener(new CalendarView.onSelectListener() {
            @Override
            public void onSelect(String name) {
                city = name;
            }
        });
    }

    /**
     * Rebuilds city_list from children and preselects the entry equal to the current city, or
     * index 0. It writes that entry back into city, so the reported city belongs to the shown
     * province. For example, moving to a province without the current city picks its first city. A
     * null list leaves the previous cities in place, and a non-null list must have at least one
     * entry, because index 0 is read.
     */
    void initday(List<addressModel.ChildrenBeanX> children) {
        if(children==null)
            return;
        city_select=0;
        city_list.clear();
        for (int i = 0; i < children.size(); i++) {
            city_list.add(children.get(i).getName());
            if (city.equals(children.get(i).getName())) {
                city_select = i;
            }
        }
        city = city_list.get(city_select);
        calendarView2.setData(city_list);
        calendarView2.setSelected(city_select);
    }

}
