/*
 * Shows the points detail list. onCreate attaches IntegralAdapter to the RecyclerView and observes
 * the view model's integralList, so each emitted list replaces the adapter's data. It then asks
 * the view model to load the list.
 */
package com.velvera.live.main.mine.shopmall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.live.R
import com.velvera.live.entity.IntegralDetail

class IntegralActivity : BaseStatefulActivity<IntegralViewModel>() {

    private val integralAdapter by lazy { IntegralAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral)
        val tvIntegral = findViewById<RecyclerView>(R.id.tvIntegral)
        tvIntegral.adapter = integralAdapter

        viewModel.apply {
            // Bound to this activity's lifecycle, so it is removed when the activity is destroyed.
            integralList.observe(this@IntegralActivity) {
                integralAdapter.setData(it as ArrayList<IntegralDetail>)
            }
        }
        // Called after the observer is attached, so the loaded list reaches the adapter.
        viewModel.requestIntegralList()

    }

    companion object {
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, IntegralActivity::class.java))
        }
    }
}
