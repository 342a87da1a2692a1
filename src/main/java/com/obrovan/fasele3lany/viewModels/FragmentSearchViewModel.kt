/*
 * Runs a content search through GetContentSearchPageRepo on the io scheduler and delivers the page
 * on the main thread through searchLiveData. Each subscription sits in the base class's
 * CompositeDisposable, which clears it when the view model is cleared.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.GetContentPageResponse
import com.obrovan.fasele3lany.repository.GetContentSearchPageRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FragmentSearchViewModel @Inject constructor(private val getContentSearchPageRepo: GetContentSearchPageRepo) : BaseViewModel() {
    /**
     * Public and var, so callers can read it or replace it; search replaces it on every call.
     */
    var searchLiveData = MutableLiveData<GetContentPageResponse>()

    fun search(generalRequest: _GeneralRequest) {
        // Each call swaps in a new LiveData, so observe it after calling.
        searchLiveData = MutableLiveData()
        compositeSubscription.add(
            getContentSearchPageRepo.getContentSearchPageFun(generalRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    searchLiveData.postValue(it)
                }, {
                    // A failed search posts an empty GetContentPageResponse instead of an error.
                    searchLiveData.postValue(GetContentPageResponse())
                })
        )
    }
}
