/*
 * Tests which wallet each role can open from the wallet hub. opened taps a row and waits until the
 * hub has started a screen, then returns that intent, so each test can check the target class and
 * its "type" extra. Rows closed to a role must show a toast and start no screen.
 */
package com.zd.kuntaibao.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.zd.kuntaibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wallet hub opens each wallet the user's role allows. */
public class WalletClassActivityTest extends WalletTestCase {

    /**
     * The screen may start after the click is handled, so the next started intent is polled until
     * one appears. The one-slot array lets the lambda store the intent it found.
     */
    private static Intent opened(WalletClassActivity hub, int row) {
        click(hub, row);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(hub)) != null);
        return next[0];
    }

    @Test
    public void anAgentGetsTheAgentWalletOfItsLevelButNotTheLoveWallet() {
        // The seeded agent, 13800000004, gets the agent wallet with the type extra "city".
        loginAs("13800000004");
        WalletClassActivity hub = Robolectric.buildActivity(WalletClassActivity.class).setup().get();
        Intent agent = opened(hub, R.id.agentLin);
        assertEquals(AgentWalletActivity.class.getName(), agent.getComponent().getClassName());
        assertEquals("city", agent.getStringExtra("type"));
        click(hub, R.id.loveLin);
        waitForToast("您不是爱心大使");
        // After the refusal toast, no screen has been started.
        assertNull(nextStarted(hub));
    }

    @Test
    public void aLoveAmbassadorGetsTheLoveWalletButNotTheAgentWallet() {
        // The seeded love ambassador, 13800000002, gets the love wallet but is refused the agent
        // wallet.
        loginAs("13800000002");
        WalletClassActivity hub = Robolectric.buildActivity(WalletClassActivity.class).setup().get();
        assertEquals(LoveWalletActivity.class.getName(), opened(hub, R.id.loveLin).getComponent().getClassName());
        click(hub, R.id.agentLin);
        waitForToast("您不是代理");
        assertNull(nextStarted(hub));
    }

    @Test
    public void theOtherWalletsOpenForEveryone() {
        loginAs("13800000001");
        WalletClassActivity hub = Robolectric.buildActivity(WalletClassActivity.class).setup().get();
        Intent health = opened(hub, R.id.healthLin);
        assertEquals(WalletActivity.class.getName(), health.getComponent().getClassName());
        // The health wallet is the general WalletActivity, told which wallet it is by the type
        // "健".
        assertEquals("健", health.getStringExtra("type"));
        assertEquals(CommunityActivity.class.getName(), opened(hub, R.id.communityLin).getComponent().getClassName());
        assertEquals(IntegralActivity.class.getName(), opened(hub, R.id.integralLin).getComponent().getClassName());
        assertEquals(IngotsActivity.class.getName(), opened(hub, R.id.ingotsLin).getComponent().getClassName());
        assertEquals(DiamondWalletActivity.class.getName(), opened(hub, R.id.diamondLin).getComponent().getClassName());
    }
}
