/*
 * Shows a list of image urls from the intent in a horizontal pager on a black background, with an
 * "n/total" label near the bottom. The static start method packs the list and the start index into
 * the extras that onCreate reads. Each page is a plain ImageView that ImageLoader fills when it is
 * bound, and tapping a page finishes the activity. The label is written once after the first jump,
 * then by the page-change callback.
 */
package com.solrenor.lib.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.im.AppContext
import app.media.ImageLoader

/**
 * Full-screen pictures to swipe through, opened at one of them; "n/total" shows the position and
 * a tap closes the pager.
 */
class PhotoPagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so the pager has no pages and the label reads
        // "1/0".
        val urls = intent.getStringArrayListExtra("urls") ?: arrayListOf()
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val pager = ViewPager2(this)
        val indicator = TextView(this)
        indicator.setTextColor(Color.WHITE)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = urls.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // Every page closes the activity, so the listener is set once when the holder is
                // created, not on each bind.
                image.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                ImageLoader.displayImage(urls[position], holder.itemView as ImageView)
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions start at 0, so the first of 5 pages reads "1/5".
                indicator.text = "${position + 1}/${urls.size}"
            }
        })
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        // 24dp turned into pixels; at density 3.0 this is 72 px.
        lp.bottomMargin = (24 * resources.displayMetrics.density).toInt()
        root.addView(indicator, lp)
        setContentView(root)
        // Jumps without animation; ViewPager2 clamps an index that is out of range to the valid
        // pages.
        pager.setCurrentItem(intent.getIntExtra("index", 0), false)
        // Set directly because onPageSelected may not have run yet for the starting page;
        // currentItem gives the index after clamping.
        indicator.text = "${pager.currentItem + 1}/${urls.size}"
    }

    companion object {
        @JvmStatic
        fun start(urls: List<String>, index: Int) {
            val context = AppContext.getContext()
            val intent = Intent(context, PhotoPagerActivity::class.java)
            // Copied into an ArrayList because putStringArrayListExtra takes only that type.
            intent.putStringArrayListExtra("urls", ArrayList(urls))
            intent.putExtra("index", index)
            // The application context has no task of its own, so NEW_TASK is needed to start an
            // activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
