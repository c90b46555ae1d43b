/*
 * Tests that the agent, health, love, diamond and community wallet screens show the logged-in
 * user's stored totals and rows. The type helper builds the launch intent with the "type" extra
 * that selects which wallet a shared screen shows. Each test waits for the rows to load and then
 * compares the total and the first row field by field.
 */
package com.zd.kuntaibao.ui.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zd.kuntaibao.R;
import com.zd.kuntaibao.util.TimeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The agent, health, love, diamond and community wallets list the user's stored rows. */
public class WalletScreensTest extends WalletTestCase {

    /**
     * The intent targets the given screen and carries only the "type" extra.
     */
    private static Intent type(Class<?> screen, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type);
    }

    @Test
    public void agentWalletShowsTheAgentsServiceCharges() {
        loginAs("13800000004");
        // The agent wallet is opened with type "city", the type the hub passes for this agent, and
        // shows it as "市".
        AgentWalletActivity activity = Robolectric.buildActivity(AgentWalletActivity.class, type(AgentWalletActivity.class, "city")).setup().get();
        waitFor(() -> rows(activity).size() == 3);
        assertEquals("25.00", text(activity, R.id.priceTxt));
        assertEquals("市", text(activity, R.id.typeTxt));
        // Times are formatted with TimeUtil.stampToDate, as the screen does, so the expected text
        // uses the same format and time zone.
        assertEquals("收益：    5.00  ￥|时间：    " + TimeUtil.stampToDate(1700210000L) + "|地点：    山东省济南市槐荫区|", rows(activity).get(0));
    }

    @Test
    public void healthWalletRowsShowTheirFields() {
        loginAs("13800000001");
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, type(WalletActivity.class, "健")).setup().get();
        waitFor(() -> rows(activity).size() == 2);
        assertEquals("5.00", text(activity, R.id.priceTxt));
        assertEquals("订单：    SC202311180004|收益：    2.00  ￥|时间：    " + TimeUtil.stampToDate(1700120000L) + "|地点：    山东省青岛市崂山区|", rows(activity).get(0));
    }

    @Test
    public void loveWalletShowsMoneyAndItsKinds() {
        loginAs("13800000002");
        LoveWalletActivity activity = Robolectric.buildActivity(LoveWalletActivity.class, type(LoveWalletActivity.class, "爱")).setup().get();
        waitFor(() -> rows(activity).size() == 2);
        assertEquals("150.00", text(activity, R.id.priceTxt));
        assertEquals("类型：    线上金额|收益：    50.00  ￥|时间：    " + TimeUtil.stampToDate(1700400000L) + "|备注：    线上收益|", rows(activity).get(0));
        // Only the kind field of the second row is compared, and it must name a different kind
        // from the first row.
        assertEquals("类型：    可提现金额", rows(activity).get(1).split("\\|")[0]);
    }

    @Test
    public void diamondWalletShowsBalanceAndRecords() {
        loginAs("13800000005");
        // The diamond and community wallets are opened without a type extra.
        DiamondWalletActivity activity = Robolectric.buildActivity(DiamondWalletActivity.class).setup().get();
        waitFor(() -> rows(activity).size() == 2);
        assertEquals("360", text(activity, R.id.priceTxt));
        assertEquals("钻石：    60|时间：    " + TimeUtil.stampToDate(1700130000L) + "|备注：    直播礼物收入|", rows(activity).get(0));
    }

    @Test
    public void communityWalletListsCheckOuts() {
        loginAs("13800000003");
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        waitFor(() -> rows(activity).size() == 2);
        assertEquals("订单：    CO202311160002|金额：    15.90  ￥|时间：    " + TimeUtil.stampToDate(1700140000L) + "|地点：    历下区幸福社区服务点|", rows(activity).get(0));
    }
}
