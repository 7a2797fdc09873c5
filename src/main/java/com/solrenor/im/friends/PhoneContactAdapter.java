/*
 * Binds a list of address-book contacts to item_fr_add_friend rows, and routes button taps through
 * BaseAdapter's child click listeners. A contact whose uid is above 0 gets an id label plus the
 * message and sound buttons; any other contact gets only the invite button. setData replaces the
 * list and triggers a refresh, and a null list shows no rows.
 */
package com.solrenor.im.friends;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.R;
import app.res.ResourceIds;

import com.solrenor.lib.data.AddressBook;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PhoneContactAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Null until set; getItemCount reports 0 for null, so no rows are bound.
     */
    public List<? extends AddressBook> data;

    @Override
    public int getItemCount() {
        List<? extends AddressBook> items = this.data;
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        List<? extends AddressBook> items = this.data;
        if (items != null) {
            // getOrNull returns null for a position past the end of the list, which leaves that
            // row unbound instead of throwing.
            Object entry = CollectionsKt.getOrNull(items, position);
            if (entry != null) {
                AddressBook data = (AddressBook) entry;
                holder.getTextView(ResourceIds.tvName).setText(data.getNickName());
                ImageView portrait = holder.getImageView(ResourceIds.ivPortrait);
                Intrinsics.checkExpressionValueIsNotNull(portrait, "getImageView(R.id.ivPortrait)");
                FunctionKt.load(portrait, data.getHeadUrl(), R.drawable.default_head);
                // The uid picks the row type: uid 42 shows the label and both chat buttons, while
                // uid 0 or below shows only invite. Each branch sets all four views, because
                // holders are recycled and would otherwise keep the previous contact's state.
                if (data.getUid() > 0L) {
                    FunctionKt.visible(holder.getTextView(ResourceIds.tvId));
                    TextView idView = holder.getTextView(ResourceIds.tvId);
                    Intrinsics.checkExpressionValueIsNotNull(idView, "getTextView(R.id.tvId)");
                    // The label is a fixed prefix followed by the phone name, not the uid.
                    StringBuilder label = (new StringBuilder()).append("Talkio:");
                    String phoneName = data.getPhoneName();
                    idView.setText(label.append(phoneName).toString());
                    FunctionKt.visible(holder.getImageView(ResourceIds.messageChat));
                    FunctionKt.visible(holder.getImageView(ResourceIds.soundChat));
                    FunctionKt.gone(holder.getImageView(ResourceIds.inviteChat));
                } else {
                    FunctionKt.gone(holder.getTextView(ResourceIds.tvId));
                    FunctionKt.gone(holder.getImageView(ResourceIds.messageChat));
                    FunctionKt.gone(holder.getImageView(ResourceIds.soundChat));
                    FunctionKt.visible(holder.getImageView(ResourceIds.inviteChat));
                }

                // All three ids are registered on every bind, whichever buttons are visible, so a
                // click handler tells taps apart by the clicked view's id.
                holder.addOnChildClickListener(ResourceIds.messageChat);
                holder.addOnChildClickListener(ResourceIds.soundChat);
                holder.addOnChildClickListener(ResourceIds.inviteChat);
            }
        }

    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_fr_add_friend, this);
    }

    public final List<AddressBook> getData() {
        // Unchecked cast of the stored list; it returns null when no data was set.
        return (List<AddressBook>) this.data;
    }

    public final void setData(List<? extends AddressBook> data) {
        this.data = data;
        // Refreshes only after the new list is stored, so the rows redraw from it.
        this.onDataChanged();
    }
}
