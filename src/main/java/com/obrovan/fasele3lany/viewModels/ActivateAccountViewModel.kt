/*
 * Sends an account-activation request through ActivateAccountRepo on an IO thread and publishes
 * the outcome on activateLiveData. Any failure is turned into a response that carries a fixed
 * error message.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.ActivateAccountResponse
import com.obrovan.fasele3lany.repository.ActivateAccountRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class ActivateAccountViewModel @Inject constructor(private var activateRepo: ActivateAccountRepo) : BaseViewModel() {
    var activateLiveData = MutableLiveData<ActivateAccountResponse>()
    fun activateAccount(generalRequest: _GeneralRequest) {
        // Each call creates a fresh LiveData, so the UI must observe activateLiveData after
        // calling this method, not before.
        activateLiveData = MutableLiveData()
        compositeSubscription.add(
                activateRepo.activateAccount(generalRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            activateLiveData.postValue(it)
                        }, {
                            // Failures post a response with a null first field instead of an
                            // error, so observers get a value on both paths.
                            activateLiveData.postValue(ActivateAccountResponse(null, "حدث خطأ ، يرجى المحاولة مرة أخرى"))
                        })
        )
    }
}
