/*
 * Shows or hides the recommHeader view each time the fragment resumes, based on the is_lb value in
 * the server configuration held by GlobalViewModel. The view is looked up with findViewById once,
 * on first access, and then cached by a Kotlin lazy delegate. When is_lb equals 1 the view is made
 * visible and hostRankingList is called on the global view model; any other value hides it.
 */
package com.velvera.live.main.friends;

import android.view.View;

import com.solrenor.im.friends.GoodFriendFragment;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.ServerConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LiveFriendsFragment extends GoodFriendFragment {


    public final Lazy  recommHeader$delegate  = LazyKt.lazy(new Function0<View>() {

        @Override
        public final View invoke() {

            return findViewById(com.velvera.live.R.id.recommHeader);
        }
    });



    private final View getRecommHeader() {


        Lazy delegate = recommHeader$delegate;
        KProperty property = $$delegatedProperties[0];
        return (View)delegate.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        ServerConfig config  = (ServerConfig)GlobalViewModel.INSTANCE.getServerConfig().getValue();

        // While the server config is still null, the view keeps whatever visibility it already
        // had.
        if(config !=null){

            if (config.is_lb() ==1){

                FunctionKt.visible(this.getRecommHeader());

                GlobalViewModel.INSTANCE.hostRankingList();
            } else{


                FunctionKt.gone(this.getRecommHeader());
            }
        }
    }

    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LiveFriendsFragment.class), "recommHeader", "getRecommHeader()Landroid/view/View;"))};
}
