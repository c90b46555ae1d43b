/*
 * Shows one meeting's title and offers four actions, each opening a code screen. Every action
 * forwards the meeting id received from the caller, together with fixed title and type extras, and
 * names this screen in the activity extra.
 */
package com.zd.kuntaibao.ui.meeting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.base.BaseHeadActivity;
import com.zd.kuntaibao.util.ClickUtils;

public class MeetingDetailsActivity extends BaseHeadActivity {
    @BindView(R.id.SignInBt)
    Button SignInBt;
    @BindView(R.id.SignOutBt)
    Button SignOutBt;
    @BindView(R.id.nameTxt)
    TextView nameTxt;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The title extra is the meeting name that MeetingActivity passes in.
        nameTxt.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_details;
    }

    @OnClick({R.id.SignOutBt, R.id.SignInBt,R.id.participantBt,R.id.supportBt})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same button are ignored.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.SignInBt:
                // Sign-in opens CodeActivity3. If the id extra is missing, the meeting id defaults
                // to 0.
                startActivity(new Intent(getContext(), CodeActivity3.class).putExtra("title", "签到").putExtra("type", "SignIn").putExtra("id", getIntent().getIntExtra("id", 0)).putExtra("activity", "MeetingDetailsActivity"));
                break;
            case R.id.SignOutBt:
                // Sign-out goes to a separate screen, CodeActivity2, with type SignOut.
                startActivity(new Intent(getContext(), CodeActivity2.class).putExtra("type", "SignOut").putExtra("title", "签退").putExtra("id", getIntent().getIntExtra("id", 0)).putExtra("activity", "MeetingDetailsActivity"));
                break;
            case R.id.participantBt:
                // Both invite buttons open CodeActivity with type 邀请 and differ only in their
                // title. user_id is forwarded from the caller and defaults to 0.
                startActivity(new Intent(getContext(), CodeActivity.class).putExtra("title", "邀请参会").putExtra("type", "邀请").putExtra("id", getIntent().getIntExtra("id", 0)).putExtra("user_id", getIntent().getIntExtra("user_id",0)).putExtra("activity", "MeetingDetailsActivity"));
                break;
            case R.id.supportBt:
                startActivity(new Intent(getContext(), CodeActivity.class).putExtra("title", "绑定邀请人").putExtra("type", "邀请").putExtra("id", getIntent().getIntExtra("id", 0)).putExtra("user_id", getIntent().getIntExtra("user_id",0)).putExtra("activity", "MeetingDetailsActivity"));
                break;
                default:break;
        }
    }

}
