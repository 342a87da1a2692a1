/*
 * Handles login and account-activation checks. Each call subscribes to a repository stream on an
 * IO thread and observes it on the main thread. It then posts either the result or a fallback
 * response to a LiveData created for that call. The handlers post to a captured local rather than
 * reading the property.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.BooleanResponse
import com.obrovan.fasele3lany.models.responce.LoginResponseResponse
import com.obrovan.fasele3lany.repository.CheckActivationRepo
import com.obrovan.fasele3lany.repository.LoginRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FragmentLoginViewModel @Inject constructor(private var loginRepo: LoginRepo, private var checkActivationRepo: CheckActivationRepo) : BaseViewModel() {
    var loginLiveData = MutableLiveData<LoginResponseResponse>()
    var checkActiviationLiveData = MutableLiveData<BooleanResponse>()
    fun login(generalRequest: _GeneralRequest) {
        // Each call swaps in a new LiveData, so observe it after calling; observers of the old
        // instance miss this result, and an earlier call's result reaches only its own instance.
        val liveData = MutableLiveData<LoginResponseResponse>()
        loginLiveData = liveData
        compositeSubscription.add(
                loginRepo.loginFun(generalRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            liveData.postValue(it)
                        }, {
                            // A failed login posts a default LoginResponseResponse, so observers
                            // see a value either way.
                            liveData.postValue(LoginResponseResponse())
                        })
        )
    }

    fun checkActivation(userId: String) {
        val liveData = MutableLiveData<BooleanResponse>()
        // This works the same way as login: observe checkActiviationLiveData after calling
        // checkActivation.
        checkActiviationLiveData = liveData
        compositeSubscription.add(
            checkActivationRepo.checkActivationFun(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            liveData.postValue(it)
                        }, {
                            // Failure posts result = false with error = true. The error flag is
                            // what marks the request itself as failed.
                            liveData.postValue(BooleanResponse(result = false, error = true))
                        })
        )
    }
}
