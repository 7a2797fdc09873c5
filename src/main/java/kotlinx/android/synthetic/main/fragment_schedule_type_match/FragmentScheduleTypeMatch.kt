// The views of layout fragment_schedule_type_match that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_schedule_type_match

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * These share their names and ids with fragment_schedule's tabLayout and viewPager. Each read
 * searches this fragment's view and is null while it has none.
 */
val Fragment.tabLayout get() = Views.find<TabLayout>(this, R.id.tabLayout)
val Fragment.imgCalendar get() = Views.find<ImageView>(this, R.id.imgCalendar)
val Fragment.viewPager get() = Views.find<ViewPager>(this, R.id.viewPager)
