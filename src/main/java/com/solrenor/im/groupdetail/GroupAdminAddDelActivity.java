/*
 * Lists group members who can be made admins or removed as admins, depending on the isAdd intent
 * extra, and lets the user filter them by nickname and open one member's detail screen. onCreate
 * builds dataList from ImApi's group data when the cached member count matches the loaded users,
 * sorts it and hands it to the lazily built adapter. onGroupUserListEvent rebuilds the same list
 * when a MemberListEvent arrives. searchText filters dataList into a new list for the adapter and
 * leaves dataList itself unchanged. The activity registers with the default EventBus at the end of
 * onCreate, unregisters in onDestroy, and closes itself when an add or delete event reports result
 * 1.
 */
package com.solrenor.im.groupdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import app.res.ResourceIds;
import app.im.ImApi;
import app.media.ToastUtil;

import com.solrenor.im.view.SearchView;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.Group;
import com.solrenor.lib.entity.User;
import com.solrenor.lib.event.FriendListEvent;
import com.solrenor.lib.event.GroupAdminAddEvent;
import com.solrenor.lib.event.GroupAdminDelEvent;
import com.solrenor.lib.event.MemberListEvent;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.vm.DefaultViewModel;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 *
 * 添加群管理
 */
public final class GroupAdminAddDelActivity extends BaseStatefulActivity<DefaultViewModel> {
    /**
     * Property references for the three lazy delegates, filled in the static block in the order
     * isAdd, groupId, adapter; the getters index it with 0, 1 and 2, so that order must be kept.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;

    /**
     * Reads the isAdd extra, defaulting to false, so an intent without it opens the screen in
     * removal mode.
     */
    private final class IsAddLambda extends Lambda<Boolean> implements Function0<Boolean>{
        IsAddLambda(){
            super(0);
        }
        @Override
        public Boolean invoke(){
            return GroupAdminAddDelActivity.this.getIntent().getBooleanExtra("isAdd",false);
        }
    }
    /**
     * LazyKt.lazy runs the lambda on the first isAdd call only and caches the result for the life
     * of the activity, so the mode cannot change after that.
     */
    public final Lazy isAdd$delegate=LazyKt.lazy(new IsAddLambda());
    private boolean isAdd(){
        Lazy lazy=this.isAdd$delegate;
        KProperty property=$$delegatedProperties[0];
        return((Boolean)lazy.getValue()).booleanValue();
    }
    /**
     * Reads the groupId extra; an intent without it yields 0.
     */
    private final class GroupIdLambda extends Lambda<Long> implements Function0<Long>{
        GroupIdLambda(){
            super(0);
        }
        @Override
        public Long invoke(){
            return GroupAdminAddDelActivity.this.getIntent().getLongExtra("groupId",0L);
        }
    }
    public final Lazy groupId$delegate=LazyKt.lazy(new GroupIdLambda());
    private long getGroupId(){
        Lazy lazy=this.groupId$delegate;
        KProperty property=$$delegatedProperties[1];
        return((Number)lazy.getValue()).longValue();
    }
    /**
     * Built on the first getAdapter call, so onCreate, searchText, the click listener and the
     * event handler all work on the same adapter instance.
     */
    public final Lazy adapter$delegate=LazyKt.lazy(GroupAdminAddDelActivity$adapter$2.INSTANCE);
    private GroupAdminAddDelAdapter getAdapter(){
        Lazy lazy=this.adapter$delegate;
        KProperty property=$$delegatedProperties[2];
        return (GroupAdminAddDelAdapter)lazy.getValue();
    }
    /**
     * Holds the unfiltered members for the current mode. searchText only reads it, so clearing the
     * search text shows every member again.
     */
    public List<User> dataList=new ArrayList();
    /**
     * Replaces the adapter's data with either all of dataList or only the users whose nickname
     * contains the processed text; it never changes dataList.
     */
    private final void searchText(String str){
        // The search text is passed through StringsKt.replace with that pattern and an empty replacement before
        // it is tested.
        CharSequence charSequence=StringsKt.replace(str,"/\\s+/g","",false);
        GroupAdminAddDelAdapter groupAdminAddDelAdapter;
        int i=0;
        // i works as a flag: 1 means the processed text is empty, so the full dataList is shown.
        if(charSequence.length()==0){
            i=1;
        }
        List list;
        if(i!=0){
            groupAdminAddDelAdapter=getAdapter();
            list=this.dataList;
        }else{
            // A new list is built so that filtering never removes entries from dataList; for
            // example, with users Alice and Bob and the text "li", only Alice is kept.
            list=new ArrayList();
            for(User u:this.dataList){
                String nickName=u.getNickName();
                // A user with a null nickname makes this check throw instead of being skipped.
                Intrinsics.checkExpressionValueIsNotNull((Object)nickName,"u.nickName");
                // The last flags keep the default for the match, so a user stays only when StringsKt.contains
                // accepts the nickname with the text.
                boolean matched=StringsKt.contains(nickName,charSequence,false);
                if(matched){
                    list.add(u);
                }
            }
            groupAdminAddDelAdapter=getAdapter();
        }
        groupAdminAddDelAdapter.setData(list);
    }
    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_fr_group_add_del_admin);
        ((SearchView)findViewById(ResourceIds.searchView)).setOnSearchListener(new SearchView.OnSearchListener(){
            @Override
            public final void onSearch(String str){
                // Every search from the SearchView filters the complete dataList again, not the
                // previous result.
                GroupAdminAddDelActivity groupAdminAddDelActivity=GroupAdminAddDelActivity.this;
                Intrinsics.checkExpressionValueIsNotNull((Object)str,"it");
                groupAdminAddDelActivity.searchText(str);
            }
        });
        // Users come from ImApi's own lookup, and they are used only when their number equals the
        // group's memberCnt.
        List<User> usersOf=ImApi.getInstance().getUsersOf(getGroupId());
        Group group2=ImApi.getInstance().getGroup2(getGroupId());
        // A null group from getGroup2 makes this check throw, unlike onGroupUserListEvent, which
        // tests for null before comparing the host.
        Intrinsics.checkExpressionValueIsNotNull(group2,"groupInfo");
        if(group2.getMemberCnt()==usersOf.size()){
            boolean b2;
            for(User user : usersOf){
                // Add mode keeps members who are neither the host nor already an admin or host by
                // UserData's checks; removal mode keeps only admins who are not the host. For
                // example, with host 7 and admin 9, add mode lists every member but 7 and 9, while
                // removal mode lists only 9.
                if(isAdd()){
                    Intrinsics.checkExpressionValueIsNotNull(user,"m");
                    if((int)((long)user.getId())==group2.getGrouphost()){
                      b2 =false;
                    }else{
                        b2=!UserData.INSTANCE.isAdminUser(group2,user.getId());
                        if(b2){
                            b2=!UserData.INSTANCE.isHostUser(group2,user.getId());
                        }
                    }
                }else{
                    Intrinsics.checkExpressionValueIsNotNull(user,"m");
                    if((int)((long) user.getId())==group2.getGrouphost()){
                        b2 =false;
                    }else{
                        b2 =UserData.INSTANCE.isAdminUser(group2,user.getId());
                    }
                }
                if(b2){
                    dataList.add(user);
                }
            }

        }
        else{
            // When the counts differ, dataList stays empty here and is filled only if a
            // MemberListEvent later reaches onGroupUserListEvent.
            ImApi.getInstance().unblockUser(getGroupId());
        }
        RecyclerView recyclerView=(RecyclerView)findViewById(ResourceIds.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object)recyclerView,"recyclerView");
        recyclerView.setAdapter(getAdapter());
        // Sorting happens only here; lists rebuilt by onGroupUserListEvent are shown in the
        // event's order.
        List<User> sortedUsers=FriendListEvent.sortUsers(this.dataList);
        Intrinsics.checkExpressionValueIsNotNull(sortedUsers,"FriendListEvent.sortUsers(dataList)");
        // From here on dataList refers to the sorted list, which later searches and
        // onGroupUserListEvent work on.
        dataList=sortedUsers;
        getAdapter().setData(dataList);
        // A tap opens the detail screen with add=true whatever the mode. A position with no user
        // from getOrNull is ignored.
        getAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener(){
            @Override
            public final void onItemClick(View view,int i){
                // Positions refer to the adapter's current data, which may be a filtered list, not
                // to dataList.
                List data=GroupAdminAddDelActivity.this.getAdapter().getData();
                if(data!=null){
                    User user =(User)CollectionsKt.getOrNull(data,i);
                    if(user!=null){
                        GroupAdminDetailActivity.Companion companion=GroupAdminDetailActivity.Companion;
                        Intrinsics.checkExpressionValueIsNotNull((Object)view,"view");
                        Context context=view.getContext();
                        Intrinsics.checkExpressionValueIsNotNull((Object)context,"view.context");
                        companion.start(context,user.getId(),GroupAdminAddDelActivity.this.getGroupId(),true);
                    }
                }
            }
        });
        // Registration comes last in onCreate, so events posted before this line are not delivered
        // to this activity.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread; result 1 shows a success toast and closes the screen, and any
     * other result shows a failure toast and keeps it open.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public final void onEventAdminAdd(GroupAdminAddEvent groupAdminAddEvent){
        Intrinsics.checkParameterIsNotNull((Object)groupAdminAddEvent,"event");
        if(groupAdminAddEvent.result==1){
            ToastUtil.show(R.string.addAdminSuccess);
            finish();
            return;
        }
        ToastUtil.show(R.string.addAdminFail);
    }
    /**
     * Handles removal results the same way onEventAdminAdd handles add results.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public final void onEventAdminDel(GroupAdminDelEvent groupAdminDelEvent){
        Intrinsics.checkParameterIsNotNull((Object)groupAdminDelEvent,"event");
        if(groupAdminDelEvent.result==1){
            ToastUtil.show(R.string.delAdminSucc);
            finish();
            return;
        }
        ToastUtil.show(R.string.delAdminFail);
    }
    @Subscribe(threadMode=ThreadMode.MAIN)
    public final void onGroupUserListEvent(final MemberListEvent memberListEvent){
        Intrinsics.checkParameterIsNotNull((Object)memberListEvent,"event");
        // Clearing first means a repeated event replaces the list instead of appending duplicates.
        this.dataList.clear();
        // The group is looked up again for each event rather than reused from onCreate.
        Group group2=ImApi.getInstance().getGroup2(getGroupId());
        Iterator it=memberListEvent.userList.iterator();
        while(it.hasNext()){
            boolean b2;
            User user=(User)it.next();
            if(isAdd()){
                Intrinsics.checkExpressionValueIsNotNull((Object)user,"m");
                // The null test only guards the host comparison; UserData's checks still receive
                // the group as returned.
                if(group2!=null&&(int)((long)user.getId())==group2.getGrouphost()){
                    b2 =false;
                }else{
                    b2 =!UserData.INSTANCE.isAdminUser(group2,user.getId());
                    if(b2){
                        b2 =!UserData.INSTANCE.isHostUser(group2,user.getId());
                    }
                }
            }else{
                Intrinsics.checkExpressionValueIsNotNull((Object)user,"m");
                if(group2!=null&&(int)((long)user.getId())==group2.getGrouphost()){
                    b2 =false;
                }else{
                    b2 =UserData.INSTANCE.isAdminUser(group2,user.getId());
                }
            }
            if(b2){
                this.dataList.add(user);
            }
        }
        getAdapter().setData(this.dataList);
    }

    public static final class Companion {
        public Companion(){}
        public Companion(DefaultConstructorMarker defaultConstructorMarker){
            this();
        }
        /**
         * Opens the screen for one group: isAdd true lists members who can be made admins, and
         * false lists admins who can be removed.
         */
        public final void start(Context context,Long groupId,boolean isAdd){
            Intrinsics.checkParameterIsNotNull((Object)context,"context");
            Intent intent=new Intent(context,GroupAdminAddDelActivity.class);
            intent.putExtra("groupId",groupId);
            intent.putExtra("isAdd",isAdd);
            context.startActivity(intent);
        }
    }
    static{
        KProperty[] properties=new KProperty[3];
        PropertyReference1Impl isAddProperty=new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupAdminAddDelActivity.class),"isAdd","isAdd()Z");
        Reflection.property1(isAddProperty);
        properties[0]=isAddProperty;
        PropertyReference1Impl groupIdProperty=new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupAdminAddDelActivity.class),"groupId","getGroupId()J");
        Reflection.property1(groupIdProperty);
        properties[1]=groupIdProperty;
        PropertyReference1Impl adapterProperty=new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GroupAdminAddDelActivity.class),"adapter","getAdapter()Lcom/solrenor/im/groupdetail/GroupAdminAddDelAdapter;");
        Reflection.property1(adapterProperty);
        properties[2]=adapterProperty;
        $$delegatedProperties=properties;
        // Companion exposes start, which builds the intent with the two extras this activity
        // reads.
        Companion=new Companion((DefaultConstructorMarker)null);
    }
}
