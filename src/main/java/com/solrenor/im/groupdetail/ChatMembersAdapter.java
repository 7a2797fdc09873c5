/*
 * Shows a plain list of users, each with nickname and avatar, in one layout. setData swaps in a
 * new list reference and notifies the adapter; a null list counts as zero items.
 */
package com.solrenor.im.groupdetail;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableRes3;
import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.entity.User;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ChatMembersAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    public List<? extends User> data;

    public final List<User> getData() {
        return (List<User>) this.data;
    }

    @Override
    public int getItemCount() {
        List<? extends User> list = this.data;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int i) {
        List<? extends User> list = this.data;
        if (list != null) {
            // getOrNull makes an out-of-range position bind nothing instead of throwing; a null
            // entry is skipped the same way.
            User user = CollectionsKt.getOrNull(list, i);
            if (user != null) {
                TextView textView = baseViewHolder.getTextView(ResourceIds.tvName);
                textView.setText(user.getNickName());
                ImageView imageView = baseViewHolder.getImageView(ResourceIds.ivLogo);
                FunctionKt.load(imageView, user.getHeadUrl(), DrawableRes3.default_head);
                baseViewHolder.setOnClickListener();
            }
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Ignores the view type and always inflates item_fr_group_user.
        return FunctionKt.newBaseViewHolder(viewGroup, R.layout.item_fr_group_user, this);
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show up after the next notify.
     */
    public final void setData(List<? extends User> list) {
        this.data = list;
        onDataChanged();
    }
}
