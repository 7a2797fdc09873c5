package com.velvera.live.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.main.mine.wallet.WalletActivity;
import com.velvera.live.main.mine.wallet.recharge.RechargeActivity;
import com.velvera.live.main.mine.shopmall.AskExchangeDialog;
import com.velvera.live.main.mine.shopmall.IntegralActivity;
import com.velvera.live.main.mine.shopmall.ShopMallActivity;
import com.velvera.live.main.mine.shopmall.ShopRuleDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The points mall, the wallet. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /** The mall's goods come from the server; tapping one asks to exchange points for it; the rules open and close. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void pointsMallGoods() throws Exception {
        StandIns.home();
        // Each login is a new phone, so the user starts with no points or tasks from other runs.
        AccountSteps.login();
        // The stand-alone Mine screen (nothing in the app starts it) holds the mall entry.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.wallet).performClick();
        ShopMallActivity mall = StandIns.next(mine, ShopMallActivity.class);
        // Gives the goods request time to answer before the list is read.
        StandIns.idle(500);
        RecyclerView goods = mall.findViewById(R.id.shopList);
        // Without a layout no view holder exists and the lookup at position 1 returns null.
        AccountSteps.layOut(goods);
        assertEquals(2, goods.getAdapter().getItemCount());
        View second = goods.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Signed ball", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
        second.performClick();
        StandIns.idle(300);
        DialogFragment ask = (DialogFragment) mall.getSupportFragmentManager()
                .findFragmentByTag(AskExchangeDialog.class.getSimpleName());
        assertEquals("Signed ball", ((TextView) ask.requireView().findViewById(R.id.tvName)).getText().toString());
        StandIns.tapOnScreen(ask.requireView().findViewById(R.id.buttonCancel));

        StandIns.tapOnScreen(mall.findViewById(R.id.ivRule));
        View rules = com.solrenor.im.ImKit.dialog(mall, ShopRuleDialog.class);
        StandIns.screenshot(rules.getRootView(), "mall-rules");
        StandIns.tapOnScreen(rules.findViewById(R.id.ivClose));
        // A null tag means the rules dialog was dismissed and removed, not only hidden.
        assertEquals(null, mall.getSupportFragmentManager().findFragmentByTag(ShopRuleDialog.class.getSimpleName()));
    }

    /** Sharing the app from the wallet completes its task, whose reward is taken there into the balance; recharge lists the server's options. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void walletTaskRewardAndRecharge() throws Exception {
        StandIns.home();
        AccountSteps.login();
        // Nothing in the app starts the wallet screen (the Mine tab's wallet entry is a web page).
        ActivityController<WalletActivity> screen = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = screen.get();
        StandIns.idle(800);
        RecyclerView list = wallet.findViewById(R.id.recycler_view);
        StandIns.screenshot(wallet, "wallet-tasks");
        AccountSteps.layOut(list);
        // A task row holds its task only, not the page's Recharge button.
        assertEquals(null, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buttonRecharge));
        // Row 3, "Share the app": its button opens the share sheet; the wallet, left for it, completes the task.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.button).performClick();
        // Pausing and stopping stands for leaving the wallet for the share sheet. Returning
        // through restart and resume is what completes the task.
        screen.pause().stop();
        StandIns.idle(500);
        screen.restart().resume();
        StandIns.idle(800);
        // The list is laid out again because the refresh rebinds its rows.
        AccountSteps.layOut(list);
        TextView reward = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.button);
        assertEquals(wallet.getString(R.string.reward), reward.getText().toString());
        reward.performClick();
        StandIns.idle(1000);
        AccountSteps.layOut(list);
        TextView done = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.button);
        assertEquals(wallet.getString(R.string.finishAll), done.getText().toString());
        // The new user's balance holds only this one reward.
        assertEquals("20", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMyBallCoin)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonRecharge).performClick();
        RechargeActivity recharge = StandIns.next(wallet, RechargeActivity.class);
        StandIns.idle(500);
        RecyclerView charges = recharge.findViewById(R.id.recycler_view);
        // Only checks that options exist, not how many.
        assertTrue(charges.getAdapter().getItemCount() > 0);

        // the reward is a row of the mall's points detail
        ShopMallActivity mall = Robolectric.buildActivity(ShopMallActivity.class).setup().get();
        com.solrenor.im.ImKit.tap(com.solrenor.im.ImKit.text(mall.getWindow().getDecorView(), mall.getString(R.string.integralDetail)));
        IntegralActivity points = StandIns.next(mall, IntegralActivity.class);
        // The same 20 as the wallet reward, shown as a points row.
        com.solrenor.im.ImKit.await(points.findViewById(R.id.tvIntegral), "+20");
    }
}
