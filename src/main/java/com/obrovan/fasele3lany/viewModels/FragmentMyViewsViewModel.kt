package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.responce.GetReviewsResponse
import com.obrovan.fasele3lany.repository.GetMyReviewsRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FragmentMyViewsViewModel @Inject constructor(private val getMyReviewsRepo: GetMyReviewsRepo) : BaseViewModel() {
    private var getReviewsLiveData = MutableLiveData<GetReviewsResponse>()

    fun getGetReviewsLiveData() = getReviewsLiveData

    fun getReviews(userId: String) {
        // Each call swaps in a new LiveData, so observe it after calling.
        getReviewsLiveData = MutableLiveData()
        compositeSubscription.add(
            getMyReviewsRepo.getMyReviewsFun(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getReviewsLiveData.postValue(it)
                }, {
                    // An empty response stands for any failure; the screen shows its empty state.
                    getReviewsLiveData.postValue(GetReviewsResponse())
                })
        )
    }
}
