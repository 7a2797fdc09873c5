/*
 * A date-picker screen that shows a month grid with per-day match counts and, below it, the
 * matches of the chosen day. Launch parameters are read lazily from the Intent extras that
 * Companion.start writes. onCreate attaches both adapters, observes the two LiveData streams of
 * CalendarViewModel, and calls setMonth for the initial month. Each month change asks the view
 * model for day counts, and each day change reported by CalendarAdapter asks for that day's
 * schedule through onDayChanged. The confirm menu posts the chosen day as a ChooseDateEvent and
 * then closes the screen.
 */
package com.velvera.live.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.live.R;
import com.velvera.live.entity.Day;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.Month;
import com.velvera.live.event.ChooseDateEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnDayChangedListener so that CalendarAdapter can report day changes back to this
 * activity.
 */
public final class CalendarActivity extends BaseStatefulActivity<CalendarViewModel> implements CalendarAdapter.OnDayChangedListener {

    /**
     * Each extra is read lazily because getIntent() only returns the launch Intent after the
     * activity has been attached. Reading it in a plain field initializer would run during
     * construction, which is too early.
     */
    public final Lazy title$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return getIntent().getStringExtra("title");
        }
    });
    public final Lazy from$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return getIntent().getIntExtra("from", 0);
        }
    });
    /**
     * type defaults to 1 and is forwarded as the category id for both the month count request and
     * the day schedule request.
     */
    public final Lazy type$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return getIntent().getIntExtra("type", 1);
        }
    });
    public final Lazy direction$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return getIntent().getStringExtra("direction");
        }
    });
    /**
     * The date defaults read currentYear, currentMonth and currentDay. The instance initializer
     * fills these during construction, before any of these lazies can be evaluated.
     */
    public final Lazy year$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return getIntent().getIntExtra("year", currentYear);
        }
    });
    /**
     * The month is zero-based like Calendar.MONTH: the default comes from Calendar.MONTH, and
     * setMonth adds 1 for display and for the request.
     */
    public final Lazy month$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return getIntent().getIntExtra("month", currentMonth);
        }
    });
    public final Lazy day$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public final Integer invoke() {
            return getIntent().getIntExtra("day", currentDay);
        }
    });

    /**
     * Built with the initial day from the extras and with this activity registered as the
     * listener, so day changes arrive in onDayChanged.
     */
    public final Lazy calendarAdapter$delegate = LazyKt.lazy(new Function0<CalendarAdapter>() {
        @Override
        public final CalendarAdapter invoke() {
            final CalendarAdapter adapter = new CalendarAdapter(getDay());
            adapter.setOnDayChangedListener(CalendarActivity.this);
            return adapter;
        }
    });
    public final Lazy matchAdapter$delegate = LazyKt.lazy(CalendarActivity$matchAdapter$2.INSTANCE);

    /**
     * Today's date, set by the instance initializer at the end of the class. These fields are used
     * only as fallbacks for the year, month and day extras.
     */
    public int currentYear;
    public int currentMonth;
    public int currentDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        setTitle(getTitleText());
        final RecyclerView calendarView = findViewById(R.id.rvCalendar);
        // Throws at once if the layout lacks this view, rather than failing later with a
        // NullPointerException on setAdapter.
        Intrinsics.checkExpressionValueIsNotNull(calendarView, "rvCalendar");
        calendarView.setAdapter(getCalendarAdapter());
        final RecyclerView matchView = findViewById(R.id.rvMatch);
        Intrinsics.checkExpressionValueIsNotNull(matchView, "rvMatch");
        matchView.setAdapter(getMatchAdapter());

        final ImageView buttonLastMonth = findViewById(R.id.buttonLastMonth);
        buttonLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // If the adapter has no month yet, setMonth receives null and the click does
                // nothing; the next-month button behaves the same way.
                final Month month = getCalendarAdapter().getMonth();
                setMonth(month != null ? month.last() : null);
            }
        });
        final ImageView buttonNextMonth = findViewById(R.id.buttonNextMonth);
        buttonNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final Month month = getCalendarAdapter().getMonth();
                setMonth(month != null ? month.next() : null);
            }
        });
        // Counts come from getMountMatchCount; a failed request delivers null, which is passed on
        // to the adapter as is.
        viewModel.getDayMatchCount().observe(this, new Observer<SparseIntArray>() {
            @Override
            public final void onChanged(SparseIntArray sparseIntArray) {
                getCalendarAdapter().setDayMatchCount(sparseIntArray);
            }
        });
        viewModel.getSchedule().observe(this, new Observer<List<? extends Match>>() {
            @Override
            public final void onChanged(List<? extends Match> list) {
                // A null list, which the view model posts when a request fails, is handed to the
                // adapter as null rather than as an empty list.
                ArrayList<Match> filtered = null;
                if (list != null) {
                    filtered = new ArrayList<>();
                    // A null entry survives only under "all". With a null direction, or any value
                    // other than "right" or "all", only finished matches are kept.
                    for (Match match : list) {
                        // "right" 只保留未结束的比赛，"all" 保留全部，其余只保留已结束的比赛
                        boolean keep = Intrinsics.areEqual((Object) getDirection(), (Object) "right") ? (
                                match != null && match.notFinished()
                        ) : (Intrinsics.areEqual((Object) getDirection(), (Object) "all") || (match != null && match.finished()));
                        if (keep) {
                            filtered.add(match);
                        }
                    }
                }
                getMatchAdapter().setData(filtered);
            }
        });
        // Runs after both observers are registered, so the first count request for the month from
        // the extras reports into them.
        setMonth(new Month(getYear(), getMonth(), getDirection()));
    }

    /**
     * Each getter reads its Lazy. The index into $$delegatedProperties must match the slot the
     * static block fills for that property.
     */
    private final CalendarAdapter getCalendarAdapter() {
        Lazy lazy = this.calendarAdapter$delegate;
        KProperty kProperty = $$delegatedProperties[7];
        return (CalendarAdapter) lazy.getValue();
    }

    private final int getDay() {
        Lazy lazy = this.day$delegate;
        KProperty kProperty = $$delegatedProperties[6];
        return ((Number)lazy.getValue()).intValue();
    }

    private final String getDirection() {
        Lazy lazy = this.direction$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (String)lazy.getValue();
    }

    private final int getFrom() {
        Lazy lazy = this.from$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return ((Number)lazy.getValue()).intValue();
    }

    private final MatchAdapter getMatchAdapter() {
        Lazy lazy = this.matchAdapter$delegate;
        KProperty kProperty = $$delegatedProperties[8];
        return (MatchAdapter)lazy.getValue();
    }

    private final int getMonth() {
        Lazy lazy = this.month$delegate;
        KProperty kProperty = $$delegatedProperties[5];
        return ((Number)lazy.getValue()).intValue();
    }

    private final String getTitleText() {
        Lazy lazy = this.title$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (String)lazy.getValue();
    }

    private final int getType() {
        Lazy lazy = this.type$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return ((Number)lazy.getValue()).intValue();
    }

    private final int getYear() {
        Lazy lazy = this.year$delegate;
        KProperty kProperty = $$delegatedProperties[4];
        return ((Number)lazy.getValue()).intValue();
    }

    /**
     * Ignores null, which the month buttons send when the adapter has no month. Month.getMonth()
     * is zero-based, so the label and the request add 1: a value of 2 shows 3月 and requests month
     * 3. The final "1" argument is sent only when direction is "right"; otherwise it is null.
     */
    private final void setMonth(Month month) {
        if (month != null) {
            getCalendarAdapter().setMonth(month);
            final TextView tvMonth = findViewById(R.id.tvMonth);
            Intrinsics.checkExpressionValueIsNotNull(tvMonth, "tvMonth");
            tvMonth.setText(new StringBuilder().append(month.getYear()).append("年").append(month.getMonth()+1).append("月").toString());
            viewModel.getMountMatchCount(getType(), month.getYear(), month.getMonth()+1, Intrinsics.areEqual((Object) getDirection(), (Object) "right") ? "1" : null);
        }
    }

    @Override
    public void onTitleBarCreated(View titleBar) {
        super.onTitleBarCreated(titleBar);
        this.titleBar.addTextMenu(getString(R.string.confirm), R.drawable.shape_rec_gradient_15a5b6_3af23a_10dp, 13, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The event, carrying the launch's from code, is posted only when a day is
                // selected. The screen finishes in either case, so confirming without a selection
                // simply closes it.
                final Day selectedDay = getCalendarAdapter().getCurrentDay();
                if (selectedDay != null) {
                    EventBus.getDefault().post(new ChooseDateEvent(getFrom(), selectedDay));
                }
                finish();
            }
        });
    }

    @Override
    public void onDayChanged(Month month, Integer day) {
        // Skipped unless both the month and the day are known.
        if (month != null && day != null) {
            final Calendar calendar = Calendar.getInstance();
            // The fields set are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND. The
            // result is midnight of the chosen day in the device time zone, which is divided by
            // 1000 to give epoch seconds for the request.
            calendar.set(1, month.getYear());
            calendar.set(2, month.getMonth());
            calendar.set(5, day.intValue());
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            viewModel.getSchedule(getType(), calendar.getTimeInMillis() / 1000L);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every extra is always written here, so the lazy defaults apply only when the activity is
         * launched by some other Intent. month is read back as a zero-based month, so callers pass
         * Calendar-style months.
         */
        public static void start(Context context, int from, String title, Integer type, String direction, int year, int month, int day) {
            Intent intent = new Intent(context, CalendarActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("from", from);
            intent.putExtra("type", type);
            intent.putExtra("direction", direction);
            intent.putExtra("year", year);
            intent.putExtra("month", month);
            intent.putExtra("day", day);
            context.startActivity(intent);
        }
    }

    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    static {
        // Property references in the order the getters index them, from 0 (title) through 8
        // (matchAdapter).
        KProperty[] properties = new KProperty[9];
        PropertyReference1Impl title = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarActivity.class), "title", "getTitle()Ljava/lang/String;");
        Reflection.property1(title);
        properties[0] = title;
        PropertyReference1Impl from = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarActivity.class), "from", "getFrom()I");
        Reflection.property1(from);
        properties[1] = from;
        PropertyReference1Impl type = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarActivity.class), "type", "getType()I");
        Reflection.property1(type);
        properties[2] = type;
        PropertyReference1Impl direction = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarActivity.class), "direction", "getDirection()Ljava/lang/String;");
        Reflection.property1(direction);
        properties[3] = direction;
        PropertyReference1Impl year = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarActivity.class), "year", "getYear()I");
        Reflection.property1(year);
        properties[4] = year;
        PropertyReference1Impl month = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarActivity.class), "month", "getMonth()I");
        Reflection.property1(month);
        properties[5] = month;
        PropertyReference1Impl day = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarActivity.class), "day", "getDay()I");
        Reflection.property1(day);
        properties[6] = day;
        PropertyReference1Impl calendarAdapter = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarActivity.class), "calendarAdapter", "getCalendarAdapter()Lcom/velvera/live/calendar/CalendarAdapter;");
        Reflection.property1(calendarAdapter);
        properties[7] = calendarAdapter;
        PropertyReference1Impl matchAdapter = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarActivity.class), "matchAdapter", "getMatchAdapter()Lcom/velvera/live/calendar/MatchAdapter;");
        Reflection.property1(matchAdapter);
        properties[8] = matchAdapter;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    {
        // Runs on every construction and captures today's YEAR, zero-based MONTH and DAY_OF_MONTH
        // as the fallback date.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(1);
        currentMonth = calendar.get(2);
        currentDay = calendar.get(5);
    }
}
