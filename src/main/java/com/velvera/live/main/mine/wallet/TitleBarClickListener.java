/*
 * Opens the bill screen when the bill menu item in the wallet title bar is tapped. The single
 * INSTANCE is the listener WalletActivity attaches, and it starts the screen from the clicked
 * view's context.
 */
package com.velvera.live.main.mine.wallet;

import android.content.Context;
import android.view.View;

import com.velvera.live.main.mine.wallet.bill.BillActivity;

public final class TitleBarClickListener implements View.OnClickListener {

  public static final TitleBarClickListener INSTANCE = new TitleBarClickListener();

  public TitleBarClickListener() {

  }

  final public void onClick(View it) {
    BillActivity.Companion companion = BillActivity.Companion;

    Context context = it.getContext();

    companion.start(context);
  }
}
