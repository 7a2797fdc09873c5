/*
 * Collects a name, bank and card number for a withdrawal and enables the confirm button only when
 * all three are non-empty. On confirm, it hands them to WithdrawViewModel.withdraw, with the card
 * text as account and the bank text as type. The activity observes the view model's success
 * LiveData. A true value opens the withdraw tip dialog, and that dialog's button callback closes
 * the screen through onBackPressed.
 */
package com.velvera.live.main.mine.wallet.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.live.R;
import com.velvera.live.common.TipDialog;

public final class WithdrawActivity extends BaseStatefulActivity<WithdrawViewModel> implements TextWatcher, TipDialog.Callback {
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ((EditText) findViewById(R.id.etName)).addTextChangedListener(this);
        ((EditText) findViewById(R.id.etBank)).addTextChangedListener(this);
        ((EditText) findViewById(R.id.etCard)).addTextChangedListener(this);
        ((TextView) findViewById(R.id.buttonConfirm)).setOnClickListener(v -> viewModel.withdraw(((EditText) findViewById(R.id.etCard)).getText().toString(), ((EditText) findViewById(R.id.etBank)).getText().toString(), ((EditText) findViewById(R.id.etName)).getText().toString()));
        // A failure sets the value to null, and onSuccess may deliver false. Boolean.TRUE.equals
        // filters out both without an unboxing NullPointerException, so only a true result shows
        // the dialog.
        viewModel.getSuccess().observe(this, success -> {
            if (Boolean.TRUE.equals(success)) {
                TipDialog.Companion.withdrawTip(this, this);
            }
        });
    }

    @Override
    public void onClickButton() {
        // Called from the tip dialog's button, so dismissing the success tip also leaves the
        // withdraw screen.
        onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Confirm is only enabled once name, bank and card are all filled in
        ((TextView) findViewById(R.id.buttonConfirm)).setEnabled(((EditText) findViewById(R.id.etName)).length() > 0 && ((EditText) findViewById(R.id.etBank)).length() > 0 && ((EditText) findViewById(R.id.etCard)).length() > 0);
    }

    public static final class Companion {
        public Companion() {

        }

        /**
         * Static helper that launches this activity from the given context with no extras.
         */
        public static void start(Context context) {
            context.startActivity(new Intent(context, WithdrawActivity.class));
        }
    }
}
