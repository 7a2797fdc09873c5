package com.velvera.live.utils

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.velvera.base.util.getColor
import com.velvera.base.util.inflate
import com.velvera.base.util.invisible
import com.velvera.base.util.visible
import com.velvera.live.R
import java.util.Random

/**
 * A tab with two labels, a 14sp grey one shown when idle and a 21sp bold dark one shown when
 * selected (see selectTab / unSelectTab).
 */
fun TabLayout.newTab(title: String): TabLayout.Tab {
    val view = inflate(R.layout.item_scale_tab)
    view.findViewById<TextView>(R.id.tvName).apply {
        text = title
        textSize = 14f
        typeface = Typeface.DEFAULT
        setTextColor(getColor(R.color._878787))
    }
    view.findViewById<TextView>(R.id.tvNameSelected).apply {
        text = title
        textSize = 21f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(getColor(R.color._0D0D0D))
    }
    // Both labels sit in one custom view, and selectTab and unSelectTab switch which one shows.
    return newTab().setCustomView(view)
}

fun TabLayout.Tab?.selectTab() {
    // Invisible, not gone, so the hidden label still takes layout space.
    this?.customView?.findViewById<TextView>(R.id.tvName).invisible()
    this?.customView?.findViewById<TextView>(R.id.tvNameSelected).visible()
}

fun TabLayout.Tab?.unSelectTab() {
    this?.customView?.findViewById<TextView>(R.id.tvName).visible()
    this?.customView?.findViewById<TextView>(R.id.tvNameSelected).invisible()
}

/**
 * One generator shared by randomTo. Example: randomTo(3, 6) gives 3, 4 or 5.
 */
private val random = Random()

/** A random number from from (inclusive) to to (exclusive); from when the range is empty. */
fun randomTo(from: Int, to: Int): Int = if (to <= from) from else from + random.nextInt(to - from)
