/*
 * Shows the competitions of one region as swipeable tabs, one page per area, and opens on the area
 * whose id the caller asked for. Companion.start puts "type" and "id" into the launching intent,
 * and two lazy values read them back on first use. refresh asks the view model for the area list
 * of that type. The observer set up in onCreate rebuilds the whole pager on each non-empty list it
 * gets, and reports a request error when the list is null or empty. FragmentAdapter builds one
 * AreaCompetitionFragment per area and keeps every page attached.
 */
package com.velvera.live.league.area;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseRefreshActivity;
import com.velvera.live.R;
import com.velvera.live.entity.Area;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AreaCompetitionActivity extends BaseRefreshActivity<AreaCompetitionViewModel> {

   /**
    * Property references for the two lazy values: index 0 is type and index 1 is id. The getters
    * read the matching entry, but the value they return comes from the Lazy alone.
    */
   public static final KProperty[] $$delegatedProperties;
   public static final Companion Companion;
   /**
    * Null until the first non-empty area list arrives, then replaced by a new adapter on each
    * later list.
    */
   public FragmentAdapter adapter;
   /**
    * Each lazy value reads the launching intent on first access and then keeps that value for the
    * life of the activity.
    */
   public final Lazy type$delegate;
   public final Lazy id$delegate;


   public AreaCompetitionActivity() {
      type$delegate = LazyKt.lazy(new TypeInitializer());
      id$delegate = LazyKt.lazy(new IdInitializer());
   }

   public final String getId() {
      Lazy lazy = id$delegate;
      KProperty property = $$delegatedProperties[1];
      return (String) lazy.getValue();
   }

   /**
    * Reads the "type" int extra once. When the intent has no such extra the result is 1.
    */
   public final int getType() {
      Lazy lazy = type$delegate;
      KProperty property = $$delegatedProperties[0];
      return ((Number) lazy.getValue()).intValue();
   }

   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Tabs are linked to the pager before any adapter exists, so they follow whichever adapter
      // is set later and take their titles from getPageTitle.
      this.setContentView(R.layout.activity_area_competition);
      ((TabLayout) this.findViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) this
            .findViewById(R.id.viewPager));
      ((AreaCompetitionViewModel) this.viewModel).getArea().observe(this,
            (Observer) (new Observer() {
         public void onChanged(Object value) {
            this.onChanged((List) value);
         }

         public final void onChanged(List list) {
            // A null list and an empty list both go to the error branch below, and the current
            // pages stay as they are.
            if (list != null && !list.isEmpty()) {
               ViewPager viewPager = (ViewPager) AreaCompetitionActivity.this
                     .findViewById(R.id.viewPager);
               Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
               // The old adapter is removed before its fragments are torn down, so the pager does
               // not ask it for pages during the rebuild.
               viewPager.setAdapter(null);
               // 清空缓存
               ((ViewPager) AreaCompetitionActivity.this.findViewById(R.id.viewPager))
                     .removeAllViews();
               ((TabLayout) AreaCompetitionActivity.this.findViewById(R.id.tabLayout)).removeAllTabs();
               AreaCompetitionActivity activity = AreaCompetitionActivity.this;
               Object adapterProperties = FragmentAdapter.$$delegatedProperties;
               FragmentManager fragmentManager = activity.getSupportFragmentManager();
               Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
               // FragmentPagerAdapter looks up a fragment by a tag built from the pager id and the
               // position, and reattaches an existing one instead of calling getItem. Removing the
               // previous adapter's fragments at once, before the new adapter is set, makes the
               // new area fragments show. On the first list there is no adapter, so this step is
               // skipped.
               if (activity.adapter != null) {
                  FragmentTransaction transaction = fragmentManager.beginTransaction();
                  for (Fragment oldFragment : activity.adapter.getFragments()) {
                     transaction.remove(oldFragment);
                  }
                  transaction.commitNowAllowingStateLoss();
               }
               int type = AreaCompetitionActivity.this.getType();
               activity.adapter = new FragmentAdapter(fragmentManager, type, list);
               // 预加载缓存
               ViewPager limitPager = (ViewPager) AreaCompetitionActivity.this
                     .findViewById(R.id.viewPager);
               Intrinsics.checkExpressionValueIsNotNull(limitPager, "viewPager");
               FragmentAdapter currentAdapter = AreaCompetitionActivity.this.adapter;
               int pageLimit;
               if (currentAdapter != null) {
                  // The limit equals the page count, so with 5 areas all 5 pages stay alive.
                  // Together with the empty destroyItem, no page is dropped while swiping.
                  pageLimit = currentAdapter.getCount();
               } else {
                  pageLimit = 0;
               }

               limitPager.setOffscreenPageLimit(pageLimit);
               ViewPager adapterPager = (ViewPager) AreaCompetitionActivity.this
                     .findViewById(R.id.viewPager);
               Intrinsics.checkExpressionValueIsNotNull(adapterPager, "viewPager");
               adapterPager.setAdapter(AreaCompetitionActivity.this.adapter);
               // Linear search for the first area whose id equals the intent's id. A null area
               // counts as having a null id. Example: ids "3" and "7" with intent id "7" give
               // index 1. When nothing matches, index ends at -1 and the pager stays on page 0.
               Iterator iterator = ((Iterable) list).iterator();
               Area area;
               Object areaId;
               int index = 0;
               while (true) {
                  if (!iterator.hasNext()) {
                     index = -1;
                     break;
                  }

                  area = (Area) iterator.next();
                  if (area != null) {
                     areaId = area.getId();
                  } else {
                     areaId = null;
                  }
                  if (Intrinsics.areEqual(areaId, AreaCompetitionActivity.this.getId())) {
                     break;
                  }
                  index++;
               }
               if (index > -1) {
                  ViewPager currentPager = (ViewPager) AreaCompetitionActivity.this
                        .findViewById(R.id.viewPager);
                  Intrinsics.checkExpressionValueIsNotNull(currentPager, "viewPager");
                  currentPager.setCurrentItem(index);
                  return;
               }
            } else {
               // 无数据
               AreaCompetitionActivity.this.onFail(R.string.tip_request_error);
            }
         }
      }));
      // Runs after the observer is registered, so the first loaded list reaches onChanged.
      this.refresh((View) null);
   }

   /**
    * Calls the base refresh first and then asks for the area list of this screen's type. The
    * result arrives through the observer set in onCreate.
    */
   public void refresh(View view) {
      super.refresh(view);
      ((AreaCompetitionViewModel) this.viewModel).getAreaList(this.getType());
   }

   /**
    * Builds its page fragments lazily, on the first getCount or getItem, from the area list it was
    * given. Position i always maps to the i-th area.
    */
   public static final class FragmentAdapter extends FragmentPagerAdapter {
    public static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FragmentAdapter.class), "fragments", "getFragments()Ljava/util/ArrayList;")))};
    public final List<Area> data;
    public final Lazy fragments$delegate;

    /**
     * Does not call the superclass, so a page scrolled off screen keeps its fragment attached. The
     * activity removes these fragments itself when a new list arrives.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
       Intrinsics.checkParameterIsNotNull(container, "container");
       Intrinsics.checkParameterIsNotNull(object, "object");
    }

    /**
     * The first call builds the fragment list. A null data list gives 0 pages.
     */
    public int getCount() {
       return this.getFragments().size();
    }

    public final List<Area> getData() {
       return this.data;
    }

    public final ArrayList<Fragment> getFragments() {
       Lazy lazy = this.fragments$delegate;
       KProperty property = $$delegatedProperties[0];
       return (ArrayList)lazy.getValue();
    }

    public Fragment getItem(int position) {
       Object fragment = this.getFragments().get(position);
       Intrinsics.checkExpressionValueIsNotNull(fragment, "fragments[i]");
       return (Fragment)fragment;
    }

    /**
     * getOrNull returns null for an index out of range. A null list, a null area or an
     * out-of-range position therefore all give no title.
     */
    public String getPageTitle(int position) {
       List areas = this.data;
       if (areas != null) {
          Area area = (Area)CollectionsKt.getOrNull(areas, position);
          if (area != null) {
             return area.getNameZh();
          }
       }

       return null;
    }

    public FragmentAdapter(FragmentManager fm, final int type, List<Area> data) {
       super(fm);
       Intrinsics.checkParameterIsNotNull(fm, "fm");
       this.data = data;
       this.fragments$delegate = LazyKt.lazy((Function0)(new AreaCompetitionActivity.FragmentAdapter.FragmentsInitializer(type)));
    }

    final class FragmentsInitializer extends Lambda implements Function0 {
       private final int type;

       /**
        * Creates one fragment per area, in list order, and passes the captured type plus the
        * area's id, or null for a null area. This keeps the fragments aligned with data for
        * getPageTitle.
        */
       public final ArrayList invoke() {
          ArrayList fragments = new ArrayList();
          Iterable areas = FragmentAdapter.this.getData();
          if (areas != null) {
             Iterator iterator = areas.iterator();

             while(iterator.hasNext()) {
                Object element = iterator.next();
                Area area = (Area)element;
                AreaCompetitionFragment.Companion competitionFragment = AreaCompetitionFragment.Companion;
                int fragmentType = type;
                String areaId;
                if (area != null) {
                   areaId = (String)area.getId();
                } else {
                   areaId = null;
                }

                AreaCompetitionFragment newFragment = competitionFragment.newInstance(fragmentType, areaId);
                fragments.add(newFragment);
             }
          }
          return fragments;
       }

       FragmentsInitializer(int type) {
          super(0);
          this.type = type;
       }
    }
 }

   /**
    * Reads the "id" string extra once. The result is null when the intent has no such extra, and
    * then only a null area or an area with a null id can match in the search.
    */
   private final class IdInitializer extends Lambda implements Function0 {

      public String invoke() {
         Intent intent = AreaCompetitionActivity.this.getIntent();
         return intent.getStringExtra("id");
      }

      IdInitializer() {
         super(0);
      }
   }

   private final class TypeInitializer extends Lambda implements Function0 {

      public final int readType() {
         Intent intent = AreaCompetitionActivity.this.getIntent();
         return intent.getIntExtra("type", 1);
      }

      public Object invoke() {
         return this.readType();
      }

      TypeInitializer() {
         super(0);
      }
   }

   public static final class Companion {

      /**
       * Does nothing when context is null. The extras it writes are the ones TypeInitializer and
       * IdInitializer read back.
       */
      public static void start(Context context, Integer type, String id) {
         if (context != null) {
            Intent intent = new Intent(context, AreaCompetitionActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("id", id);
            context.startActivity(intent);
         }

      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   static {
      // The array of property references is filled before the companion instance is created, when
      // the class is first loaded.
      KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AreaCompetitionActivity.class), "type", "getType()I"))), (KProperty) Reflection.property1((PropertyReference1) (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AreaCompetitionActivity.class), "id", "getId()Ljava/lang/String;")))};
      $$delegatedProperties = properties;
      Companion = new AreaCompetitionActivity.Companion((DefaultConstructorMarker)null);
   }
}
