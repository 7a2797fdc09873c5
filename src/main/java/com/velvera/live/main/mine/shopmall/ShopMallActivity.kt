/*
 * Shows the shop screen: the user's money value, a grid of goods from the view model, and entry
 * points to the points detail, rules, clock-in and exchange-record screens. onCreate registers the
 * activity with the default EventBus and onDestroy unregisters it, so the ExchangeEvent subscriber
 * only receives events while the activity exists. Goods reach the adapter through the goodsList
 * observer after requestGoodsList is called.
 */
package com.velvera.live.main.mine.shopmall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.getDimen
import com.velvera.base.widget.MediaGridInset
import com.velvera.live.R
import com.velvera.live.entity.ShopMall
import com.velvera.live.entity.User
import com.velvera.live.event.ExchangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopMallActivity : BaseStatefulActivity<ShopMallViewModel>() {
    private val shopMallAdapter by lazy { ShopMallAdapter() }
    private val context by lazy { this }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_mall)
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.tvJiFen).let {
            it.text = User.INSTANCE.userInfo?.money.toString() +""
        }
        val shopList = findViewById<RecyclerView>(R.id.shopList)
        shopList.adapter = shopMallAdapter
        // Added once in onCreate. RecyclerView keeps every added decoration, so adding it again
        // would apply the spacing twice.
        findViewById<RecyclerView>(R.id.shopList).addItemDecoration(
            MediaGridInset(3, getDimen(R.dimen.dp8), true)
        )
        viewModel.apply {
            // This observer is bound to the activity's lifecycle.
            goodsList.observe(this@ShopMallActivity) {
                shopMallAdapter.setData(it as ArrayList<ShopMall>)
            }
        }
        viewModel.requestGoodsList()
        // The view that addTextMenu returns is cast to TextView so its text color can be set. The
        // cast throws if that view is not a TextView.
        getTitleBar().addTextMenu(getString(R.string.integralDetail), R.color.transparent,14) {
            IntegralActivity.start(it.context)
        }.also { view ->
            (view as TextView).setTextColor(resources.getColor(R.color._0D0D0D))
        }
        // The rule icon, rule description and my-exchange row open ShopRuleDialog, ClockInDialog
        // and ExchangeActivity in turn, each with the tapped view's context.
        findViewById<ImageView>(R.id.ivRule).setOnClickListener { ShopRuleDialog.Companion.show(it.context)}
        findViewById<TextView>(R.id.ivRuleDesc).setOnClickListener { ClockInDialog.show(it.context)}
        findViewById<LinearLayout>(R.id.myExchange).setOnClickListener { ExchangeActivity.start(it.context)}
    }

    /**
     * Matches the register call in onCreate. EventBus keeps a reference to every registered
     * subscriber, so without this call the destroyed activity stays reachable.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun test(event: ExchangeEvent) {
    }


    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, ShopMallActivity::class.java))
        }
    }
}
