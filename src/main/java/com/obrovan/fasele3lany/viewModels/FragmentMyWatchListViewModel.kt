/*
 * Loads a user's watched list and clears that user's history, each through its own repository and
 * LiveData field. Both methods reset their field, run the call on the IO scheduler and deliver on
 * the main thread. They keep the Disposable in compositeSubscription and post a fallback object on
 * error, so callers observe the field only after calling.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.responce.MessageResponse
import com.obrovan.fasele3lany.models.responce.RecommendedResponse
import com.obrovan.fasele3lany.repository.DeleteAllHistoryRepo
import com.obrovan.fasele3lany.repository.GetMyWatchedListRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class FragmentMyWatchListViewModel @Inject constructor(private val getMyWatchedListRepo: GetMyWatchedListRepo,
                                                       private val deleteAllHistoryRepo: DeleteAllHistoryRepo): BaseViewModel()
{

    /**
     * The watched list shares the response type used for recommendations on the movie details
     * screen.
     */
    var getMyWatchedListLiveData = MutableLiveData<RecommendedResponse>()
    var deleteAllHistoryLiveData = MutableLiveData<MessageResponse>()

    fun getMyWatchedList(userId: String){
        getMyWatchedListLiveData = MutableLiveData()
        compositeSubscription.add(
            getMyWatchedListRepo.getMyWatchedListFun(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getMyWatchedListLiveData.postValue(it)
                }, {
                   // A default RecommendedResponse is posted on failure, so the observer never
                   // receives an exception.
                   val responce = RecommendedResponse()
                    getMyWatchedListLiveData.postValue(responce)
                })
        )
    }

    fun deleteAllHistory(userId: String){
        deleteAllHistoryLiveData = MutableLiveData()
        compositeSubscription.add(
            deleteAllHistoryRepo.deleteAllHistory(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    deleteAllHistoryLiveData.postValue(it)
                }, {
                    // Failure posts the same fixed error text used by the movie details view
                    // model.
                    val responce = MessageResponse("حدث خطأ ، يرجى المحاولة مرة أخرى")
                    deleteAllHistoryLiveData.postValue(responce)
                })
        )
    }
}
