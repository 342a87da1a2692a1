/*
 * Loads the reviews for a content id and submits a new review through two injected repositories,
 * running each call on the IO scheduler and its callbacks on the main thread. Each method replaces
 * its LiveData before subscribing. The callbacks read the property when the reply arrives, so the
 * reply posts to whichever instance the property holds then.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.GetReviewsResponse
import com.obrovan.fasele3lany.models.responce.MessageResponse
import com.obrovan.fasele3lany.repository.GetReviewsRepo
import com.obrovan.fasele3lany.repository.PostReviewRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class ReviewsViewModel @Inject constructor(
    private val addReviewRepo: PostReviewRepo,
    private val reviewsRepo: GetReviewsRepo
) :
    BaseViewModel() {


    /**
     * Both start as LiveData that never get a value, so a screen must read the property again
     * after each call.
     */
    var addReviewLiveData = MutableLiveData<MessageResponse>()
    var reviewsLiveData = MutableLiveData<GetReviewsResponse>()

    fun getReviews(contentId: String) {
        reviewsLiveData = MutableLiveData()
        getCompositeSubscription().add(
            reviewsRepo.getReviewsFun(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    reviewsLiveData.postValue(it)
                }, {

                    // A failed load posts a default-constructed response that carries nothing of
                    // the error.
                    val response = GetReviewsResponse()

                    reviewsLiveData.postValue(response)
                })
        )
    }

    fun addReview(generalRequest: _GeneralRequest) {

        addReviewLiveData = MutableLiveData()

        getCompositeSubscription().add(
            addReviewRepo.postReviewFun(generalRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    addReviewLiveData.postValue(it)
                }, {

                    // A failed submit posts a MessageResponse built here from a fixed Arabic
                    // message, 2 and null, the same message and number that the membership view
                    // model uses on failure.
                    val response = MessageResponse(
                        "حدث خطأ ، يرجى المحاولة مرة أخرى",
                        2,
                        null
                    )

                    addReviewLiveData.postValue(response)
                })
        )


    }

}
