/*
 * Drives a group member grid in which User entries are followed by GroupMembers action items:
 * always one "add" item, plus one "remove" item when canDelete is set. setMembersList rebuilds the
 * shared data list and notifies the adapter. getItemViewType chooses the layout by the item's
 * class. onBindViewHolder fills in a member's name and avatar, or an action icon, and registers
 * which child views raise child clicks. canDelete is read only inside setMembersList, so it must
 * be set before that call to have any effect.
 */
package com.solrenor.im.groupdetail;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.DrawableRes3;
import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;

import com.solrenor.im.entity.GroupMembers;
import com.solrenor.lib.entity.User;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class ChatGroupDetailAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChatGroupDetailAdapter.class), "data", "getData()Ljava/util/List;"))};
    public boolean canDelete;
    /**
     * Holds one mutable list for the adapter's whole life; getData always returns that same
     * instance, so setMembersList clears and refills it in place rather than replacing it.
     */
    public final Lazy data$delegate = LazyKt.lazy(ChatGroupDetailAdapter$data$2.INSTANCE);
    public long groupId;
    public List<? extends User> membersList;

    public final boolean getCanDelete() {
        return this.canDelete;
    }

    public final List<Object> getData() {
        Lazy lazy = this.data$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (List) lazy.getValue();
    }

    public final long getGroupId() {
        return this.groupId;
    }

    @Override
    public int getItemCount() {
        List<Object> data = getData();
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        // getOrNull returns null for an index out of range, and null is not a GroupMembers, so
        // such a position falls back to the member layout. For example, with members A and B and
        // canDelete false, positions 0 and 1 get item_fr_group_user and position 2 gets
        // item_fr_group_add_user.
        return CollectionsKt.getOrNull(getData(), i) instanceof GroupMembers ? R.layout.item_fr_group_add_user : R.layout.item_fr_group_user;
    }

    public final List<User> getMembersList() {
        return (List<User>) this.membersList;
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder baseViewHolder, int i) {
        List<Object> data = getData();
        if (data != null) {
            Object item = CollectionsKt.getOrNull(data, i);
            if (item == null) {
                return;
            }
            if (item instanceof User) {
                // Only the avatar is registered as a child click target for a member item; the
                // name text is not.
                baseViewHolder.addOnChildClickListener(ResourceIds.ivLogo);
                // Prefer the name the member has in this group, else the user's nickname
                CharSequence nameOf = ImApi.getInstance().getNameOf((int) ((User) item).getId(), this.groupId);
                // A null or empty group-specific name counts as missing, so the user's nickname is
                // shown instead.
                if (nameOf == null || nameOf.length() <= 0) {
                    TextView textView = baseViewHolder.getTextView(ResourceIds.tvName);
                    textView.setText(((User) item).getNickName());
                } else {
                    TextView textView2 = baseViewHolder.getTextView(ResourceIds.tvName);
                    textView2.setText(nameOf);
                }
                ImageView imageView = baseViewHolder.getImageView(ResourceIds.ivLogo);
                FunctionKt.load(imageView, ((User) item).getHeadUrl(), DrawableRes3.default_head);
            } else if (item instanceof GroupMembers) {
                // An add item shows the add icon and a remove item shows the remove icon, but both
                // register the same ivMemberAdd id, so a child click handler must look at the
                // GroupMembers item's isAdd to tell them apart.
                if (((GroupMembers) item).isAdd()) {
                    baseViewHolder.getImageView(ResourceIds.ivMemberAdd).setImageResource(DrawableRes3.yongh_tianj);
                } else {
                    baseViewHolder.getImageView(ResourceIds.ivMemberAdd).setImageResource(DrawableRes3.yongh_jians);
                }
                baseViewHolder.addOnChildClickListener(ResourceIds.ivMemberAdd);
            }
        }
    }

    @Override
    public BaseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return FunctionKt.newBaseViewHolder(viewGroup, i, this);
    }

    public final void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * membersList keeps the caller's list reference, while the data list gets the elements added
     * to it. A null list leaves only the action items. Example: 3 members with canDelete true give
     * 5 items: 3 users, then add, then remove.
     */
    public final void setMembersList(List<? extends User> list) {
        this.membersList = list;
        getData().clear();
        if (list != null) {
            getData().addAll(list);
        }
        // Trailing "add member" item, plus a "remove member" item when deleting is allowed
        GroupMembers groupMembers = new GroupMembers();
        groupMembers.setAdd(true);
        getData().add(groupMembers);
        if (this.canDelete) {
            GroupMembers groupMembers2 = new GroupMembers();
            groupMembers2.setAdd(false);
            getData().add(groupMembers2);
        }
        // Called once after every change to the list so the grid redraws a single time.
        onDataChanged();
    }
}
