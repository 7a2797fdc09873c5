/*
 * Shows a league's data screen: a tab bar linked to a swipeable pager whose pages come from
 * LeagueDataFragmentAdapter. Companion.start copies a League's id, type and name into the Intent
 * extras. The activity reads each extra lazily, at most once, on first use. The name becomes the
 * title, and the type picks which page set the adapter builds. Two stat view models are created on
 * demand from the id, each at most once per activity instance.
 */
package com.velvera.live.league;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseTitleBarActivity;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.live.R;
import com.velvera.live.entity.League;
import com.velvera.live.league.stat.basketball.BasketballStatViewModel;
import com.velvera.live.league.stat.football.FootballStatViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LeagueDataActivity extends BaseTitleBarActivity<DefaultViewModel> {
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    /**
     * The id is read from the Intent's extras on first call; it is null when start was given a
     * null league.
     */
    public final Lazy id$delegate;

    public final String getId() {
        Lazy delegate = this.id$delegate;
        KProperty property = $$delegatedProperties[0];
        return (String) delegate.getValue();
    }

    public final Lazy type$delegate;

    /**
     * The stored value is unboxed to int, so the adapter never receives null. If the type extra is
     * absent, getIntExtra falls back to 1, and the adapter treats any value other than 2 as
     * football.
     */
    public final int getType() {
        Lazy delegate = this.type$delegate;
        KProperty property = $$delegatedProperties[1];
        return ((Number) delegate.getValue()).intValue();
    }

    public final Lazy name$delegate;

    public final String getName() {
        Lazy delegate = this.name$delegate;
        KProperty property = $$delegatedProperties[2];
        return (String) delegate.getValue();
    }

    public final Lazy footballStatViewModel$delegate;

    public final FootballStatViewModel getFootballStatViewModel() {
        Lazy delegate = this.footballStatViewModel$delegate;
        KProperty property = $$delegatedProperties[3];
        return (FootballStatViewModel) delegate.getValue();
    }

    public final Lazy basketballStatViewModel$delegate;

    public final BasketballStatViewModel getBasketballStatViewModel() {
        Lazy delegate = this.basketballStatViewModel$delegate;
        KProperty property = $$delegatedProperties[4];
        return (BasketballStatViewModel) delegate.getValue();
    }

    /**
     * Every initializer here defers its work to first access, because the Intent is not yet
     * attached while the constructor runs; calling getIntent at this point would not see the
     * launch extras.
     */
    public LeagueDataActivity() {
        this.id$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                return LeagueDataActivity.this.getIntent().getStringExtra("id");
            }
        });
        this.type$delegate = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public Integer invoke() {
                return LeagueDataActivity.this.getIntent().getIntExtra("type", 1);
            }
        });
        this.name$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                return LeagueDataActivity.this.getIntent().getStringExtra("name");
            }
        });
        // Building this view model also triggers the id read if it has not happened yet, so both
        // getters share one Intent lookup.
        this.footballStatViewModel$delegate = LazyKt.lazy(new Function0<FootballStatViewModel>() {
            @Override
            public FootballStatViewModel invoke() {
                return new FootballStatViewModel(LeagueDataActivity.this.getId());
            }
        });
        this.basketballStatViewModel$delegate = LazyKt.lazy(new Function0<BasketballStatViewModel>() {
            @Override
            public BasketballStatViewModel invoke() {
                return new BasketballStatViewModel(LeagueDataActivity.this.getId());
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first getName call reads the name extra here, so the title can be null when start
        // received a null league.
        this.setTitle(this.getName());
        // The layout must be inflated before the findViewById calls below, or they return null.
        this.setContentView(R.layout.activity_league_data);
        ((TabLayout) this.findViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) this
                .findViewById(R.id.viewPager));
        // The tab bar was linked to this pager before it had an adapter; TabLayout listens for
        // adapter changes and fills its tabs once setAdapter runs.
        ViewPager viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
        Object adapterProperties = LeagueDataFragmentAdapter.$$delegatedProperties;
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // getType is autoboxed for the adapter's Integer parameter. For example, a basketball
        // league of type 2 gets the basketball pages, and the default 1 gets the football ones.
        viewPager.setAdapter(new LeagueDataFragmentAdapter(supportFragmentManager, this.getType()));
    }

    public static final class Companion {
        @ColorInt
        public static int getColor(int position) {
            // Positions 0, 1 and 2 get the theme color and every later position gets the other
            // color resource; for example, position 2 uses theme_color and position 3 uses
            // _0D0D0D.
            return com.blankj.utilcode.util.ColorUtils.getColor(position < 3 ? R.color.theme_color : R.color._0D0D0D);
        }

        /**
         * context must be non-null or Intrinsics throws. league may be null, in which case all
         * three extras are put as null and the activity falls back on its defaults.
         */
        public static void start(Context context, League league) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, LeagueDataActivity.class);
            intent.putExtra("id", league != null ? league.getId() : null);
            // The boxed Integer makes this call store the value as a Serializable, which
            // getIntExtra still reads back as an int.
            intent.putExtra("type", league != null ? Integer.valueOf(league.getType()) : null);
            intent.putExtra("name", league != null ? league.getName() : null);
            context.startActivity(intent);
        }

        public Companion() {
        }

        /**
         * The marker argument is ignored; this just runs the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // The order here is id, type, name, footballStatViewModel, basketballStatViewModel,
        // matching the indices 0 to 4 that the getters use.
        $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(
                new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                        LeagueDataActivity.class), "id", "getId()Ljava/lang/String;")),
                (KProperty) Reflection.property1(
                        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                                LeagueDataActivity.class), "type", "getType()I")),
                (KProperty) Reflection.property1(
                        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                                LeagueDataActivity.class), "name", "getName()Ljava/lang/String;")),
                (KProperty) Reflection.property1(
                        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                                LeagueDataActivity.class), "footballStatViewModel", "getFootballStatViewModel()Lcom/velvera/live/league/stat/football/FootballStatViewModel;")),
                (KProperty) Reflection.property1(
                        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(
                                LeagueDataActivity.class), "basketballStatViewModel", "getBasketballStatViewModel()Lcom/velvera/live/league/stat/basketball/BasketballStatViewModel;"))};
        // The single Companion instance is created during static initialization, after the
        // property array.
        Companion = new Companion((DefaultConstructorMarker) null);
    }
}
