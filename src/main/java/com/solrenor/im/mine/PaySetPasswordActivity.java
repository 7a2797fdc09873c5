/*
 * Collects a six-digit payment password twice on an on-screen keypad and, when both entries match,
 * sends a hash of it to the server. Taps on the number grid push digits onto passwordList and
 * raise the filled count of the password grid. Once six are filled, next() moves the payIndex
 * state machine from first entry to confirmation and then to submission. A type extra of 2 submits
 * through resetPayPassword with the phone and verifyCode extras, and any other type submits
 * through setPayPassword. On success the stored user is marked as having a pay password and the
 * screen closes.
 */
package com.solrenor.im.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorResources;
import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.CacheKeyUtils;
import app.media.ToastUtil;

import com.solrenor.im.common.PayNumAdapter;
import com.solrenor.im.common.PayPassAdapter;
import com.solrenor.lib.data.HttpData;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.http.api.been.UserInfo;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import rx.Observable;
import rx.Observer;

/**
 * 设置支付密码
 */
public final class PaySetPasswordActivity extends BaseStatefulActivity<DefaultViewModel> {
    /**
     * Property metadata for the five lazy delegates, indexed as type 0, phone 1, verifyCode 2,
     * passAdapter 3 and numAdapter 4; the getters below use these positions.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    public final Lazy numAdapter$delegate = LazyKt.lazy(NumAdapterInitializer.INSTANCE);
    /**
     * Entry phase: 0 while the first six digits are typed and 2 while the confirmation is typed.
     * It is 1 only briefly, between the sixth tap and the call to next().
     */
    public int payIndex;
    /**
     * Digits of the entry in progress, with the oldest at the bottom; iterating the stack yields
     * them in the order they were typed.
     */
    public final Stack<Integer> passwordList = new Stack<>();
    public final Lazy passAdapter$delegate = LazyKt.lazy(PassAdapterInitializer.INSTANCE);
    /**
     * Read from the intent on first access rather than in the constructor; a missing phone or
     * verifyCode extra yields null.
     */
    public final Lazy phone$delegate;
    public final Lazy type$delegate;
    /**
     * Digits of the first entry as text: taps 1,2,3,4,5,6 give "123456". Each reset clears it.
     */
    public String firstPassword = "";
    public final Lazy verifyCode$delegate;
    /**
     * Keypad values bound to the number adapter by position, so a tapped position maps directly to
     * its key value.
     */
    public final List<Integer> valueList = new ArrayList<>();
    /**
     * Text of the confirmation entry, compared with firstPassword in next().
     */
    public String secondPassword = "";

