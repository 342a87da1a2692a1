/*
 * Sends a password-reset request through RequestResetRepo on the io scheduler and posts the reply
 * on the main thread into the LiveData that getRequestResetPasswoedLiveData returns. A failure
 * becomes a BooleanResponse marked as an error rather than an exception. Each subscription joins
 * the base class's CompositeDisposable, so clearing the view model drops any pending request.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.BooleanResponse
import com.obrovan.fasele3lany.repository.RequestResetRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FragmentResetPassowrdViewModel @Inject constructor(private val requestResetRepo: RequestResetRepo) : BaseViewModel() {
    private var requestResetPasswoedLiveData = MutableLiveData<BooleanResponse>()

    fun getRequestResetPasswoedLiveData() = requestResetPasswoedLiveData

    fun requestResetPassword(generalRequest: _GeneralRequest) {
        // Each call swaps in a new LiveData, so observe it after calling; its answer reaches only it.
        val liveData = MutableLiveData<BooleanResponse>()
        requestResetPasswoedLiveData = liveData
        compositeSubscription.add(
            requestResetRepo.requestResetPasswordFun(generalRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(it)
                }, {
                    // Any failure becomes a reply with a fixed error message and its error flag
                    // set, so observers always get a value.
                    val response = BooleanResponse(false, "حدث خطأ ، يرجى المحاولة مرة أخرى", 2, null)
                    response.error = true
                    liveData.postValue(response)
                })
        )
    }
}
