// The views of layout activity_room that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.activity_room

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.velvera.live.R
import com.velvera.live.widget.AdLayout
import com.velvera.live.widget.DanmuLayout
import com.velvera.live.widget.RouterLayout
import com.velvera.player.VideoPlayer

/**
 * Each property calls findViewById on every read. In code that runs often, such as player or
 * animation callbacks, keep the result in a local.
 */
val Activity.rootView get() = findViewById<FrameLayout>(R.id.rootView)
val Activity.playerContainer get() = findViewById<FrameLayout>(R.id.playerContainer)
val Activity.ivBackground get() = findViewById<ImageView>(R.id.ivBackground)
val Activity.videoPlayer get() = findViewById<VideoPlayer>(R.id.videoPlayer)
val Activity.offlineView get() = findViewById<LinearLayout>(R.id.offlineView)
/**
 * vpBanner is a ViewPager2, while viewPager below is the older ViewPager. Their adapters and page
 * listeners are not interchangeable.
 */
val Activity.vpBanner get() = findViewById<ViewPager2>(R.id.vpBanner)
val Activity.bannerTitle get() = findViewById<TextView>(R.id.bannerTitle)
/**
 * videoLoading is the loading FrameLayout over the player. loadingView further down is a separate
 * ProgressBar.
 */
val Activity.videoLoading get() = findViewById<FrameLayout>(R.id.videoLoading)
val Activity.ivLoadingGif get() = findViewById<ImageView>(R.id.ivLoadingGif)
val Activity.loadGif get() = findViewById<ImageView>(R.id.loadGif)
val Activity.danmuLayout get() = findViewById<DanmuLayout>(R.id.danmuLayout)
val Activity.lvMarquee get() = findViewById<LinearLayout>(R.id.lvMarquee)
val Activity.tvMarquee get() = findViewById<TextView>(R.id.tvMarquee)
val Activity.adLayout get() = findViewById<AdLayout>(R.id.adLayout)
/**
 * The quality and route overlay. Its route choices come from RouterLayout.setRouter.
 */
val Activity.routerLayout get() = findViewById<RouterLayout>(R.id.routerLayout)
val Activity.tvMatch get() = findViewById<TextView>(R.id.tvMatch)
val Activity.ivBack get() = findViewById<ImageView>(R.id.ivBack)
val Activity.ivHome get() = findViewById<ImageView>(R.id.ivHome)
val Activity.tvHome get() = findViewById<TextView>(R.id.tvHome)
val Activity.tvScore get() = findViewById<TextView>(R.id.tvScore)
val Activity.ivVs get() = findViewById<ImageView>(R.id.ivVs)
val Activity.tvStatus get() = findViewById<TextView>(R.id.tvStatus)
val Activity.tvVisit get() = findViewById<TextView>(R.id.tvVisit)
val Activity.ivVisit get() = findViewById<ImageView>(R.id.ivVisit)
val Activity.buttonStarMatch get() = findViewById<ImageView>(R.id.buttonStarMatch)
val Activity.ivShare get() = findViewById<ImageView>(R.id.ivShare)
val Activity.lvDownCopy get() = findViewById<LinearLayout>(R.id.lvDownCopy)
val Activity.imgDown68 get() = findViewById<ImageView>(R.id.imgDown68)
val Activity.imgCopy get() = findViewById<ImageView>(R.id.imgCopy)
val Activity.imgShare get() = findViewById<ImageView>(R.id.imgShare)
val Activity.lvAnchor get() = findViewById<LinearLayout>(R.id.lvAnchor)
val Activity.imgAnchor get() = findViewById<ImageView>(R.id.imgAnchor)
val Activity.tvAnchorName get() = findViewById<TextView>(R.id.tvAnchorName)
val Activity.tvFansNum get() = findViewById<TextView>(R.id.tvFansNum)
val Activity.tvChat get() = findViewById<TextView>(R.id.tvChat)
/**
 * tabLayout and viewPager reuse ids found in other layouts. findViewById returns the first view
 * with the id in this activity's tree.
 */
val Activity.tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)
val Activity.viewPager get() = findViewById<ViewPager>(R.id.viewPager)
val Activity.rvReward get() = findViewById<RecyclerView>(R.id.rvReward)
val Activity.loadingView get() = findViewById<ProgressBar>(R.id.loadingView)
