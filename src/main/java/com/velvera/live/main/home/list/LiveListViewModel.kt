/*
 * Wraps Model.getRecommend for one category; a null reply becomes an empty list, so a null in data
 * can only mean a failed request.
 */
package com.velvera.live.main.home.list

import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.Live

/** Loads the lives of one category; data holds null after a failure. */
class LiveListViewModel : BaseViewModel<Model>() {
    val data = MutableLiveData<List<Live>?>()

    override fun createModel(): Model = Model

    fun getLives(categoryId: Int?) {
        model.getRecommend(categoryId).subscribe(object : RequestListener<List<Live>>() {
            override fun onSuccess(t: List<Live>?) {
                data.value = t ?: emptyList()
            }

            override fun onFail(e: Throwable?) {
                data.value = null
            }
        })
    }
}
