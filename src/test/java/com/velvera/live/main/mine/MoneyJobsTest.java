package com.velvera.live.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.main.mine.wallet.WalletActivity;
import com.velvera.live.main.mine.wallet.recharge.RechargeActivity;
import com.velvera.live.main.mine.shopmall.AskExchangeDialog;
import com.velvera.live.main.mine.shopmall.ShopMallActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F39, F40: the points mall, the wallet. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    /** F39: the mall's goods come from the server; tapping one asks to exchange points for it. */
    @Test
    public void pointsMallGoods() throws Exception {
        StandIns.home();
        AccountSteps.login();
        // The stand-alone Mine screen (nothing in the app starts it) holds the mall entry.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.wallet).performClick();
        ShopMallActivity mall = StandIns.next(mine, ShopMallActivity.class);
        StandIns.idle(500);
        RecyclerView goods = mall.findViewById(R.id.shopList);
        AccountSteps.layOut(goods);
        assertEquals(2, goods.getAdapter().getItemCount());
        View second = goods.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Signed ball", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
        second.performClick();
        StandIns.idle(300);
        DialogFragment ask = (DialogFragment) mall.getSupportFragmentManager()
                .findFragmentByTag(AskExchangeDialog.class.getSimpleName());
        assertEquals("Signed ball", ((TextView) ask.requireView().findViewById(R.id.tvName)).getText().toString());
    }

    /** F40: a finished task's reward is taken in the wallet; recharge lists the server's options. */
    @Test
    public void walletTaskRewardAndRecharge() throws Exception {
        StandIns.home();
        AccountSteps.login();
        GlobalViewModel.INSTANCE.completeTask("1"); // as the live room does after a watched match
        StandIns.idle(500);
        // Nothing in the app starts the wallet screen (the Mine tab's wallet entry is a web page).
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        StandIns.idle(800);
        RecyclerView list = wallet.findViewById(R.id.recycler_view);
        AccountSteps.layOut(list);
        TextView reward = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button);
        assertEquals(wallet.getString(R.string.reward), reward.getText().toString());
        reward.performClick();
        StandIns.idle(1000);
        AccountSteps.layOut(list);
        TextView done = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button);
        assertEquals(wallet.getString(R.string.finishAll), done.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonRecharge).performClick();
        RechargeActivity recharge = StandIns.next(wallet, RechargeActivity.class);
        StandIns.idle(500);
        RecyclerView charges = recharge.findViewById(R.id.recycler_view);
        assertTrue(charges.getAdapter().getItemCount() > 0);
    }
}
