package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.LoginResponseResponse
import com.obrovan.fasele3lany.repository.SignUpRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FragmentSignUpViewModel @Inject constructor(private val signUpRepo: SignUpRepo) : BaseViewModel() {
    var signUpLiveData = MutableLiveData<LoginResponseResponse>()

    fun signUp(generalRequest: _GeneralRequest) {
        // Each call swaps in a new LiveData, so observe it after calling; its answer reaches only it.
        val liveData = MutableLiveData<LoginResponseResponse>()
        signUpLiveData = liveData
        compositeSubscription.add(
            signUpRepo.signUpFun(generalRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    liveData.postValue(it)
                }, {
                    // The sign-up screen shows the message of a failed response, so the fallback
                    // carries one.
                    liveData.postValue(LoginResponseResponse(null, "حدث خطأ ، يرجى المحاولة مرة أخرى", 2, null))
                })
        )
    }
}
