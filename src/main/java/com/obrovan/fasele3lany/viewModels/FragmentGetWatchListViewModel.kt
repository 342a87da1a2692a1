/*
 * Loads a user's watched list and deletes all of a user's favorites through two repositories. Each
 * call runs on an IO thread and its result is observed on the main thread. Every call replaces its
 * LiveData before subscribing, so the screen should observe the property after calling. The
 * subscription is added to compositeSubscription from BaseViewModel.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.responce.MessageResponse
import com.obrovan.fasele3lany.models.responce.RecommendedResponse
import com.obrovan.fasele3lany.repository.DeleteAllFavoritesRepo
import com.obrovan.fasele3lany.repository.GetWatchedListRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FragmentGetWatchListViewModel @Inject constructor(private val getWatchedListRepo: GetWatchedListRepo, private val deleteAllFavoritesRepo: DeleteAllFavoritesRepo) : BaseViewModel() {

    var getWatchedListLiveData = MutableLiveData<RecommendedResponse>()
    var deleteAllFavoritesLiveData = MutableLiveData<MessageResponse>()

    fun getMyWatchedList(userId: String) {
        // The LiveData is replaced on each call. The success and failure handlers read this
        // property when they run, so they post to whichever instance is current at that moment.
        getWatchedListLiveData = MutableLiveData()
        compositeSubscription.add(
                getWatchedListRepo.getWatchedListFun(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            getWatchedListLiveData.postValue(it)
                        }, {
                            // A failed load posts an empty RecommendedResponse rather than an
                            // error.
                            getWatchedListLiveData.postValue(RecommendedResponse())
                        })
        )
    }
    fun deleteAllFavorites(userId: String) {
        deleteAllFavoritesLiveData = MutableLiveData()
        compositeSubscription.add(
                deleteAllFavoritesRepo.deleteAllFavorites(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            deleteAllFavoritesLiveData.postValue(it)
                        }, {
                            // Delete failures become a MessageResponse that holds a fixed error
                            // message.
                            deleteAllFavoritesLiveData.postValue(MessageResponse("حدث خطأ ، يرجى المحاولة مرة أخرى"))
                        })
        )
    }
}
