/*
 * Screen for composing and sending a red packet of coins into the chat whose id arrives in the
 * "chatId" extra. onCreate wires the amount, count and greeting fields and shows either the group
 * layout (type switcher, packet count, member count) or the single-chat layout. Editing an amount
 * or count field recomputes the displayed total through calcMoney, which reads the shared isNormal
 * mode. sendRedPacket checks the inputs and the coin balance, then asks for the pay password and
 * passes it to getOrder. The payment result comes back later as a PayAuthEvent on EventBus, and
 * onEventPayAuth checks the inputs again, builds the red-packet message and closes the screen.
 */
package com.solrenor.im.hongbao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvera.base.util.ScreenUtil;
import app.im.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.MessageFactory;
import app.im.core.util.OrderFactory;
import app.media.ToastUtil;
import app.chat.facade.ChatUtils;

import com.solrenor.im.common.NAskDialog;
import com.solrenor.im.common.PayDialog;
import com.solrenor.im.mine.PaySetPasswordActivity;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.event.PayAuthEvent;
import com.solrenor.lib.http.api.been.CoinInfo;
import com.solrenor.lib.http.api.been.UserInfo;
import com.solrenor.lib.ui.list.ListItem;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc： 发红包
 */

public final class HongBaoActivity extends BaseStatefulActivity<DefaultViewModel> {

    /**
     * Reads the "chatId" long extra on first use and caches it, so every later getChatId call
     * returns the same value; a missing extra gives 0.
     */
    public final Lazy chatIdDelegate=LazyKt.lazy(new Function0<Long>() {
        @Override
        public Long invoke() {
            return getIntent().getLongExtra("chatId",0);
        }
    });
    private long getChatId(){
        Lazy lazy=chatIdDelegate;
        return ((Number)lazy.getValue()).longValue();
    }

