/*
 * Loads a content page and a main category's sub-categories through two injected repositories.
 * Each request runs on Rx io threads and answers on the main thread. Each answer goes into a
 * LiveData field that its method replaces before subscribing. Every subscription is added to
 * compositeSubscription from BaseViewModel.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.GetContentPageResponse
import com.obrovan.fasele3lany.models.responce.MainSubCategoriesResponse
import com.obrovan.fasele3lany.repository.GetContentPageRepo
import com.obrovan.fasele3lany.repository.GetMainSubCategoriesPageRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FragmentShowMoreViewModel @Inject constructor(
    private val getContentPageRepo: GetContentPageRepo,
    private val getMainSubCategoriesPageRepo: GetMainSubCategoriesPageRepo
) : BaseViewModel() {
    var contentPageLiveData = MutableLiveData<GetContentPageResponse>()
    var subCategoriesLiveData = MutableLiveData<MainSubCategoriesResponse>()

    fun getContentPage(generalRequest: _GeneralRequest) {
        // Each call swaps in a new LiveData, so observe it after calling.
        contentPageLiveData = MutableLiveData()
        compositeSubscription.add(
            getContentPageRepo.getContentPageFun(generalRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    contentPageLiveData.postValue(it)
                }, {
                    // A failure posts a default-constructed response instead of nothing, so an
                    // observer also hears from a failed call and can show an empty screen.
                    contentPageLiveData.postValue(GetContentPageResponse())
                })
        )
    }

    fun getSubCategories(categoryMainId: Int) {
        // Like getContentPage, this swaps in a new LiveData on every call. Observers attached
        // before the call keep watching the old one and get nothing from it.
        subCategoriesLiveData = MutableLiveData()
        compositeSubscription.add(
            getMainSubCategoriesPageRepo.getMainSubCategoriesPageFun(categoryMainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    subCategoriesLiveData.postValue(it)
                }, {
                    subCategoriesLiveData.postValue(MainSubCategoriesResponse())
                })
        )
    }
}
