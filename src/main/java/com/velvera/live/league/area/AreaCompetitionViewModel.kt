/*
 * Fetches area, country and competition lists through `Model` and publishes each into its own
 * LiveData for the screen to observe. Each request passes this view model to `RequestListener`,
 * and its result is written with `value =` on the observing thread.
 */
package com.velvera.live.league.area

import androidx.lifecycle.MutableLiveData
import com.velvera.base.net.RequestListener
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import com.velvera.live.entity.Area
import com.velvera.live.entity.Country
import com.velvera.live.entity.League

class AreaCompetitionViewModel : BaseViewModel<Model>() {
    override fun createModel(): Model = Model

    val area: MutableLiveData<List<Area>> by lazy {
        MutableLiveData<List<Area>>()
    }
    val countries: MutableLiveData<List<Country>> by lazy {
        MutableLiveData<List<Country>>()
    }
    val competitions: MutableLiveData<List<League>> by lazy {
        MutableLiveData<List<League>>()
    }


    fun getAreaList(type: Int?) {
        // A failure posts null, so observers see a cleared list.
        model.getAreaList(type).subscribe(object : RequestListener<List<Area>>(this) {
            override fun onFail(e: Throwable) {
                area.value = null
            }

            override fun onSuccess(result: List<Area>?) {
                area.value = result
            }

        })
    }

    fun getAreaCountry(type: Int?, id: String?) {
        model.getAreaCountry(type, id).subscribe(object : RequestListener<List<Country>>(this) {
            // A failure posts nothing, so `countries` keeps its last value and observers are not
            // called.
            override fun onFail(e: Throwable) {

            }

            override fun onSuccess(result: List<Country>?) {
                countries.value = result
            }

        })
    }

    /**
     * `competitionId` defaults to null, so the fragment's two-argument call asks for the whole
     * area.
     */
    fun getAreaCompetition(type: Int?, id: String?, competitionId: String? = null) {
        model.getAreaCompetition(type, id, competitionId)
            .subscribe(object : RequestListener<List<League>>(this) {
                // As with countries, a failure leaves `competitions` unchanged, so the fragment
                // never attaches its competition child.
                override fun onFail(e: Throwable) {

                }

                override fun onSuccess(result: List<League>?) {
                    competitions.value = result
                }

            })
    }
}
