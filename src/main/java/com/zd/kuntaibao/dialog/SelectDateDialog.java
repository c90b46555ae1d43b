/*
 * Shows three linked pickers for year, month and day and reports the chosen date through
 * OnSelectedListener as a dot-separated string such as 2018.03.13, or as an empty string when the
 * hideLin toggle is on. onCreate splits the optional start date into labelled parts. init then
 * fills the year and month lists, syncs the shared Calendar to them and calls initday. initday
 * sizes the day list from that Calendar, so each year or month change updates cal first and then
 * rebuilds the days.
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
import com.zd.kuntaibao.util.ImageUtil;
import com.zd.kuntaibao.util.StringUtil;
import com.zd.kuntaibao.view.CalendarView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class SelectDateDialog extends Dialog {
    @BindView(R.id.year)
    CalendarView calendarView1;
    @BindView(R.id.month)
    CalendarView calendarView2;
    @BindView(R.id.day)
    CalendarView calendarView3;
    @BindView(R.id.hideImg)
    ImageView hideImg;
    /**
     * Picker positions: years_select counts from 1922, month_select has January as 0, and
     * day_select has the first day as 0.
     */
    int years_select,month_select,day_select;
    /**
     * Defaults used when no start date is given; each carries its suffix so it can be compared
     * directly with the picker labels.
     */
    private String years="2018年",months="03月",days="13日";
    /**
     * Optional start date in year.month.day form with two-digit month and day, for example
     * 2020.05.07, because the parts are matched against zero-padded labels.
     */
    String data;
    ArrayList<String> gradeYear = new ArrayList<>();
    ArrayList<String> gradeMonth = new ArrayList<>();
    ArrayList<String> gradeDay = new ArrayList<>();
    private Context context;
    OnSelectedListener listener;
    int hideSelected;
    /**
     * Holds the displayed year and month so initday can ask for that month's length; it starts at
     * the current date.
     */
    Calendar cal = Calendar.getInstance();

    public interface OnSelectedListener {
        void getData(String data);
    }

    public SelectDateDialog(Context context,String data,OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener=listener;
        this.data=data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_slide_calendar);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 1);
        p.dimAmount=0f;
        dialogWindow.setAttributes(p);

        // Splitting on a literal dot needs at least three parts; 2020.05.07 gives 2020, 05 and 07,
        // each with its suffix added.
        if(data!=null && !data.isEmpty()){
            Pattern pattern = java.util.regex.Pattern.compile("\\.");
            String[] result = pattern.split(data);
            years=result[0]+"年";
            months=result[1]+"月";
            days=result[2]+"日";
        }
        init();

        findViewById(R.id.okTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hideSelected==0){
                    // Replaces the suffixes with dots, so 2018, 03 and 13 become 2018.03.13.
                    listener.getData(years.replace("年", ".")+months.replace("月", ".")+days.replace("日", ""));
                }else {
                    listener.getData("");
                }
                dismiss();
            }
        });

        //不限
        ImageUtil.setimg(context, R.drawable.data_noselect, hideImg, 0);
        findViewById(R.id.hideLin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hideSelected==0){
                    hideSelected=1;
                    ImageUtil.setimg(context, R.drawable.data_select, hideImg, 0);
                }else {
                    hideSelected=0;
                    ImageUtil.setimg(context, R.drawable.data_noselect, hideImg, 0);
                }
            }
        });

    }

    /**
     * Pads to at least two digits, so 3 becomes 03 and 12 stays 12, matching the two-digit month
     * and day labels.
     */
    public String decimalFormat(int num) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(num);// 返回的是String类型的
    }

    void init() {
        // Day 1, so that setting a shorter month can't roll cal over into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        //获取当前年份
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // The year list runs from 1922 to the current year inclusive; a start year outside that
        // range leaves years_select at 0 and cal's year unchanged.
        int years = Integer.parseInt(sdf.format(new Date()));

        for (int i = 1922; i <= years; i++) {
            gradeYear.add(i + "年");
            if (this.years.equals(i + "年")) {
                // The position is the offset from 1922; for example, 2018 gives 96.
                years_select=i-1922;
                cal.set(Calendar.YEAR, i);
            }
        }

        for (int i = 1; i <= 12; i++) {
            gradeMonth.add(decimalFormat(i) + "月");
            if (this.months.equals(decimalFormat(i) + "月")) {
                month_select=i-1;
                // Calendar months start at 0, so label 03 sets MONTH to 2.
                cal.set(Calendar.MONTH, i - 1);
            }
        }
        calendarView1.setData(gradeYear);
        calendarView2.setData(gradeMonth);
        calendarView1.setSelected(years_select);
        calendarView2.setSelected(month_select);
        // The day list needs cal's year and month, so it is built only after both loops have run.
        initday();
        calendarView1.setOnSelectListener(new CalendarView.onSelectListener() {
            @Override
            public void onSelect(String name) {
                SelectDateDialog.this.years = name;
                // The label is parsed without its suffix, and the day list is rebuilt for the new
                // year, which changes February's length in leap years.
                cal.set(Calendar.YEAR, StringUtil.getInt(SelectDateDialog.this.years.replace("年", "")));
                initday();
            }
        });
        calendarView2.setOnSelectListener(new CalendarView.onSelectListener() {
            @Override
            public void onSelect(String name) {
                months = name;
                // Month label 02 becomes index 1; cal stays on day 1, so switching months cannot
                // roll over.
                cal.set(Calendar.MONTH, StringUtil.getInt(months.replace("月", ""))-1);
                initday();
            }
        });
        calendarView3.setOnSelectListener(new CalendarView.onSelectListener() {
            @Override
            public void onSelect(String name) {
                SelectDateDialog.this.days = name;
            }
        });
    }

    void initday() {
        // Builds one label per day of cal's month, for example 29 for February 2020 and 28 for
        // February 2021. It preselects the label equal to days, or the first day, and writes that
        // label back into days. So a 31 picked in January becomes 01 after switching to a 30-day
        // month.
        int day = cal.getActualMaximum(Calendar.DATE);
        day_select=0;
        gradeDay.clear();
        for (int i = 1; i <= day; i++) {
            gradeDay.add(decimalFormat(i) + "日");
            if (days.equals(decimalFormat(i) + "日")) {
                day_select=i-1;
            }
        }
        days = gradeDay.get(day_select);
        calendarView3.setData(gradeDay);
        calendarView3.setSelected(day_select);
    }

}
