/*
 * Asks a repository whether a user id is activated, runs the call on the IO scheduler and posts
 * the reply on the main thread to a LiveData made fresh for each call.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.responce.BooleanResponse
import com.obrovan.fasele3lany.repository.CheckActivationRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FragmentSplashViewModel @Inject constructor(
    private val checkActivationRepo: CheckActivationRepo
) :
    BaseViewModel() {

    /**
     * Replaced on every checkActivation call, so observe it after calling. Each call's answer
     * reaches only its own instance.
     */
    var checkActivationLiveData = MutableLiveData<BooleanResponse>()
    fun checkActivation(userId: String) {
        val liveData = MutableLiveData<BooleanResponse>()
        checkActivationLiveData = liveData

        // The subscription is kept in the composite from getCompositeSubscription().
        getCompositeSubscription().add(
            checkActivationRepo.checkActivationFun(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(it)
                }, {
                    // On failure the answer is built here with result false and error true, and
                    // the throwable itself is not passed on.
                    val response = BooleanResponse()
                    response.result = false
                    response.error = true
                    liveData.postValue(response)
                })
        )
    }

}
