/*
 * Shows a red packet's full claim history: who sent it, how many shares were taken, the current
 * user's own amount and a list of every record. Companion.start passes the packet id and a name.
 * onCreate hides the personal-amount views, shows the name as subtitle when it is non-empty,
 * attaches an empty adapter, registers with EventBus and requests the packet by id. On the main
 * thread, onEventPayAuth keeps the received RedBagInfo, scans the records once for the total, the
 * largest amount and the user's share, and marks the lucky record. It then builds a description
 * line and hands the records to the adapter. onDestroy unregisters from EventBus.
 */
package com.solrenor.im.hongbao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.DrawableRes3;
import app.res.ResourceIds;
import app.im.ImApi;

import com.solrenor.lib.data.RedBagInfo;
import com.solrenor.lib.data.RedBagRecord;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.event.RedBagInfoEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HongBaoPSQDetailActivity extends  BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion();

    /**
     * Holds the last non-null RedBagInfo received; it stays null until the first such event
     * arrives.
     */
    public RedBagInfo bagInfo;

    private HongBaoPSQDetailAdapter adapter;

    // Created on first use
    private HongBaoPSQDetailAdapter getAdapter() {
        if (adapter == null) {
            adapter = new HongBaoPSQDetailAdapter();
        }
        // onCreate and onEventPayAuth both go through this getter, so the records set later land
        // in the adapter already attached to the RecyclerView.
        return adapter;
    }

    public static final class Companion {

        /**
         * A null num is read back as id 0; str must be non-null, because onCreate throws when
         * redBagName is missing.
         */
        public static void start(Context context, Integer num, String str) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, HongBaoPSQDetailActivity.class);
            intent.putExtra("redBagId", num);
            intent.putExtra("redBagName", str);
            context.startActivity(intent);
        }
    }


    // Formats a duration in seconds as hours, minutes and seconds, leaving out zero parts
    private String getTime(int totalSeconds) {
        // Example: 3725 seconds gives hours 1, rest 125, minutes 2 and seconds 5, and the parts
        // are appended with no separator between units; zero or negative input returns an empty
        // string.
        int hours = totalSeconds / 3600;
        int rest = totalSeconds - hours * 3600;
        int minutes = rest / 60;
        int seconds = rest - minutes * 60;
        String str = "";
        if (hours > 0) {
            str = str + hours + " " + getString(R.string.hourString);
        }
        if (minutes > 0) {
            str = str + minutes + " " + getString(R.string.miniteString);
        }
        if (seconds > 0) {
            str = str + seconds + " " + getString(R.string.secondString);
        }
        return str;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle  savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_fr_hongbao_detail_psq);
        getTitleBar().hide();
        ((ImageView) findViewById(ResourceIds.iv_back)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HongBaoPSQDetailActivity.this.finish();
            }
        });
        // The red packet details come back through onEventPayAuth
        EventBus.getDefault().register(this);
        ImApi.getInstance().resumeType(getIntent().getIntExtra("redBagId", 0));
        // Both personal views start hidden and are shown only once an event reports an amount for
        // the current user.
        FunctionKt.gone((LinearLayout) findViewById(ResourceIds.myGetView));
        FunctionKt.gone((LinearLayout) findViewById(ResourceIds.myGetTipsView));
        String redBagName = getIntent().getStringExtra("redBagName");
        // A missing name ends onCreate with a NullPointerException; an empty name keeps the
        // layout's own subtitle.
        if (redBagName == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (redBagName.length() > 0) {
            TextView textView = (TextView) findViewById(ResourceIds.tvSubTitle);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvSubTitle");
            textView.setText(getIntent().getStringExtra("redBagName"));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "recyclerView");
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventPayAuth(final RedBagInfoEvent redBagInfoEvent) {
        Intrinsics.checkParameterIsNotNull(redBagInfoEvent, "event");
        RedBagInfo redBagInfo = redBagInfoEvent.bagInfo;
        if (redBagInfo != null) {
            bagInfo = redBagInfo;
            ImageView imageView = (ImageView) findViewById(ResourceIds.header);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "header");
            FunctionKt.loadRound(imageView, redBagInfoEvent.bagInfo.headurl, DrawableRes3.default_head, FunctionKt.getDimen(R.dimen.dp13));
            TextView textView = (TextView) findViewById(ResourceIds.tvNickName);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvNickName");
            textView.setText(getString(R.string.userSendPacket, redBagInfoEvent.bagInfo.nickname));
            // The time text is built only when records exist and leftnum is 0: it is the first
            // record's gettime minus redbagtime, so for example 1090 - 1000 = 90 gives one minute
            // and thirty seconds; otherwise it is empty.
            String time = redBagInfoEvent.bagInfo.records.size() <= 0 ? "" : redBagInfo.leftnum == 0 ? getTime(redBagInfo.records.get(0).gettime - redBagInfoEvent.bagInfo.redbagtime) : "";
            String str = time;
            Iterable<RedBagRecord> iterable = redBagInfoEvent.bagInfo.records;
            Intrinsics.checkExpressionValueIsNotNull((Object) iterable, "event.bagInfo.records");
            int low = 0;
            int maxValue = 0;
            int totalValue = 0;
            int index = 0;
            int luckIndex = 0;
            // One pass sums getvalue and tracks the first index with the strictly largest value,
            // so ties keep the earlier record and all-zero values leave index 0. The current
            // user's amount comes from the last matching record.
            for(RedBagRecord record : iterable) {
                totalValue += record.getvalue;
                if (record.getvalue > maxValue) {
                    maxValue = record.getvalue;
                    luckIndex = index;
                }
                if (record.uid == UserData.INSTANCE.getUid()) {
                    low = record.getvalue;
                }
                index+=1;
            }
            LinearLayout linearLayout = (LinearLayout) findViewById(ResourceIds.myGetView);
            // A zero or absent personal amount hides the amount views, so a later event can undo
            // what an earlier one showed.
            if (low > 0) {
                FunctionKt.visible((View)linearLayout);
                FunctionKt.visible((View)((LinearLayout) findViewById(ResourceIds.myGetTipsView)));
                TextView textView2 = (TextView) findViewById(ResourceIds.tvMoney);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "tvMoney");
                textView2.setText(String.valueOf(low));
            } else {
                FunctionKt.gone((View)linearLayout);
                FunctionKt.gone((View)((LinearLayout) findViewById(ResourceIds.myGetTipsView)));
            }
            // In type 1 packets the record with the largest amount is marked as the lucky one
            if (bagInfo.getRedbagtype() == 1 && redBagInfoEvent.bagInfo.records.size() > 0) {
                // The flag is set on the same list passed to setData below, so the adapter
                // receives the marked record.
                redBagInfoEvent.bagInfo.records.get(luckIndex).setLuck(true);
            }
            String summary = "";
            int  redbagvalue = redBagInfo.redbagvalue;
            // Only the sender gets a summary, with uid compared to getUid cast to int. For type 1
            // with redbagvalue 10, redbagnum 5 and claims totalling 30, it reads subAll 30 / 50
            // integral; other types show redbagvalue alone after the slash, e.g. 30 / 10.
            if (redBagInfo.uid == (int) UserData.INSTANCE.getUid()) {
                if(redBagInfoEvent.bagInfo.getRedbagtype() == 1) {
                    summary = getString(R.string.subAll) + " " + totalValue + " / " + (redbagvalue * redBagInfoEvent.bagInfo.redbagnum) + " " + getString(R.string.integral);
                } else {
                    summary = getString(R.string.subAll) + " " + totalValue + " / " + (redbagvalue * 1) + " " + getString(R.string.integral);
                }
            }

            int redbagnum =  redBagInfo.redbagnum;
            // Shares taken so far, e.g. redbagnum 5 with leftnum 2 gives 3.
            int sum= redbagnum -  redBagInfo.leftnum;

              // A non-empty time means every share is gone, so the share count and time are shown.
              // Otherwise the taken and total counts appear with the summary, which is empty for
              // anyone but the sender. A time difference of 0 also yields an empty string and
              // takes the second branch.
              if (str.length() > 0) {
                  TextView tvDesc = ((TextView) findViewById(ResourceIds.tvDesc));
                  tvDesc.setText(getString(R.string.someRedForGet, redbagnum + "", str + ""));
              } else {
                  TextView tvDesc = ((TextView) findViewById(ResourceIds.tvDesc));
                  tvDesc.setText(getString(R.string.areadyGetRedPacket, sum + "", redbagnum + "", summary));

              }

            getAdapter().setData(redBagInfoEvent.bagInfo.records);
        }
    }
}
