/*
 * Draws a football pitch with two team lineups: the crest, name and formation fields come from an
 * inflated layout, and each player is added at runtime as a set of views inside the layout's `map`
 * ConstraintLayout. `onFinishInflate` must run before anything else, because it creates that
 * layout and caches its views. Until then the setters quietly do nothing. Player positions use a
 * 0–100 horizontal by 0–200 vertical grid that becomes constraint biases. Away players are
 * mirrored into the opposite half, and `clear` removes every player view so a new lineup can be
 * drawn.
 */
package com.velvera.live.widget

import android.content.Context
import android.graphics.Color
import android.os.Build.VERSION_CODES
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.velvera.base.util.load
import com.velvera.live.R
import com.velvera.live.entity.MatchFormation

/**
 * 足球赛场阵型布局
 */
class FootballFormationView : FrameLayout{

    /**
     * Null until `onFinishInflate` inflates the layout, so every view reference below is accessed
     * with safe calls.
     */
    private var formationView: View? = null

    private var imgHome: ImageView? = null
    private var imgAway: ImageView? = null

    private var tvHome: TextView? = null
    private var tvAway: TextView? = null

    private var tvHomeFomation: TextView? = null
    private var tvAwayFormation: TextView? = null

    /**
     * Width and height of each shirt icon, read from resources on first use.
     */
    private val clothSize by lazy { resources.getDimensionPixelSize(R.dimen.dp40) }
    private val colorShadow by lazy { Color.parseColor("#8c484848") }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * This four-argument constructor needs API 21, because `FrameLayout` only gains the
     * `defStyleRes` overload there.
     */
    @RequiresApi(VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout is inflated with `attachToRoot` false and then added explicitly, so it
        // becomes this frame's single child and `onMeasure` can size it.
        formationView = LayoutInflater.from(context).inflate(R.layout.layout_football_formation, this, false)
        addView(formationView)

        imgHome = formationView?.findViewById(R.id.imgHome)
        tvHome = formationView?.findViewById(R.id.tvHome)
        tvHomeFomation = formationView?.findViewById(R.id.tvHomeFormation)

        imgAway = formationView?.findViewById(R.id.imgAway)
        tvAway = formationView?.findViewById(R.id.tvAway)
        tvAwayFormation = formationView?.findViewById(R.id.tvAwayFormation)


        // Only in the layout editor: fills both sides with sample players so the preview shows a
        // full pitch.
        if (isInEditMode) {
            addHomePlayer("什琴斯尼", 1, 50, 10)
            addHomePlayer("弗拉博塔", 47, 20, 30)
            addHomePlayer("博努奇", 19, 40, 30)
            addHomePlayer("达尼洛", 13, 60, 30)
            addHomePlayer("鲁加尼", 24, 80, 30)
            addHomePlayer("达尼洛", 13, 40, 50)
            addHomePlayer("鲁加尼", 24, 60, 50)
            addHomePlayer("博努奇", 19, 30, 70)
            addHomePlayer("达尼洛", 13, 50, 70)
            addHomePlayer("鲁加尼", 24, 70, 70)
            addHomePlayer("达尼洛", 13, 50, 90)
            addAwayPlayer("福萨托", 63, 50, 10)
            addAwayPlayer("斯莫林", 6, 20, 30)
            addAwayPlayer("伊巴涅斯", 41, 40, 30)
            addAwayPlayer("法齐奥", 20, 60, 30)
            addAwayPlayer("法齐奥", 20, 80, 30)
            addAwayPlayer("斯莫林", 6, 40, 50)
            addAwayPlayer("伊巴涅斯", 41, 60, 50)
            addAwayPlayer("斯莫林", 6, 30, 70)
            addAwayPlayer("斯莫林", 6, 50, 70)
            addAwayPlayer("法齐奥", 20, 70, 70)
            addAwayPlayer("伊巴涅斯", 41, 50, 90)
        }
    }

    /**
     * 加载主队队徽
     */
    fun loadHome(url: String?) {
        imgHome?.load(url)
    }

    /**
     * 加载客队队徽
     */
    fun loadAway(url: String?) {
        imgAway?.load(url)
    }

    /**
     * 设置主队名称
     */
    fun setHomeName(text: String?) {
        tvHome?.text = text
    }

    /**
     * 设置客队名称
     */
    fun setAwayName(text: String?) {
        tvAway?.text = text
    }

    /**
     * 设置主队阵型
     */
    fun setHomeFormation(text: String?) {
        tvHomeFomation?.text = text
    }

