/*
 * Shows the profile page of the team screen. It uses the host activity's TeamInfoViewModel instead
 * of creating its own, so it sees the profile loaded for the whole screen. It observes that view
 * model's profile LiveData and copies the team names, foundation year and website into the
 * layout's text views each time a profile arrives. If the host is not a TeamInfoActivity, there is
 * no view model and nothing is observed.
 */
package com.velvera.live.league.info.team.info;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.live.R;
import com.velvera.live.entity.TeamInfo;
import com.velvera.live.league.info.team.TeamInfoActivity;
import com.velvera.live.league.info.team.TeamInfoViewModel;

public final class TeamInfoFragment extends BaseStatefulFragment<TeamInfoViewModel> {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_team_info;
    }

    @Override
    public void onContentViewCreated(View rootView) {
        super.onContentViewCreated(rootView);
        // This is null when createViewModel found no TeamInfoActivity host; the page then keeps
        // its layout defaults.
        TeamInfoViewModel teamInfoViewModel = (TeamInfoViewModel)this.viewModel;
        if (teamInfoViewModel != null) {
            LiveData<TeamInfo> profile = teamInfoViewModel.getProfile();
            if (profile != null) {
                // Registered with the fragment as lifecycle owner, so updates arrive only while it
                // is active.
                profile.observe(this, (new Observer<TeamInfo>() {
                    @Override
                    public final void onChanged(TeamInfo it) {
                        // A failed load sets null, which is skipped here, so the values already
                        // shown stay on screen.
                        if (it != null) {
                            TextView textView = (TextView)TeamInfoFragment.this.getView().findViewById(R.id.tvTeamName);
                            textView.setText((CharSequence)it.getNameZh());
                            textView = (TextView)TeamInfoFragment.this.getView().findViewById(R.id.tvTeamNameEn);
                            textView.setText((CharSequence)it.getNameEn());
                            // tvCity, tvHome and tvDesc are set to empty text on every update
                            // instead of being filled from the profile.
                            textView = (TextView)TeamInfoFragment.this.getView().findViewById(R.id.tvCity);
                            textView.setText((CharSequence)"");
                            textView = (TextView)TeamInfoFragment.this.getView().findViewById(R.id.tvHome);
                            textView.setText((CharSequence)"");
                            textView = (TextView)TeamInfoFragment.this.getView().findViewById(R.id.tvTime);
                            String foundationTime;
                            // A positive year gets a suffix appended, so 1998 becomes "1998"
                            // followed by the suffix. Zero or a negative value shows a fixed
                            // placeholder string.
                            if (it.getFoundationTime() > 0) {
                                foundationTime = String.valueOf(it.getFoundationTime()) + "年";
                            } else {
                                foundationTime = "未知";
                            }

                            textView.setText((CharSequence)foundationTime);
                            textView = (TextView)TeamInfoFragment.this.getView().findViewById(R.id.tvWebsite);
                            textView.setText((CharSequence)it.getWebsite());
                            textView = (TextView)TeamInfoFragment.this.getView().findViewById(R.id.tvDesc);
                            textView.setText((CharSequence)"");
                        }

                    }
                }));
            }
        }

    }

    @Override
    public TeamInfoViewModel createViewModel() {
        FragmentActivity activity = this.getActivity();
        TeamInfoActivity teamInfoActivity = (TeamInfoActivity)(activity instanceof TeamInfoActivity ? activity : null);
        return teamInfoActivity != null ? (TeamInfoViewModel)teamInfoActivity.viewModel : null;
    }
}
