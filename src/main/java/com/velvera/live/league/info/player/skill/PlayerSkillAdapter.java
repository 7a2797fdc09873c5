/*
 * Shows skills as rows of name and value, grouped under a type header that appears only on the
 * first row of each run of equal types. Each row is compared with the row above it by position, so
 * the list must already be grouped by type for every type to get exactly one header. Setting a new
 * list redraws all rows, and a null list shows none.
 */
package com.velvera.live.league.info.player.skill;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlayerSkillAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {

    public List<Skill> data;

    public final List<Skill> getData() {
        return this.data;
    }

    public final void setData(List<Skill> value) {
        this.data = value;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<Skill> data = this.data;
        return data != null ? data.size() : 0;
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_player_skill, this);
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        List<Skill> data = this.data;
        if (data != null) {
            Skill skill = CollectionsKt.getOrNull(data, position);
            if (skill != null) {
                holder.setOnClickListener();
                Skill oldSkill = null;
                List<Skill> previousData = this.data;
                if (previousData != null) {
                    // At position 0 the index -1 gives null, so the first row shows its header
                    // unless its own type is null.
                    oldSkill = CollectionsKt.getOrNull(previousData, position - 1);
                }
                // The type header is shown only where the type changes from the previous row
                if (Intrinsics.areEqual(skill.getType(), oldSkill != null ? oldSkill.getType() : null)) {
                    // Both branches set the visibility because recycled holders keep the
                    // visibility they had for their previous row.
                    FunctionKt.gone(holder.getView(R.id.tvType));
                } else {
                    TextView tvType = holder.getTextView(R.id.tvType);
                    FunctionKt.visible(tvType);
                    tvType.setText(skill.getType());
                }

                TextView tvName = holder.getTextView(R.id.tvName);
                tvName.setText(skill.getName());
                TextView tvValue = holder.getTextView(R.id.tvValue);
                tvValue.setText(skill.getValue());
            }

        }
    }
}
