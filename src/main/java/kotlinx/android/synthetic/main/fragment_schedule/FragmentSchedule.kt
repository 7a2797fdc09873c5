// The views of layout fragment_schedule that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_schedule

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * The lookup covers this fragment's whole view tree, children included, and returns the first view
 * with the id.
 */
val Fragment.tabLayout get() = Views.find<TabLayout>(this, R.id.tabLayout)
val Fragment.refreshBtn get() = Views.find<ImageView>(this, R.id.refreshBtn)
val Fragment.matchAd get() = Views.find<FrameLayout>(this, R.id.matchAd)
/**
 * imgAd shares its id with fragment_match_real_time.
 */
val Fragment.imgAd get() = Views.find<ImageView>(this, R.id.imgAd)
val Fragment.play_off_btn get() = Views.find<ImageView>(this, R.id.play_off_btn)
val Fragment.viewPager get() = Views.find<ViewPager>(this, R.id.viewPager)