    /**
     * 设置客队阵型
     */
    fun setAwayFormation(text: String?) {
        tvAwayFormation?.text = text
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // 按 142:280 的宽高比计算高度
        val height = (width.toFloat() / 142 * 280).toInt()
        setMeasuredDimension(width, height)
        formationView?.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    /**
     * A null player is ignored. Otherwise its name, shirt number and grid position are forwarded
     * unchanged.
     */
    fun addHomePlayer(player: MatchFormation.Player?) {
        player?.let {
            addHomePlayer(player.name, player.shirtNumber, player.x, player.y)
        }
    }

    fun addHomePlayer(name: String?, number: Int, x: Int, y: Int) {
        addPlayer(name, number, R.mipmap.ic_football_formation_cloth_home_red, x, y)
    }

    /**
     * A null player is ignored. Otherwise the player is forwarded to the overload that mirrors
     * coordinates.
     */
    fun addAwayPlayer(player: MatchFormation.Player?) {
        player?.let {
            addAwayPlayer(player.name, player.shirtNumber, player.x, player.y)
        }
    }

    /**
     * Input uses the same grid as home players. For example, x=20, y=30 is placed at x=80, y=170.
     */
    fun addAwayPlayer(name: String?, number: Int, x: Int, y: Int) {
        // 客队坐标镜像到对面半场
        addPlayer(name, number, R.mipmap.ic_football_formation_cloth_away_lan, 100 - x, 200 - y)
    }

    /**
     * Builds up to four views that are chained by constraints: an invisible 1×1 anchor at the grid
     * point, a shirt centred on the anchor, the number centred on the shirt, and an optional name
     * below the shirt. The name view is skipped when the name is null or empty.
     */
    fun addPlayer(name: String?, number: Int, @DrawableRes clothRes: Int, x: Int, y: Int) {
        // View IDs are string hashes of all the arguments, so they depend only on the inputs.
        // Calling with identical arguments yields identical IDs.
        val centerId = "centerId${name}$number$clothRes$x$y".hashCode()
        val clothId = "clothId${name}$number$clothRes$x$y".hashCode()
        val numberId = "numberId${name}$number$clothRes$x$y".hashCode()
        val nameId = "nameId${name}$number$clothRes$x$y".hashCode()

        val din = ResourcesCompat.getFont(context, R.font.din)

        // 添加中心点view
        findViewById<ConstraintLayout>(R.id.map).addView(View(context).apply {
            id = centerId
        }, ConstraintLayout.LayoutParams(1, 1).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

            // The anchor is constrained to all four parent edges, so the biases place it
            // proportionally. For example, y=50 gives a vertical bias of 0.25, a quarter of the
            // way down the map.
            verticalBias = y / 200f
            horizontalBias = x / 100f
        })

        // 添加球服图标
        findViewById<ConstraintLayout>(R.id.map).addView(ImageView(context).apply {
            id = clothId
            setImageResource(clothRes)
        }, ConstraintLayout.LayoutParams(clothSize, clothSize).apply {
            startToStart = centerId
            endToEnd = centerId

            topToTop = centerId
            bottomToBottom = centerId
        })

        // 添加号码
        findViewById<ConstraintLayout>(R.id.map).addView(TextView(context).apply {
            id = numberId
            // Zero or negative numbers show an empty label on the shirt.
            text = if (number > 0) "$number" else ""
            textSize = 12f
            setTextColor(Color.WHITE)
            typeface = din
            setShadowLayer(3f, 0f, 1f, colorShadow)
        }, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = clothId
            endToEnd = clothId

            topToTop = clothId
            bottomToBottom = clothId
        })

        if (name.isNullOrEmpty()) return
        // 添加名字
        findViewById<ConstraintLayout>(R.id.map).addView(TextView(context).apply {
            id = nameId
            // Names longer than 7 characters are broken after the sixth. An 8-character name
            // becomes 6 characters, a newline, then 2. A 7-character name stays on one line.
            text = if (name.length > 7) "${name.substring(0, 6)}\n${name.substring(6)}" else name
            textSize = 8f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            setShadowLayer(3f, 0f, 1f, colorShadow)
        }, 0, ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = clothId
            endToEnd = clothId

            topToBottom = clothId
        })
    }

    /**
     * Removes every child of the map, including the anchors, so a new call to `addPlayer` starts
     * from an empty pitch. The crest, name and formation texts are untouched.
     */
    fun clear() {
        findViewById<ConstraintLayout>(R.id.map).removeAllViews()
    }
}
