/*
 * Reuses ScheduleFragment but narrows its data to matches that report living(). filterData reads
 * the current value of the ScheduleViewModel's schedule LiveData, keeps those matches in their
 * original order and skips null entries.
 */
package com.velvera.live.main.schedule.living;

import androidx.lifecycle.LiveData;

import com.velvera.live.entity.Match;
import com.velvera.live.main.schedule.all.ScheduleFragment;
import com.velvera.live.main.schedule.all.ScheduleViewModel;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛程列表中的直播列表
 */
public final class LivingScheduleFragment extends ScheduleFragment {

    @Nullable
    @Override
    public List<Match> filterData() {
        ScheduleViewModel scheduleViewModel = (ScheduleViewModel) viewModel;
        if (scheduleViewModel != null) {
            LiveData<List<Match>> config = scheduleViewModel.getSchedule();
            if (config != null) {
                List<Match> list = (List) config.getValue();
                if (list != null) {
                    List<Match> temp = new ArrayList<>();
                    for (Object data : list) {
                        if (data != null && ((Match) data).living()) {
                            temp.add((Match) data);
                        }
                    }
                    return temp;
                }
            }
        }

        // Returns null when the view model, its LiveData or the current value is missing; an empty
        // list instead means data exists but no match is live.
        return null;
    }
}
