/*
 * Shows match intelligence for the match hosted by a RoomActivity: good and bad notes for the team
 * picked in the rgTeam radio group, plus neutral notes. When the view is created, it labels the
 * two radio buttons with the team names, observes the view model's intelligence LiveData, and then
 * asks the view model to fetch by match type and id. Both a LiveData update and a radio change
 * call setData. setData reads the current LiveData value and the checked button, so the two events
 * can arrive in either order. The four match fields are read lazily from the host activity.
 */
package com.velvera.live.match.intelligence;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.velvera.base.fragment.BaseFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.Intelligence;
import com.velvera.live.room.RoomActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class IntelligenceFragment extends BaseFragment<IntelligenceViewModel> {
    /**
     * Computed once, on first read, from the host activity. It is null if the fragment is not
     * attached to a RoomActivity at that moment, and the lazy keeps that null for all later reads
     * because it caches whatever the first call returns. The other three delegates below follow
     * the same rule.
     */
    public final Lazy matchType$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof RoomActivity)) {
                activity = null;
            }
            RoomActivity roomActivity = (RoomActivity) activity;
            if (roomActivity != null) {
                return roomActivity.getMatchType();
            }
            return null;
        }
    });

    public final Lazy matchId$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof RoomActivity)) {
                activity = null;
            }
            RoomActivity roomActivity = (RoomActivity) activity;
            if (roomActivity != null) {
                return roomActivity.getMatchId();
            }
            return null;
        }
    });

    public final Lazy homeName$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof RoomActivity)) {
                activity = null;
            }
            RoomActivity roomActivity = (RoomActivity) activity;
            if (roomActivity != null) {
                return roomActivity.getHomeName();
            }
            return null;
        }
    });

    public final Lazy awayName$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof RoomActivity)) {
                activity = null;
            }
            RoomActivity roomActivity = (RoomActivity) activity;
            if (roomActivity != null) {
                return roomActivity.getAwayName();
            }
            return null;
        }
    });

    /**
     * Reads the lazy value, so the first call here runs the lookup on the host activity and later
     * calls return the cached result.
     */
    private final Integer getMatchType() {
        Lazy lazy = this.matchType$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Integer) lazy.getValue();
    }

    private final String getMatchId() {
        Lazy lazy = this.matchId$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (String) lazy.getValue();
    }

    private final String getHomeName() {
        Lazy lazy = this.homeName$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (String) lazy.getValue();
    }

    private final String getAwayName() {
        Lazy lazy = this.awayName$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (String) lazy.getValue();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_match_intelligence;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        ((RadioGroup) getView().findViewById(R.id.rgTeam)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching team re-renders from the value already held in the LiveData without
                // sending a new request.
                setData();
            }
        });
        RadioButton radioButton = (RadioButton) getView().findViewById(R.id.rbHome);
        // The names come from the host activity through the lazy fields, so they stay fixed for
        // the life of this view.
        radioButton.setText(getHomeName());
        RadioButton radioButton2 = (RadioButton) getView().findViewById(R.id.rbVisit);
        radioButton2.setText(getAwayName());
        ((IntelligenceViewModel) this.viewModel).getIntelligence().observe(this, new Observer<Intelligence>() {
            @Override
            public final void onChanged(Intelligence intelligence) {
                // setData reads the value back from the LiveData instead of using this argument.
                // When the request failed and the value is null, setData leaves the views
                // unchanged.
                setData();
            }
        });
        // The request is sent after the observer is registered, so the reply reaches setData
        // through onChanged. matchType and matchId are passed on as they are, including null when
        // the host is not a RoomActivity.
        this.viewModel.getIntelligence(getMatchType(), getMatchId());
    }

    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IntelligenceFragment.class), "matchType", "getMatchType()Ljava/lang/Integer;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IntelligenceFragment.class), "matchId", "getMatchId()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IntelligenceFragment.class), "homeName", "getHomeName()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IntelligenceFragment.class), "awayName", "getAwayName()Ljava/lang/String;"))};

    /**
     * Re-renders the three text views from the current LiveData value. With no value, before the
     * first reply or after a failure, the views keep their old text. If neither team button is
     * checked, getCheckedRadioButtonId returns -1 and only tvNeutral is updated.
     */
    private final void setData() {
        Intelligence value = ((IntelligenceViewModel) this.viewModel).getIntelligence().getValue();
        if (value != null) {
            RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.rgTeam);
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            // Home selected uses the home list of each Item: the good Item fills tvGood and the
            // bad Item fills tvBad.
            if (checkedRadioButtonId == R.id.rbHome) {
                TextView textView3 = (TextView) getView().findViewById(R.id.tvGood);
                Intelligence.Item good = value.getGood();
                List<List<String>> home;
                String join3;
                // Falls back to the placeholder text when the good Item, its home list or the
                // joined string is null. The || chain stops at the first null, so no later call
                // runs on a null receiver.
                if (good == null || (home = good.getHome()) == null || (join3 = FunctionKt.join(home)) == null) {
                    join3 = "暂无数据";
                }
                textView3.setText(join3);
                TextView textView4 = (TextView) getView().findViewById(R.id.tvBad);
                Intelligence.Item bad2 = value.getBad();
                List<List<String>> home2;
                String join4;
                if (bad2 == null || (home2 = bad2.getHome()) == null || (join4 = FunctionKt.join(home2)) == null) {
                    join4 = "暂无数据";
                }
                textView4.setText(join4);
            } else if (checkedRadioButtonId == R.id.rbVisit) {
                TextView textView = (TextView) getView().findViewById(R.id.tvGood);
                Intelligence.Item good = value.getGood();
                List<List<String>> away2;
                String join;
                if (good == null || (away2 = good.getAway()) == null || (join = FunctionKt.join(away2)) == null) {
                    join = "暂无数据";
                }
                textView.setText(join);
                TextView textView2 = (TextView) getView().findViewById(R.id.tvBad);
                Intelligence.Item bad2 = value.getBad();
                List<List<String>> away;
                String join2;
                if (bad2 == null || (away = bad2.getAway()) == null || (join2 = FunctionKt.join(away)) == null) {
                    join2 = "暂无数据";
                }
                textView2.setText(join2);
            }
            // The neutral notes are a single list on the Intelligence itself and do not depend on
            // which team is selected.
            TextView textView5 = (TextView) getView().findViewById(R.id.tvNeutral);
            List<List<String>> neutral = value.getNeutral();
            String join5;
            if (neutral == null || (join5 = FunctionKt.join(neutral)) == null) {
                join5 = "暂无数据";
            }
            textView5.setText(join5);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