    /**
     * True selects the normal packet, where the amount field is the sum per packet; false selects
     * the lucky packet, where it is the total. Only the HongbaoChangeDialog callbacks change it,
     * and each one calls change() afterwards so the labels and total stay in step.
     */
    public boolean isNormal = true;


    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fr_hongbao);
        // The amount field takes up to 12 characters of digits and an optional decimal point.
        // Every edit triggers calcMoney.
        EditText etNum=((ListItem)findViewById(ResourceIds.redPacketNum)).getEndEditView();
        etNum.setHint("0");
        etNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        etNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //设置最大宽度为屏幕的 1/2
        etNum.setMaxWidth(ScreenUtil.getScreenWidth() / 2);
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                calcMoney();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        EditText etTips = ((ListItem)findViewById(ResourceIds.redPacketTips)).getEndEditView();
        etTips.setHint(getString(R.string.gongxifacai));
        etTips.setMaxWidth(ScreenUtil.getScreenWidth() / 2);
        // The greeting is capped at 25 characters; if it is left empty, onEventPayAuth sends the
        // gongxifacai string shown here as the hint.
        etTips.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});

        findViewById(ResourceIds.tvSendRed).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                HongBaoActivity.this.sendRedPacket();
            }
        });

        UserInfo user = UserData.INSTANCE.getUser();
        // Balance and all later checks use the coin entry of type 0 only. With no logged-in user
        // or no such entry, the balance line keeps its layout text.
        CoinInfo coinInfo = user != null ? user.getCoinInfoByType(0) : null;

        if (coinInfo != null) {
            TextView tvLast = this.findViewById(ResourceIds.redPacketMine);
            tvLast.setText((CharSequence)this.getString(R.string.lastMoney,new Object[]{String.valueOf(coinInfo.getCoin())}));
        }

        // The branch taken here sets up group mode; onEventPayAuth uses the same
        // ChatUtils.fitsInInt test to decide whether a packet count is required.
        if (ChatUtils.fitsInInt(getChatId())) {
            FunctionKt.visible(this.findViewById(ResourceIds.tvGroup));
            FunctionKt.gone(this.findViewById(ResourceIds.tvMargin));

            ((ListItem)findViewById(ResourceIds.redPacketNum)).setTitle((CharSequence)getString(R.string.allIntegral));
            // Applies the default normal mode to the labels before the count field is configured;
            // calcMoney inside it just shows "0" or the amount while the count is still empty.
            change();

            ImageView img=(ImageView)findViewById(ResourceIds.tvHBType);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                // 点击不做处理
                }
            });


            ListItem itemNum = (ListItem)this.findViewById(ResourceIds.tvNum);
            EditText etNumNow = itemNum.getEndEditView();
            etNumNow.setHint((CharSequence)this.getString(R.string.inputIntegral));
            // The count field accepts whole numbers only, and each edit also recomputes the total.
            etNumNow.setInputType(InputType.TYPE_CLASS_NUMBER);
            ((ListItem)findViewById(ResourceIds.tvNum)).setEndTitle((CharSequence)getString(R.string.ge));
            ((ListItem)findViewById(ResourceIds.tvNum)).getEndTitleView().setTextColor(Color.parseColor("#0D0D0D"));
            ((ListItem)findViewById(ResourceIds.tvNum)).getEndEditView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    calcMoney();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // The member count line is filled only when ImApi can return the group for this chat
            // id; otherwise it keeps its layout text.
            Group group = ImApi.getInstance().getGroup2(getChatId());
            if (group != null) {
                TextView re= findViewById(ResourceIds.tvGroupNum);
                re.setText((CharSequence)this.getString(R.string.groupUserNum,new Object[]{String.valueOf(group.getMemberCnt())}));
            }

            ((LinearLayout)findViewById(ResourceIds.lvChange)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    HongbaoChangeDialog.Companion.show(HongBaoActivity.this, new HongbaoChangeDialog.Callback() {
                        @Override
                        public void onNormal() {
                            HongBaoActivity.this.isNormal = true;
                            HongBaoActivity.this.change();

                        }

                        @Override
                        public void onPsq() {
                            HongBaoActivity.this.isNormal = false;
                            HongBaoActivity.this.change();

                        }
                    });
                }
            });
        } else {
            // Single-chat layout: the type switcher and count card are hidden, so isNormal stays
            // true and the count field stays empty.
            FunctionKt.gone(this.findViewById(ResourceIds.tvGroup));
            FunctionKt.visible(this.findViewById(ResourceIds.tvMargin));
            ((ListItem)findViewById(ResourceIds.redPacketNum)).setTitle((CharSequence)this.getString(R.string.integral));
            FunctionKt.gone(this.findViewById(ResourceIds.lvChange));
            FunctionKt.gone(this.findViewById(ResourceIds.cvNum));
        }

        // Registration comes last so the pay-result handler is live for the whole life of the
        // screen; onDestroy must unregister it to match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 计算金额
     */
    private final void calcMoney() {
        ListItem itemNum = (ListItem)this.findViewById(ResourceIds.redPacketNum);
        EditText itemNumEt = itemNum.getEndEditView();
        String num = itemNumEt.getText().toString();
        ListItem itemNowNum = (ListItem)this.findViewById(ResourceIds.tvNum);
        EditText itemNowNumEt = itemNowNum.getEndEditView();
        String nowNum = itemNowNumEt.getText().toString();
        int result;
        if (this.isNormal) {
            if (num.length()!=0 && nowNum.length()!=0) {
                try {
                    result = Integer.parseInt(num!=null ? num : "0")  * Integer.parseInt(nowNum);
                    TextView total = (TextView)this.findViewById(ResourceIds.redPacket);
                    total.setText((CharSequence)String.valueOf(result));
                } catch (Exception e) {
                }
            } else if (num.length()!=0) {
                try {
                    result = Integer.parseInt(num);
                    TextView total = (TextView) findViewById(ResourceIds.redPacket);
                    total.setText((CharSequence) String.valueOf(result));
                } catch (Exception e) {
                }
            } else {
                TextView total = findViewById(ResourceIds.redPacket);
                total.setText((CharSequence)"0");
            }
        } else if (num.length()==0) {
            TextView total = (TextView)this.findViewById(ResourceIds.redPacket);
            total.setText((CharSequence)"");
        } else {
            try {
                result = Integer.parseInt(num);
                TextView total = (TextView)this.findViewById(ResourceIds.redPacket);
                total.setText((CharSequence)String.valueOf(result));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Updates the mode label and the amount title to match isNormal, adding the ic_ping icon to
     * the title only in lucky mode, then recomputes the total because the meaning of the amount
     * field has changed.
     */
    final void change() {
        if(isNormal){
            ((TextView)findViewById(ResourceIds.tvNowType)).setText((CharSequence)this.getString(R.string.normalPacket));
            ((ListItem)findViewById(ResourceIds.redPacketNum)).getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        ((ListItem)findViewById(ResourceIds.redPacketNum)).setTitle((CharSequence)this.getString(R.string.oneMoney));
        }else{
            ((TextView)findViewById(ResourceIds.tvNowType)).setText((CharSequence)this.getString(R.string.luckPacket));
            ((ListItem)findViewById(ResourceIds.redPacketNum)).getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ping, 0);
                        ((ListItem)findViewById(ResourceIds.redPacketNum)).setTitle((CharSequence)this.getString(R.string.allMoney));
        }
        calcMoney();
    }

    /**
     * Takes the password entered in PayDialog, builds a request with OrderFactory.create and hands
     * it to ImApi.stopByKey; the outcome arrives later through onEventPayAuth.
     */
    private void getOrder(String psw) {
        ImApi.getInstance().stopByKey(OrderFactory.create(psw));
    }


    /**
     * Checks run in order: empty amount, amount that will not parse or is zero, count that will
     * not parse (lucky mode only), balance, and in lucky mode a total smaller than the count, for
     * example 3 coins split into 5 packets. The balance test here compares only the entered
     * amount, while onEventPayAuth also checks amount × count in normal group mode.
     */
    private void sendRedPacket() {
        ListItem itemNum = (ListItem)this.findViewById(ResourceIds.redPacketNum);
        String num = itemNum.getEndEditView().getText().toString();
        //数量
        ListItem itemNowNum = (ListItem)this.findViewById(ResourceIds.tvNum);
        String nowNum = itemNowNum.getEndEditView().getText().toString();

        if (num != null && num.length()==0) {
            ToastUtil.show(this.getString(R.string.moneyIsEmpty));
        } else {
            int money;
            try {
                money = Integer.parseInt(num);
            } catch (NumberFormatException e) {
                ToastUtil.show(this.getString(R.string.moneyIsZero));
                return;
            }

            if (money == 0) {
                ToastUtil.show(this.getString(R.string.moneyIsZero));
            } else {

                UserInfo user = UserData.INSTANCE.getUser();
                CoinInfo coinInfo = user != null ? user.getCoinInfoByType(0) : null;
                int count;
                try {
                    // The count is parsed only for lucky packets with text in the count field;
                    // otherwise it stays 0 and the money < count test is skipped.
                    count = !isNormal && nowNum.length()>0 ? Integer.parseInt(nowNum) : 0;
                } catch (NumberFormatException e) {
                    ToastUtil.show(this.getString(R.string.packetLessOne));
                    return;
                }
                if (coinInfo == null || money > coinInfo.getCoin()) {
                    ToastUtil.show(this.getString(R.string.moneyIsNotInsufficient));
                } else if (!isNormal && nowNum.length()>0 && money < count) {
                    ToastUtil.show(this.getString(R.string.packetLessOne));
                } else {
                    // getUser is not null at this point because coinInfo was found on it above.
                    // Users with a pay password get the password dialog; others are asked whether
                    // to open PaySetPasswordActivity.
                    if (UserData.INSTANCE.getUser().getPay_pwd_flag()) {
                        PayDialog.Companion.show(this, money,new PayDialog.Callback() {
                            @Override
                            public void onPositive(String pwd) {
                                HongBaoActivity.this.getOrder(pwd);                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                    } else {
                        NAskDialog.Companion cp = NAskDialog.Companion;


                        // The prompt reuses the ask_title_unsubscribe_anchor string as its title
                        // and ask_pay_password as its message.
                        String title=this.getString(R.string.ask_title_unsubscribe_anchor);
                        String status=this.getString(R.string.ask_pay_password);

                        cp.show(this, title,status, new NAskDialog.Callback() {

                            @Override
                            public void onPositive() {
                                PaySetPasswordActivity.Companion.start(HongBaoActivity.this, 0, "", "");
                            }

                            @Override
                            public void onNegative() {
                            }
                        });
                    }

                }
            }
        }
    }



    /**
     * Runs on the main thread, so it can read and change views directly.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEventPayAuth(PayAuthEvent event) {
        // Result 1 means the payment was authorised; results 10 to 13 show a matching error toast,
        // and any other value is ignored.
        switch(event.result) {
            case 1:
                // The fields are read again, not taken from sendRedPacket, so the amount, zero and
                // balance checks are repeated on the current text.
                ListItem itemNum = (ListItem)this.findViewById(ResourceIds.redPacketNum);
                String num = itemNum.getEndEditView().getText().toString();
                ListItem itemNowNum = (ListItem)this.findViewById(ResourceIds.tvNum);
                String nowNum = itemNowNum.getEndEditView().getText().toString();
                ListItem itemTips = (ListItem)this.findViewById(ResourceIds.redPacketTips);
                String tips = itemTips.getEndEditView().getText().toString();
                int money;
                if (num != null && num.length()==0) {
                    ToastUtil.show(this.getString(R.string.moneyIsEmpty));
                    return;
                }

                try {
                    money = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    ToastUtil.show(this.getString(R.string.moneyIsZero));
                    return;
                }

                if (money == 0) {
                    ToastUtil.show(this.getString(R.string.moneyIsZero));
                    return;
                }

                UserInfo user = UserData.INSTANCE.getUser();
                CoinInfo coinInfo = user != null ? user.getCoinInfoByType(0) : null;

                if (coinInfo == null || money > coinInfo.getCoin()) {
                    ToastUtil.show(this.getString(R.string.moneyIsNotInsufficient));
                    return;
                }

                tips = tips.length()!=0?tips:this.getString(R.string.gongxifacai);
                int type;
                int val2;
                // Group chats need a non-zero count. A normal packet becomes type 2, and its full
                // cost amount × count must fit the balance, for example 10 × 3 = 30 coins. A lucky
                // packet becomes type 1 with the amount as its total. A single chat always sends
                // type 2 with a count of 1.
                if (ChatUtils.fitsInInt(this.getChatId())) {
                    if (nowNum.length()==0) {
                        ToastUtil.show(this.getString(R.string.packetIsEmpty));
                        return;
                    } else {
                        try {
                            val2=Integer.parseInt(nowNum);
                        } catch (NumberFormatException e) {
                            // The message shown depends on isNormal: moneyIsNotInsufficient in
                            // normal mode, packetLessOne in lucky mode.
                            ToastUtil.showRes(isNormal ? R.string.moneyIsNotInsufficient : R.string.packetLessOne);
                            return;
                        }
                        if (val2 == 0) {
                            ToastUtil.show(this.getString(R.string.packetIsZero));
                            return;
                        }

                        if (isNormal) {
                            type = 2;
                            if (val2 * money > coinInfo.getCoin()) {
                                ToastUtil.showRes(R.string.moneyIsNotInsufficient);
                                return;
                            }
                        } else {
                          type=1;
                        }
                    }
                } else {
                    val2=1;
                    type = 2;
                }

                // Builds a message of kind 5 that carries the red-packet payload for this chat id,
                // then attaches the auth code from the event.
                Message message=MessageFactory.createMessage(5, MessageFactory.createRedPacket(type, money,val2, tips, 0), this.getChatId());

                message.setAuthcode(event.authCode);
                // After passing the message to ImApi.deleteMessage, the screen closes, so a
                // successful authorisation produces at most one message per screen.
                ImApi.getInstance().deleteMessage(message);
                this.finish();
                return;
            case 10:
                ToastUtil.show(this.getString(R.string.moneyNotInsufficient));
                return;
            case 11:
                ToastUtil.show(this.getString(R.string.payPasswordError));
                return;
            case 12:
                ToastUtil.show(this.getString(R.string.illegalAuthorization));
                return;
            case 13:
                ToastUtil.show(this.getString(R.string.noSetPassword));
        }
    }

    /**
     * 打开发红包页
     */
    public static final class Companion {
        /**
         * Puts the chat id in the "chatId" extra that chatIdDelegate reads back, then opens the
         * screen from the given context.
         */
        public final void start(Context context, Long chatId) {
            Intent starter = new Intent(context,HongBaoActivity.class);
            starter.putExtra("chatId", chatId);
            context.startActivity(starter);
        }

        public Companion() {
        }
    }

    public static final HongBaoActivity.Companion Companion = new HongBaoActivity.Companion();
}
