/*
 * Backs the movie details screen with eight independent network calls: media content, loading and
 * adding comments, recommendations, the video stream object, posting to the watch list, and
 * subscribing or unsubscribing. Every method follows the same pattern. It swaps in a fresh
 * MutableLiveData, runs the repository call on the RxJava IO scheduler and switches to the Android
 * main thread. It then posts either the server result or a fallback object built when the call
 * fails. Each resulting Disposable is added to compositeSubscription from BaseViewModel. Because a
 * method replaces its field every time it runs, the screen has to call the method first and then
 * observe the field it just reset.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.BooleanResponse
import com.obrovan.fasele3lany.models.responce.CommentsResponse
import com.obrovan.fasele3lany.models.responce.MediaContentResponse
import com.obrovan.fasele3lany.models.responce.MessageResponse
import com.obrovan.fasele3lany.models.responce.RecommendedResponse
import com.obrovan.fasele3lany.models.responce.VideoObjectResponse
import com.obrovan.fasele3lany.models.responce._GeneralResponce
import com.obrovan.fasele3lany.repository.AddCommentRepo
import com.obrovan.fasele3lany.repository.CommentsRepo
import com.obrovan.fasele3lany.repository.GetMediaContentRepo
import com.obrovan.fasele3lany.repository.GetVedioObjectRepo
import com.obrovan.fasele3lany.repository.PostWatchListRepo
import com.obrovan.fasele3lany.repository.RecommendedRepo
import com.obrovan.fasele3lany.repository.SubscriptionRepo
import com.obrovan.fasele3lany.repository.UnSubscriptionRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject


/**
 * Repositories arrive through constructor injection, and each one serves exactly one method and
 * one LiveData field below.
 */
class FragmentMovieDetailsViewModel @Inject constructor(private val getMediaContentRepo: GetMediaContentRepo,
                                                        private val addCommentRepo: AddCommentRepo,
                                                        private val recommendedRepo: RecommendedRepo,
                                                        private val commentsRepo: CommentsRepo,
                                                        private val getVedioObjectRepo: GetVedioObjectRepo,
                                                        private val postWatchListRepo: PostWatchListRepo,
                                                        private val subscriptionRepo: SubscriptionRepo,
                                                        private val unSubscriptionRepo: UnSubscriptionRepo) : BaseViewModel() {


    /**
     * These fields are var so each method can replace them. An observer attached to an earlier
     * instance receives nothing from later calls, so observing must happen after the matching
     * method is called.
     */
    var getMediaContentLiveData = MutableLiveData<MediaContentResponse>()
    var addCommentLiveData = MutableLiveData<MessageResponse>()
    var recommendedLiveData = MutableLiveData<RecommendedResponse>()
    var commentsLiveData = MutableLiveData<CommentsResponse>()
    var getVideoObjectLiveData = MutableLiveData<VideoObjectResponse>()
    var postWatchListLiveData = MutableLiveData<_GeneralResponce>()
    var subscriptionLiveData = MutableLiveData<BooleanResponse>()
    var unSubscriptionLiveData = MutableLiveData<BooleanResponse>()


    fun getMediaContent(mediaContent: String) {
        // Resetting here also drops any value kept from the previous call, so a new observer does
        // not see stale content before this request answers.
        getMediaContentLiveData = MutableLiveData()
        // The repository call runs on the IO scheduler and its result is delivered on the main
        // thread. The Disposable is kept in compositeSubscription alongside those of the other
        // calls.
        compositeSubscription.add(
            getMediaContentRepo.getMediaContentFun(mediaContent).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.getMediaContentLiveData.postValue(it)
                }, {
                    // On any error an empty MediaContentResponse is posted instead of the
                    // throwable. Observers never receive an exception and must treat missing
                    // content as the failure signal.
                    val responce = MediaContentResponse()

                    this.getMediaContentLiveData.postValue(responce)
                })
        )
    }

    fun addComment(generalRequest: _GeneralRequest) {
        addCommentLiveData = MutableLiveData()
        compositeSubscription.add(
            addCommentRepo.addComment(generalRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.addCommentLiveData.postValue(it)
                }, {
                    // Errors become a MessageResponse holding a fixed user-facing error text. The
                    // screen can then read the message the same way for success and failure.
                    val responce = MessageResponse("حدث خطأ ، يرجى المحاولة مرة أخرى")

                    this.addCommentLiveData.postValue(responce)
                })
        )
    }

    fun getRecommended(contentId: String) {
        recommendedLiveData = MutableLiveData()
        compositeSubscription.add(
            recommendedRepo.getRecommendedFun(contentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.recommendedLiveData.postValue(it)
                }, {
                    // A default RecommendedResponse stands for failure, so observers receive the
                    // same type as on success rather than an error.
                    val responce = RecommendedResponse()
                    this.recommendedLiveData.postValue(responce)
                })
        )
    }

    fun getComments(contentId: String) {
        commentsLiveData = MutableLiveData()
        compositeSubscription.add(
            commentsRepo.getComments(contentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.commentsLiveData.postValue(it)
                }, {
                    // Failure yields a CommentsResponse with null as its first argument and the
                    // same fixed error text that addComment uses.
                    val responce = CommentsResponse(null, "حدث خطأ ، يرجى المحاولة مرة أخرى")
                    this.commentsLiveData.postValue(responce)
                })
        )
    }

    /**
     * Both ids go to the repository in one call. The result, or an empty VideoObjectResponse on
     * error, goes to getVideoObjectLiveData.
     */
    fun getVideoStream(videoId: String, userId: String) {
        getVideoObjectLiveData = MutableLiveData()
        compositeSubscription.add(
            getVedioObjectRepo.getVideoObjectFun(videoId, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.getVideoObjectLiveData.postValue(it)
                }, {
                    val responce = VideoObjectResponse()
                    this.getVideoObjectLiveData.postValue(responce)
                })
        )
    }

    fun postWatchList(generalRequest: _GeneralRequest) {
        postWatchListLiveData = MutableLiveData()
        compositeSubscription.add(
            postWatchListRepo.postWatchListFun(generalRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.postWatchListLiveData.postValue(it)
                }, {
                    // A default _GeneralResponce instance is what observers receive when the
                    // watch-list post fails.
                    val responce = _GeneralResponce()
                    this.postWatchListLiveData.postValue(responce)
                })
        )
    }

    /**
     * subscriptionNow and unSubscriptionNow mirror each other, each with its own repository and
     * LiveData. On error both post a default BooleanResponse.
     */
    fun subscriptionNow(generalRequest: _GeneralRequest){
        subscriptionLiveData = MutableLiveData()
        compositeSubscription.add(
            subscriptionRepo.subscriptionFun(generalRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    subscriptionLiveData.postValue(it)
                }, {
                    val responce = BooleanResponse()
                    this.subscriptionLiveData.postValue(responce)
                })
        )
    }

    fun unSubscriptionNow(generalRequest: _GeneralRequest){
        unSubscriptionLiveData = MutableLiveData()
        compositeSubscription.add(
            unSubscriptionRepo.unSubscriptionFun(generalRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    unSubscriptionLiveData.postValue(it)
                }, {
                    val responce = BooleanResponse()
                    this.unSubscriptionLiveData.postValue(responce)
                })
        )
    }

}
