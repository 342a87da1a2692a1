/*
 * Fetches a video object and media content for the player screen and posts a watch-list request,
 * each through its own injected repository. Every method swaps in a fresh LiveData, then
 * subscribes with the repository call on the IO scheduler and the callbacks on the main thread. It
 * adds the subscription to the composite from getCompositeSubscription(). A reply is posted as is,
 * while a failure posts a default-constructed response, so the throwable never reaches observers.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.MediaContentResponse
import com.obrovan.fasele3lany.models.responce.VideoObjectResponse
import com.obrovan.fasele3lany.models.responce._GeneralResponce
import com.obrovan.fasele3lany.repository.GetMediaContentRepo
import com.obrovan.fasele3lany.repository.GetVedioObjectRepo
import com.obrovan.fasele3lany.repository.PostWatchListRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject


/**
 * Each method replaces its LiveData before subscribing. A screen must read the property again
 * after calling to observe that call's result, because observers on an old instance get at most
 * the older call's reply.
 */
class FragmentPlayerViewModel
@Inject
constructor(
    private val getVedioObjectRepo: GetVedioObjectRepo,
    private val postWatchListRepo: PostWatchListRepo,
    private val getMediaContentRepo: GetMediaContentRepo
) :
    BaseViewModel() {


    // Each of these starts as a LiveData that never gets a value, since every method replaces it
    // before subscribing, and they are var for that reason.
    var getVideoObjectLiveData = MutableLiveData<VideoObjectResponse>()
    var postWatchListLiveData = MutableLiveData<_GeneralResponce>()
    var getMediaContentLiveData = MutableLiveData<MediaContentResponse>()

    fun getVideoStream(videoId: String, userId: String) {
        // Each reply lands on its own call's instance, so a late reply from an earlier call never
        // reaches the observers of a later one.
        val liveData = MutableLiveData<VideoObjectResponse>()
        getVideoObjectLiveData = liveData
        getCompositeSubscription().add(
            getVedioObjectRepo.getVideoObjectFun(videoId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // postValue queues the value for the main thread, so if two are posted before
                    // it runs, only the later one is delivered.
                    liveData.postValue(it)
                }, {

                    // Observers must tell this failure apart from a real reply by its fields,
                    // since nothing of the error is kept.
                    val response = VideoObjectResponse()

                    liveData.postValue(response)
                })
        )

    }

    fun getMediaContent(mediaContent: String) {
        // No local is captured here, unlike in getVideoStream: the callbacks read this property
        // when the reply arrives, so the reply posts to whichever instance the property holds
        // then.
        getMediaContentLiveData = MutableLiveData()
        getCompositeSubscription().add(
            getMediaContentRepo.getMediaContentFun(mediaContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getMediaContentLiveData.postValue(it)
                }, {

                    val response = MediaContentResponse()
                    getMediaContentLiveData.postValue(response)
                })
        )

    }

    fun postWatchList(generalRequest: _GeneralRequest) {
        postWatchListLiveData = MutableLiveData()
        getCompositeSubscription().add(
            postWatchListRepo.postWatchListFun(generalRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    postWatchListLiveData.postValue(it)
                }, {

                    // As in the other methods, a failed post yields a default-constructed response
                    // that holds nothing of the error.
                    val response = _GeneralResponce()

                    postWatchListLiveData.postValue(response)
                })
        )

    }

}
