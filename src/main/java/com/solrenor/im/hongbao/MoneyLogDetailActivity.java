/*
 * Shows the details of a single payment log entry. Companion.start passes the entry as a string
 * extra under the key "content". The activity reads that extra lazily on first use through
 * getContent. In onCreate it parses the string with EntityUtil.getMessagePayLog and fills the
 * name, amount, status, type, time and order-number views from the resulting MessagePayLog.
 */
package com.solrenor.im.hongbao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.data.MessagePayLog;
import com.solrenor.lib.entity.EntityUtil;
import com.solrenor.lib.utils.TimeUtil;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MoneyLogDetailActivity extends BaseStatefulActivity<DefaultViewModel> {
  public static final KProperty[] $$delegatedProperties;

  // Property metadata for the lazily read "content" extra
  static {
    PropertyReference1Impl contentProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MoneyLogDetailActivity.class), "content", "getContent()Ljava/lang/String;");
    Reflection.property1(contentProperty);
    $$delegatedProperties = new KProperty[]{contentProperty};
  }

  public static final Companion Companion = new Companion(null);

  /**
   * Reads the extra on the first getValue and caches it for later calls. getStringExtra yields
   * null when the extra is absent.
   */
  public final Lazy<String> content$delegate = LazyKt.lazy(new Function0<String>() {
    @Override
    public final String invoke() {
      return getIntent().getStringExtra("content");
    }
  });

  private final String getContent() {
    Lazy<String> lazy = content$delegate;
    // The property metadata is fetched only for Kotlin's delegate pattern; the value comes from
    // the Lazy alone.
    KProperty kProperty = $$delegatedProperties[0];
    return (String) lazy.getValue();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  @SuppressLint("ResourceType")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fr_money_log_detail);

    // The log entry is rebuilt from the serialized string passed in the intent, so the caller must
    // put the whole entry into that extra.
    MessagePayLog pd = EntityUtil.getMessagePayLog(getContent());
    TextView tvNickName = (TextView) findViewById(ResourceIds.tvNickName);
    Intrinsics.checkExpressionValueIsNotNull(tvNickName, "tvNickName");
    tvNickName.setText(pd.getTitleContent(pd));
    int money = pd.amount;
    TextView tvMoney = (TextView) findViewById(ResourceIds.tvMoney);
    Intrinsics.checkExpressionValueIsNotNull(tvMoney, "tvMoney");
    // Positive amounts get an explicit plus sign and one space, so 50 gives "+50 " followed by the
    // unit. Zero and negative amounts print as they are with two spaces, so -20 gives "-20  "
    // followed by the unit.
    if (money > 0) {
      tvMoney.setText("+" + money + ' ' + getString(R.string.integral));
    } else {
      tvMoney.setText(money + "  " + getString(R.string.integral));
    }
    TextView tvPayStatus = (TextView) findViewById(ResourceIds.tvPayStatus);
    Intrinsics.checkExpressionValueIsNotNull(tvPayStatus, "tvPayStatus");
    tvPayStatus.setText(pd.getPayStatus(pd));
    TextView tvPayType = (TextView) findViewById(ResourceIds.tvPayType);
    Intrinsics.checkExpressionValueIsNotNull(tvPayType, "tvPayType");
    tvPayType.setText(pd.getPayType(pd));
    TextView tvPayTime = (TextView) findViewById(ResourceIds.tvPayTime);
    Intrinsics.checkExpressionValueIsNotNull(tvPayTime, "tvPayTime");
    // ptime is treated as seconds and scaled to milliseconds. The 1000L literal makes the product
    // a long, so large timestamps don't overflow int arithmetic; for example, 1700000000 becomes
    // 1700000000000.
    tvPayTime.setText(TimeUtil.formatTime(pd.ptime * 1000L, "yyyy-MM-dd HH:mm:ss"));
    TextView tvPayOrder = (TextView) findViewById(ResourceIds.tvPayOrder);
    Intrinsics.checkExpressionValueIsNotNull(tvPayOrder, "tvPayOrder");
    tvPayOrder.setText(pd.orderid);
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * The key "content" must match the one read by the lazy delegate above.
     */
    public final void start(Context context, String content) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intent intent = new Intent(context, MoneyLogDetailActivity.class);
      intent.putExtra("content", content);
      context.startActivity(intent);
    }
  }
}
