/*
 * Shows a match's incidents as a vertical timeline, choosing a different row layout per incident
 * kind and using that layout id as the view type. getItemViewType maps each incident's type code,
 * and for substitutions its side, to one of four layouts. onCreateViewHolder passes that id on as
 * the layout, and onBindViewHolder branches on the same id to fill the row. The incident list is
 * the only state, replaced through setData, and a null list shows no rows. Connector lines above
 * and below each row are hidden at the two ends so the timeline starts and stops at its first and
 * last rows.
 */
package com.velvera.live.match.realtime.football;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.MatchDetail;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EventAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    /**
     * Incidents in display order; null is treated as an empty list. Assigning this directly,
     * unlike calling setData, does not refresh the rows.
     */
    public List<MatchDetail.Incident> data;

    public final List<MatchDetail.Incident> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        List<MatchDetail.Incident> list = data;
        if (list != null) return list.size();
        return 0;
    }

    /**
     * getOrNull yields null for a missing list or an out-of-range index, so such positions fall
     * through to the end layout. Examples: type 4 gives item_match_race_event; type 9 with
     * position 1 gives the home substitution row; type 9 with position 2 or null gives the away
     * one; type 5 or a null type gives item_match_race_event_end.
     */
    @Override
    public int getItemViewType(int position) {
        Integer position2 = null;
        MatchDetail.Incident incident = null;

        List<MatchDetail.Incident> list = data;
        if (list != null) {
            incident = CollectionsKt.getOrNull(list, position);
            if (incident != null) {
                position2 = incident.getPosition();
            }
        }
        Integer type = null;
        if (incident != null) {
            type = incident.getType();
        }

        return (type != null && type == 1) || (type != null && type == 2) || (type != null && type == 3)
                || (type != null && type == 4) || (type != null && type == 8) || (type != null && type == 15) || (
                type != null && type == 16) || (type != null && type == 17)
                ?

                R.layout.item_match_race_event :

                (type != null && type == 9)

                        ?

                        // substitution: home or away side by the incident's position
                        (position2 != null && position2 == 1

                                ?

                                R.layout.item_match_race_event_huanren_home

                                : R.layout.item_match_race_event_huanren_away)

                        :

                        R.layout.item_match_race_event_end;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        List<MatchDetail.Incident> list = data;
        if (list != null) {
            MatchDetail.Incident incident = CollectionsKt.getOrNull(list, position);
            if (incident != null) {
                incident.getPosition();
                // With three rows, row 0 hides lineTop, row 2 hides lineBottom and row 1 shows
                // both. With a single row the position 0 case wins, so only the top line is
                // hidden.
                if (position == 0) {
                    FunctionKt.gone(holder.getView(R.id.lineTop));
                    FunctionKt.visible(holder.getView(R.id.lineBottom));
                } else if (position == getItemCount() - 1) {
                    FunctionKt.visible(holder.getView(R.id.lineTop));
                    FunctionKt.gone(holder.getView(R.id.lineBottom));
                } else {
                    FunctionKt.visible(holder.getView(R.id.lineTop));
                    FunctionKt.visible(holder.getView(R.id.lineBottom));
                }
                // The holder's view type is the layout id returned by getItemViewType, so the
                // branches below compare against layout ids.
                int viewType = holder.getItemViewType();
                if (viewType == R.layout.item_match_race_event) {
                    TextView tvCenter = holder.getTextView(R.id.tvCenter);
                    // Appending "" turns the time into a String, so setText shows it as text
                    // rather than looking it up as a resource id.
                    tvCenter.setText(incident.getTime() + "");

                    TextView tvHome = holder.getTextView(R.id.tvHome);
                    tvHome.setText(incident.getHomeText());
                    // The home icon sits to the right of the home text and the away icon to the
                    // left of the away text, both toward the centre time. A 0 id draws nothing on
                    // that side.
                    tvHome.setCompoundDrawablesWithIntrinsicBounds(0, 0, incident.getHomeIcon(), 0);

                    TextView tvAway = holder.getTextView(R.id.tvAway);
                    tvAway.setText(incident.getAwayText());
                    tvAway.setCompoundDrawablesWithIntrinsicBounds(incident.getAwayIcon(), 0, 0, 0);
                } else if (viewType == R.layout.item_match_race_event_huanren_home || viewType == R.layout.item_match_race_event_huanren_away) {
                    TextView tvCenter = holder.getTextView(R.id.tvCenter);
                    tvCenter.setText(incident.getTime() + "");
                    TextView tvNew = holder.getTextView(R.id.tvNew);
                    // Substitution rows put the incoming player in tvNew and the outgoing player
                    // in tvOld. The same fields are used for both sides.
                    tvNew.setText(incident.getInPlayerName());
                    TextView tvOld = holder.getTextView(R.id.tvOld);
                    tvOld.setText(incident.getOutPlayerName());
                } else if (viewType == R.layout.item_match_race_event_end) {
                    TextView tvCenter = holder.getTextView(R.id.tvCenter);
                    // Rows with any other type show a label that TextLiveAdapter looks up from the
                    // type code, with no time.
                    tvCenter.setText(TextLiveAdapter.Companion.getType(incident.getType()));
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is already a layout id, so it is passed straight through.
        return FunctionKt.newBaseViewHolder(parent, viewType, this);
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public final void setData(List<MatchDetail.Incident> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
