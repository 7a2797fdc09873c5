// The views of layout fragment_match_real_time that its callers use, looked up by id as kotlin-android-extensions did.
package kotlinx.android.synthetic.main.fragment_match_real_time

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvera.base.widget.LineProgressBar
import com.velvera.base.widget.PieChartView
import com.velvera.live.R
import kotlinx.android.synthetic.Views

/**
 * Every read runs Views.find anew and gives null without a view. A refresh callback arriving after
 * onDestroyView must check for null.
 */
val Fragment.refreshLayout get() = Views.find<SwipeRefreshLayout>(this, R.id.refreshLayout)
val Fragment.imgAd get() = Views.find<ImageView>(this, R.id.imgAd)
val Fragment.matchRealTime get() = Views.find<LinearLayout>(this, R.id.matchRealTime)
val Fragment.tvHome get() = Views.find<TextView>(this, R.id.tvHome)
val Fragment.tvVisit get() = Views.find<TextView>(this, R.id.tvVisit)
/**
 * Most statistics are a home text, a chart or bar, and a visit text. tvJiaoQiu, tvHuangPai and
 * tvHongPai have only the two texts.
 */
val Fragment.tvAttackHome get() = Views.find<TextView>(this, R.id.tvAttackHome)
val Fragment.pieAttack get() = Views.find<PieChartView>(this, R.id.pieAttack)
val Fragment.tvAttackVisit get() = Views.find<TextView>(this, R.id.tvAttackVisit)
val Fragment.tvDangerousAttackHome get() = Views.find<TextView>(this, R.id.tvDangerousAttackHome)
val Fragment.pieDangerousAttack get() = Views.find<PieChartView>(this, R.id.pieDangerousAttack)
val Fragment.tvDangerousAttackVisit get() = Views.find<TextView>(this, R.id.tvDangerousAttackVisit)
val Fragment.tvBallPossessionHome get() = Views.find<TextView>(this, R.id.tvBallPossessionHome)
val Fragment.pieBallPossession get() = Views.find<PieChartView>(this, R.id.pieBallPossession)
val Fragment.tvBallPossessionVisit get() = Views.find<TextView>(this, R.id.tvBallPossessionVisit)
val Fragment.tvJiaoQiuHome get() = Views.find<TextView>(this, R.id.tvJiaoQiuHome)
val Fragment.tvJiaoQiuVisit get() = Views.find<TextView>(this, R.id.tvJiaoQiuVisit)
val Fragment.tvHuangPaiHome get() = Views.find<TextView>(this, R.id.tvHuangPaiHome)
val Fragment.tvHuangPaiVisit get() = Views.find<TextView>(this, R.id.tvHuangPaiVisit)
val Fragment.tvHongPaiHome get() = Views.find<TextView>(this, R.id.tvHongPaiHome)
val Fragment.tvHongPaiVisit get() = Views.find<TextView>(this, R.id.tvHongPaiVisit)
val Fragment.tvSheZhengHome get() = Views.find<TextView>(this, R.id.tvSheZhengHome)
/**
 * lineSheZheng and lineShePian are LineProgressBars, not PieChartViews like the rows above.
 */
val Fragment.lineSheZheng get() = Views.find<LineProgressBar>(this, R.id.lineSheZheng)
val Fragment.tvSheZhengVisit get() = Views.find<TextView>(this, R.id.tvSheZhengVisit)
val Fragment.tvShePianHome get() = Views.find<TextView>(this, R.id.tvShePianHome)
val Fragment.lineShePian get() = Views.find<LineProgressBar>(this, R.id.lineShePian)
val Fragment.tvShePianVisit get() = Views.find<TextView>(this, R.id.tvShePianVisit)
/**
 * rvIcons shares its id with fragment_match_detail_team_football.
 */
val Fragment.rvIcons get() = Views.find<RecyclerView>(this, R.id.rvIcons)
val Fragment.rvData get() = Views.find<RecyclerView>(this, R.id.rvData)
val Fragment.expandButton get() = Views.find<LinearLayout>(this, R.id.expandButton)
val Fragment.tvExpand get() = Views.find<TextView>(this, R.id.tvExpand)
val Fragment.ivExpand get() = Views.find<ImageView>(this, R.id.ivExpand)
/**
 * radioGroup, left and right share ids with fragment_match_index_football.
 */
val Fragment.radioGroup get() = Views.find<RadioGroup>(this, R.id.radioGroup)
val Fragment.left get() = Views.find<RadioButton>(this, R.id.left)
val Fragment.right get() = Views.find<RadioButton>(this, R.id.right)
val Fragment.rvNews get() = Views.find<RecyclerView>(this, R.id.rvNews)
val Fragment.rvEvent get() = Views.find<RecyclerView>(this, R.id.rvEvent)
