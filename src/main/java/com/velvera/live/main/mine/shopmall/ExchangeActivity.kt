/*
 * Shows the user's exchange records in a list. onCreate attaches ExchangeAdapter to the
 * RecyclerView, subscribes to the view model's exchangeList so each emitted list replaces the
 * adapter's data, and then asks the view model to load it. Taps on a row's QQ or address button
 * both open AddressActivity.
 */
package com.velvera.live.main.mine.shopmall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.live.R
import com.velvera.live.entity.ExchangeDetail

class ExchangeActivity : BaseStatefulActivity<ExchangeViewModel>() {

    private val exchangeAdapter by lazy { ExchangeAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange)

        val tvExchange = findViewById<RecyclerView>(R.id.tvExchange)
        tvExchange.adapter = exchangeAdapter

        viewModel.apply {
            // The observer is bound to this activity's lifecycle.
            exchangeList.observe(this@ExchangeActivity) {
                exchangeAdapter.setData(it as ArrayList<ExchangeDetail>)
            }
        }
        // Runs after the observer is attached, so a list posted by this request is delivered to
        // the adapter.
        viewModel.requestExchangeList()
        exchangeAdapter.setOnItemChildClickListener { view, position ->
            val mall = exchangeAdapter.getData()[position]
            when (view.id) {
                // Either button id reaches the same branch; any other child view id does nothing.
                R.id.buttonQQ,
                R.id.buttonAddress -> AddressActivity.start(view.context)
            }
        }
    }

    companion object {
        /**
         * A null context is skipped, so no activity starts.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, ExchangeActivity::class.java))
        }
    }
}