    static {
        PropertyReference1Impl typeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaySetPasswordActivity.class), "type", "getType()I");
        Reflection.property1(typeProperty);
        PropertyReference1Impl phoneProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaySetPasswordActivity.class), "phone", "getPhone()Ljava/lang/String;");
        Reflection.property1(phoneProperty);
        PropertyReference1Impl verifyCodeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaySetPasswordActivity.class), "verifyCode", "getVerifyCode()Ljava/lang/String;");
        Reflection.property1(verifyCodeProperty);
        PropertyReference1Impl passAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaySetPasswordActivity.class), "passAdapter", "getPassAdapter()Lcom/solrenor/im/common/PayPassAdapter;");
        Reflection.property1(passAdapterProperty);
        PropertyReference1Impl numAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PaySetPasswordActivity.class), "numAdapter", "getNumAdapter()Lcom/solrenor/im/common/PayNumAdapter;");
        Reflection.property1(numAdapterProperty);
        $$delegatedProperties = new KProperty[]{typeProperty, phoneProperty, verifyCodeProperty, passAdapterProperty, numAdapterProperty};
        Companion = new Companion((DefaultConstructorMarker)null);
    }

    public PaySetPasswordActivity() {
        // Reads the type extra, defaulting to 0 when it is absent, and boxes it because Function0
        // returns an Object; getType unboxes it again.
        final class TypeInitializer extends Lambda implements Function0 {
            public TypeInitializer() {
                super(0);
            }

            public final int typeValue() {
                return PaySetPasswordActivity.this.getIntent().getIntExtra("type", 0);
            }

            public Object invoke() {
                return Integer.valueOf(this.typeValue());
            }
        }
        this.type$delegate = LazyKt.lazy(new TypeInitializer());
        final class PhoneInitializer extends Lambda<String> implements Function0<String> {
            public PhoneInitializer() {
                super(0);
            }

            public final String invoke() {
                return PaySetPasswordActivity.this.getIntent().getStringExtra("phone");
            }
        }
        this.phone$delegate = LazyKt.lazy(new PhoneInitializer());
        final class VerifyCodeInitializer extends Lambda<String> implements Function0<String> {
            public VerifyCodeInitializer() {
                super(0);
            }

            public final String invoke() {
                return PaySetPasswordActivity.this.getIntent().getStringExtra("verifyCode");
            }
        }
        this.verifyCode$delegate = LazyKt.lazy(new VerifyCodeInitializer());
    }

    /**
     * Reset path for type 2. The two entries are compared again, then only the hash of pass1 is
     * sent, together with the phone and the verification code. A null observable means no request
     * is made and the screen stays as it is.
     */
    private final void forgetPayPassWD(String pass1, String pass2) {
        if(!Intrinsics.areEqual(pass1, pass2)) {
            ToastUtil.show(R.string.inputNotSame);
        } else {
            String hashedPassword = CacheKeyUtils.hash(pass1);
            Observable<HttpData<Integer>> observable = ImApi.getInstance().resetPayPassword(hashedPassword, this.getPhone(), this.getVerifyCode());
            if(observable != null) {
                observable.subscribe(new Observer<HttpData<Integer>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable e) {
                        ToastUtil.show(R.string.netError);
                    }

                    public void onNext(HttpData<Integer> result) {
                        // Only a non-null result with ret 0 counts as success. Any other ret shows
                        // the server message, and a null result passes null to showMessage.
                        if(result != null && result.getRet() == 0) {
                            ToastUtil.show(R.string.setPassSuccess);
                            UserInfo user = UserData.INSTANCE.getUser();
                            if(user != null) {
                                // Flags the cached user as having a pay password; with no cached
                                // user the flag is skipped, but the screen still closes.
                                user.setPay_pwd_flag(true);
                            }

                            PaySetPasswordActivity.this.finish();
                        } else {
                            ToastUtil.showMessage(result != null?result.getMsg():null);
                        }

                    }
                });
            }
        }

    }

    private final PayNumAdapter getNumAdapter() {
        Lazy delegate = this.numAdapter$delegate;
        // The first call creates the adapter through NumAdapterInitializer; later calls return the
        // same instance.
        KProperty property = $$delegatedProperties[4];
        return (PayNumAdapter)delegate.getValue();
    }

    private final PayPassAdapter getPassAdapter() {
        Lazy delegate = this.passAdapter$delegate;
        KProperty property = $$delegatedProperties[3];
        return (PayPassAdapter)delegate.getValue();
    }

    private final String getPhone() {
        Lazy delegate = this.phone$delegate;
        KProperty property = $$delegatedProperties[1];
        return (String)delegate.getValue();
    }

    /**
     * Unboxes the lazily read type extra; 2 selects the reset request and any other value the
     * plain set request.
     */
    private final int getType() {
        Lazy delegate = this.type$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number)delegate.getValue()).intValue();
    }

    private final String getVerifyCode() {
        Lazy delegate = this.verifyCode$delegate;
        KProperty property = $$delegatedProperties[2];
        return (String)delegate.getValue();
    }

    /**
     * Advances the entry state machine. onCreate calls it once with payIndex 0 to reset the
     * screen, and the key listener calls it after six digits, when payIndex is 1 or 2.
     */
    private final void next() {
        if(this.payIndex == 1) {
            // First entry done: copy the stack into firstPassword, then clear both the stack and
            // the filled count so the confirmation starts empty.
            this.payIndex = 2;
            this.firstPassword = "";
            this.secondPassword = "";
            TextView tvShowSet = (TextView)this.findViewById(ResourceIds.tvShowSet);
            Intrinsics.checkExpressionValueIsNotNull(tvShowSet, "tvShowSet");
            tvShowSet.setText(this.getString(R.string.pleaseInput));
            // The stack iterates from bottom to top, so digits join in typing order: 9,8,7,6,5,4
            // becomes "987654".
            Iterator<Integer> iterator = this.passwordList.iterator();

            while(iterator.hasNext()) {
                Integer digit = iterator.next();
                this.firstPassword = this.firstPassword + digit;
            }

            this.getPassAdapter().setNum(0);
            this.passwordList.clear();
        } else if(this.payIndex == 2) {
            this.secondPassword = "";
            TextView tvShowSet = (TextView)this.findViewById(ResourceIds.tvShowSet);
            Intrinsics.checkExpressionValueIsNotNull(tvShowSet, "tvShowSet");
            tvShowSet.setText(this.getString(R.string.pleaseInput));
            Iterator<Integer> iterator = this.passwordList.iterator();

            while(iterator.hasNext()) {
                Integer digit = iterator.next();
                this.secondPassword = this.secondPassword + digit;
            }

            this.passwordList.clear();
            this.getPassAdapter().setNum(0);
            // payIndex stays 2 after a match, so if the request fails, the next six digits are
            // compared again with the same firstPassword.
            if(Intrinsics.areEqual(this.secondPassword, this.firstPassword)) {
                if(this.getType() == 2) {
                    this.forgetPayPassWD(this.firstPassword, this.secondPassword);
                } else {
                    this.onConfirm(this.firstPassword, this.secondPassword);
                }
            } else {
                // Mismatch: setting payIndex to 0 makes the recursive call take the reset branch,
                // which clears firstPassword and replaces the prompt set above with pleaseSetPass.
                this.payIndex = 0;
                this.next();
                ToastUtil.show(R.string.twoPassNotSame);
            }
        } else {
            // Reset branch, reached for payIndex 0 or any unexpected value: clear both entries,
            // the stack and the filled count, and prompt for a new password.
            this.payIndex = 0;
            this.firstPassword = "";
            this.secondPassword = "";
            this.passwordList.clear();
            this.getPassAdapter().setNum(0);
            TextView tvShowSet = (TextView)this.findViewById(ResourceIds.tvShowSet);
            Intrinsics.checkExpressionValueIsNotNull(tvShowSet, "tvShowSet");
            tvShowSet.setText(this.getString(R.string.pleaseSetPass));
        }

    }

    /**
     * Set path for any type other than 2. It uses the same equality guard and hash as
     * forgetPayPassWD, but the request carries only the hash.
     */
    private final void onConfirm(String pass1, String pass2) {
        if(!Intrinsics.areEqual(pass1, pass2)) {
            ToastUtil.show(R.string.inputNotSame);
        } else {
            String hashedPassword = CacheKeyUtils.hash(pass1);
            Observable<HttpData<Integer>> observable = ImApi.getInstance().setPayPassword(hashedPassword);
            if(observable != null) {
                observable.subscribe(new Observer<HttpData<Integer>>() {
                    public void onCompleted() {
                    }

                    public void onError(Throwable e) {
                        ToastUtil.show(R.string.netError);
                    }

                    public void onNext(HttpData<Integer> result) {
                        // Same success rule as the reset path: a non-null result with ret 0 flags
                        // the cached user and closes the screen; otherwise the server message is
                        // shown.
                        if(result != null && result.getRet() == 0) {
                            ToastUtil.show(R.string.setPassSuccess);
                            UserInfo user = UserData.INSTANCE.getUser();
                            if(user != null) {
                                user.setPay_pwd_flag(true);
                            }

                            PaySetPasswordActivity.this.finish();
                        } else {
                            ToastUtil.showMessage(result != null?result.getMsg():null);
                        }

                    }
                });
            }
        }

    }

    /**
     * Exposed so the keypad listener can push and pop digits on the shared stack.
     */
    public final Stack<Integer> getPasswordList() {
        return this.passwordList;
    }

    public final List<Integer> getValueList() {
        return this.valueList;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fr_pay_password);
        this.getTitleBar().hide();
        this.getPassAdapter().setColor(com.blankj.utilcode.util.ColorUtils.getColor(ColorResources.backgroundColor));
        // Keypad values by position: indices 0 to 8 hold 1 to 9, index 9 holds 10, index 10 holds
        // 0 and index 11 holds 11.
        for(int digit = 1; digit <= 9; digit++) {
            this.valueList.add(Integer.valueOf(digit));
        }

        // 10 is ignored when tapped, 11 deletes the last digit
        this.valueList.add(Integer.valueOf(10));
        this.valueList.add(Integer.valueOf(0));
        this.valueList.add(Integer.valueOf(11));
        RecyclerView gridPassword = (RecyclerView)this.findViewById(ResourceIds.gridPassword);
        Intrinsics.checkExpressionValueIsNotNull(gridPassword, "gridPassword");
        gridPassword.setAdapter(this.getPassAdapter());
        RecyclerView gridInputNum = (RecyclerView)this.findViewById(ResourceIds.gridInputNum);
        Intrinsics.checkExpressionValueIsNotNull(gridInputNum, "gridInputNum");
        gridInputNum.setAdapter(this.getNumAdapter());
        // Positions reported by the click listener are looked up in the adapter's data, which is
        // set from valueList here.
        this.getNumAdapter().setData(this.valueList);
        this.getNumAdapter().setOnItemChildClickListener(new BaseAdapter.OnItemChildClickListener() {
            public final void onItemChildClick(View view, int position) {
                Intrinsics.checkExpressionValueIsNotNull(view, "view");
                // Only taps on the key button or the imgQc child react; clicks on other child
                // views of a cell are ignored.
                if(view.getId() == ResourceIds.btnKeys || view.getId() == ResourceIds.imgQc) {
                    List<Integer> data = PaySetPasswordActivity.this.getNumAdapter().getData();
                    Integer key;
                    if(data != null) {
                        // getOrNull returns null for an out-of-range position instead of throwing.
                        key = CollectionsKt.getOrNull(data, position);
                    } else {
                        key = null;
                    }

                    if(key != null && key.intValue() == 10) {
                        return;
                    }

                    // Delete key: lower the filled count but not below 0, and pop the last digit
                    // only if the stack is not empty, so deleting on an empty entry does nothing
                    // visible.
                    if(key != null && key.intValue() == 11) {
                        int count = PaySetPasswordActivity.this.getPassAdapter().getNum();
                        --count;
                        if(count < 0) {
                            count = 0;
                        }

                        PaySetPasswordActivity.this.getPassAdapter().setNum(count);
                        if(PaySetPasswordActivity.this.getPasswordList().size() > 0) {
                            PaySetPasswordActivity.this.getPasswordList().pop();
                        }

                        return;
                    }

                    PayPassAdapter passAdapter = PaySetPasswordActivity.this.getPassAdapter();
                    // Any other value counts as a digit. The filled count goes up by one, and the
                    // value is pushed only while the stack holds six or fewer entries.
                    passAdapter.setNum(passAdapter.getNum() + 1);
                    if(PaySetPasswordActivity.this.getPasswordList().size() <= 6) {
                        PaySetPasswordActivity.this.getPasswordList().push(key);
                    }

                    // Six filled places complete an entry; the count is pinned at 6 before next()
                    // clears it.
                    if(PaySetPasswordActivity.this.getPassAdapter().getNum() >= 6) {
                        PaySetPasswordActivity.this.getPassAdapter().setNum(6);
                        Iterator<Integer> iterator = PaySetPasswordActivity.this.getPasswordList().iterator();
                        String entered = "";

                        while(iterator.hasNext()) {
                            entered = entered + iterator.next();
                        }

                        // Moves from the first-entry phase to 1 so that next() stores the first
                        // password; during confirmation payIndex is already 2 and is left alone.
                        if(PaySetPasswordActivity.this.payIndex == 0) {
                            PaySetPasswordActivity.this.payIndex = 1;
                        }

                        PaySetPasswordActivity.this.next();
                    }

                }
            }
        });
        // The initial call with payIndex 0 sets the pleaseSetPass prompt and starts with an empty
        // entry.
        this.next();
        ((ImageView)this.findViewById(ResourceIds.imgClose)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                PaySetPasswordActivity.this.onBackPressed();
            }
        });
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * type is put as a boxed Integer and read back with getIntExtra; phone and verifyCode are
         * read only on the type 2 reset path.
         */
        public final void start(Context context, Integer type, String phone, String verifyCode) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, PaySetPasswordActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("phone", phone);
            intent.putExtra("verifyCode", verifyCode);
            context.startActivity(intent);
        }
    }
}
