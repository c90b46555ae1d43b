/*
 * Hosts a full-screen video fragment. The activity reads a type and a start index from its intent,
 * sets shared flags in Constants, and places VideoFragment3 in its container. It clears those
 * flags again as it pauses and as it is destroyed, and a return control closes it.
 */
package com.zd.kuntaibao.ui.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseActivity;
import com.zd.kuntaibao.constant.Constants;
import com.zd.kuntaibao.ui.video.fragment.VideoFragment3;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class MyVideoPalyActivity extends BaseActivity {
    private Activity activity;
    private Context mContext;
    int page=0;
    int size=9;
    int select=0;
    List<VideoModel.ListBean> datas=new ArrayList<VideoModel.ListBean>();

    int type;
    VideoModel.ListBean video;

    int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_paly;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mContext = this;
        activity = this;
        // A type of 1 turns Constants.ISGENGDUO on; any other value, including the default 0 for a
        // missing extra, turns it off. Both the type and the "i" index are passed to the fragment.
        type=getIntent().getIntExtra("type",0);

        position=getIntent().getIntExtra("i",0);
        if(type==1){
            Constants.ISGENGDUO=true;
        }else{
            Constants.ISGENGDUO=false;
        }
        // IS_VIDEO_PAGE is raised here and lowered in onPause, while IS_TIME stays raised until
        // onDestroy.
        Constants.IS_VIDEO_PAGE = true;
        Constants.IS_TIME=true;

        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of possibly losing it on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new VideoFragment3(type,position))
                .commitAllowingStateLoss();


    }



    @Override
    protected void onPause() {
        super.onPause();
        Constants.IS_VIDEO_PAGE = false;
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before super.onDestroy runs.
        Constants.IS_TIME=false;
        super.onDestroy();
    }

    @OnClick({ R.id.returnLin})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {

            case R.id.returnLin:
                finish();
                break;
        }
    }
}
