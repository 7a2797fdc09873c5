// The views of layout activity_player_info that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.activity_player_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velvera.live.R

/**
 * These four ids are shared with activity_team_profile. Lookups go by id alone, so either
 * package's properties work in both layouts.
 */
val Activity.ivLogo get() = findViewById<ImageView>(R.id.ivLogo)
val Activity.tvName get() = findViewById<TextView>(R.id.tvName)
val Activity.tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)
val Activity.viewPager get() = findViewById<ViewPager>(R.id.viewPager)
