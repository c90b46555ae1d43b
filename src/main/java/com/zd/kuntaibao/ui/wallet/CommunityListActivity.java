package com.zd.kuntaibao.ui.wallet;

/**
 * The provider's community screen (ServiceProvidersClassActivity's rightTxt): the orders checked
 * out at the user's community point, as CommunityActivity lists them, and the way to apply for a
 * community shop (ApplyCommunityActivity).
 */
public class CommunityListActivity extends CommunityActivity {

    @Override
    protected void initView() {
        super.initView();
        titleTxt.setText("社区");
        rightTxt.setText("申请社区店");
        rightTxt.setOnClickListener(v -> toGo(ApplyCommunityActivity.class));
    }
}
