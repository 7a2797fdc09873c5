/*
 * Runs an ad overlay that counts down once per StopWatch tick and hides itself when the count runs
 * out. setTime sets the start value and the threshold dao, then starts the timer. Each onTick
 * shows the remaining seconds and decrements adTime. The small time card is visible only while the
 * remaining count is at or below dao. All four constructors inflate item_ad and bind the same
 * three child views.
 */
package com.velvera.live.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView

import com.velvera.base.util.StopWatch
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.util.visible
import com.velvera.live.R

class AdLayout : RelativeLayout, StopWatch.View{
    var adImageView: ImageView? = null
    var adTimeView: TextView? = null
    var cvTimeView: CardView? = null
    /**
     * The number of seconds left; onTick lowers it by one per tick.
     */
    var adTime = 0
        get
        set
    /**
     * The threshold at or below which cvTimeView is shown.
     */
    var dao = 10
    /**
     * Created on first use, with this view receiving its onTick callbacks.
     */
    private val timer by lazy {
        StopWatch(this)
    }

    constructor(context: Context) : super(context) {
        val inflate = inflate(context, R.layout.item_ad, this)
        adImageView = inflate.findViewById(R.id.imgAd)
        adTimeView = inflate.findViewById(R.id.tvTime)
        cvTimeView = inflate.findViewById(R.id.cvTime)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflate = inflate(context, R.layout.item_ad, this)
        adImageView = inflate.findViewById(R.id.imgAd)
        adTimeView = inflate.findViewById(R.id.tvTime)
        cvTimeView = inflate.findViewById(R.id.cvTime)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflate = inflate(context, R.layout.item_ad, this)
        adImageView = inflate.findViewById(R.id.imgAd)
        adTimeView = inflate.findViewById(R.id.tvTime)
        cvTimeView = inflate.findViewById(R.id.cvTime)

    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        val inflate = inflate(context, R.layout.item_ad, this)
        adImageView = inflate.findViewById(R.id.imgAd)
        adTimeView = inflate.findViewById(R.id.tvTime)
        cvTimeView = inflate.findViewById(R.id.cvTime)

    }

    /**
     * Used both for early closing and when the countdown ends; cancelling the timer stops further
     * onTick calls from being handled.
     */
    fun dissmis() {
        gone()
        timer.cancel()
    }

    override fun onTick() {
        // Example: setTime(15, 10) displays 15 down to 1 over fifteen ticks, with the card
        // appearing when 10 is displayed. The tick after adTime reaches 0 dismisses the view.
        if (adTime <= 0) {
            dissmis()
        } else {
            if (adTime <= dao) {
                cvTimeView.visible()
            } else {
                cvTimeView.gone()
            }
            // The text is updated before the decrement, so it shows the value that was current at
            // this tick.
            adTimeView?.setText(adTime.toString() + "s")
            adTime--
        }
    }

    fun setAdImg(img: String) {
        adImageView?.load(img)
    }

    fun setTime(time: Int, dame: Int) {
        // Cancelling first keeps an earlier countdown from running alongside the new one when
        // setTime is called again.
        timer.cancel()
        adTime = time
        dao = dame
        adTimeView?.setText(adTime.toString() + "s")
        // The card starts hidden, even if time is already at or below dame, until the first tick
        // checks it.
        cvTimeView.gone()
        timer.start()
    }


}
