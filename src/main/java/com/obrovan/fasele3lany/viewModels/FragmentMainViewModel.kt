/*
 * Loads the home screen's data from seven injected repositories and hands each result to the UI
 * through its own MutableLiveData field: categories, sub-categories, items of a sub-category,
 * banners, paged latest content, profile info and video store option. Every fetch method follows
 * the same path. It replaces its LiveData field with a new instance, subscribes to the repository
 * stream on the io scheduler and observes on the Android main thread. It then posts either the
 * response or a fallback object built in the error handler. All subscriptions share one
 * CompositeDisposable that onCleared empties. Because the field is swapped on each call, a screen
 * must call the method first and then observe the field.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.GetLatestContentResponse
import com.obrovan.fasele3lany.models.responce.ItemsBySubCategoryResponse
import com.obrovan.fasele3lany.models.responce.MainCategoriesResponse
import com.obrovan.fasele3lany.models.responce.MainScreenBannerResponse
import com.obrovan.fasele3lany.models.responce.MainSubCategoriesResponse
import com.obrovan.fasele3lany.models.responce.ResponseProfileInfo
import com.obrovan.fasele3lany.models.responce.ResponseVideoStoreOption
import com.obrovan.fasele3lany.repository.GetItemBySubCatRepo
import com.obrovan.fasele3lany.repository.GetLatestContentRepo
import com.obrovan.fasele3lany.repository.GetMainCategoriesRepo
import com.obrovan.fasele3lany.repository.GetMainScreenBannerRepo
import com.obrovan.fasele3lany.repository.GetMainSubCategoriesRepo
import com.obrovan.fasele3lany.repository.GetProfileInfoRepo
import com.obrovan.fasele3lany.repository.GetVideoStoreOption

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

/**
 * Each injected repository is used by exactly one fetch method below.
 */
class FragmentMainViewModel @Inject constructor(

    private var getItemBySubCatRepo: GetItemBySubCatRepo,
    private var getMainCategoriesRepo: GetMainCategoriesRepo,
    private var getMainScreenBannerRepo: GetMainScreenBannerRepo,
    private var getMainSubCategoriesRepo: GetMainSubCategoriesRepo,
    private var getLatestContentRepo: GetLatestContentRepo,
    private var getProfileInfoRepo: GetProfileInfoRepo,
    private var getVideoStoreOption: GetVideoStoreOption
) : ViewModel() {

    /**
     * Holds the subscription made by each fetch call so onCleared can dispose them together;
     * repeated calls keep adding to it until then.
     */
    private val compositeSubscription = CompositeDisposable()

    /**
     * Each LiveData field is reassigned by its fetch method, so an observer attached to an earlier
     * instance stops receiving results once that method runs again.
     */
    var getMainCategoriesLiveData: MutableLiveData<MainCategoriesResponse> =
        MutableLiveData()

    var getMainScreenBannerLiveData: MutableLiveData<MainScreenBannerResponse> =
        MutableLiveData()

    var getMainScreenSubCatLiveData: MutableLiveData<MainSubCategoriesResponse> =
        MutableLiveData()

    var getItemBySubCatLiveData: MutableLiveData<ItemsBySubCategoryResponse> =
        MutableLiveData()

    var getLatestContentLiveData: MutableLiveData<GetLatestContentResponse> =
        MutableLiveData()

    var getProfileInfoLiveData: MutableLiveData<ResponseProfileInfo> =
        MutableLiveData()
    var getVideoStoreOptionLiveData: MutableLiveData<ResponseVideoStoreOption> =
        MutableLiveData()

    /**
     * On failure the error handler posts an empty MainCategoriesResponse instead of passing the
     * error on, so observers get a value on failure too.
     */
    fun getMainCategories() {
        getMainCategoriesLiveData = MutableLiveData()

        // Both callbacks read getMainCategoriesLiveData when they fire, not when subscribing, so
        // if this method is called twice before the first request finishes, both results land in
        // the second call's instance.
        compositeSubscription.add(

            getMainCategoriesRepo.getMainCategoriesFun().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    getMainCategoriesLiveData.postValue(response)
                }, { e ->

                    getMainCategoriesLiveData.postValue(MainCategoriesResponse())

                })
        )
    }

    fun getMainSubCategories(categoryMainId: Int) {

        // Captured in a local val so the result goes to the instance created by this call even
        // after a later call replaces the field; calls for ids 3 then 5 each post to their own
        // instance.
        val liveData = MutableLiveData<MainSubCategoriesResponse>()
        getMainScreenSubCatLiveData = liveData

        compositeSubscription.add(

            getMainSubCategoriesRepo.getMainSubCategoriesFun(categoryMainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    liveData.postValue(response)
                }, { e ->
                    liveData.postValue(MainSubCategoriesResponse())

                })

        )
    }

    /**
     * Uses the same local-capture pattern as getMainSubCategories. The request object goes to the
     * repository unchanged, and a failure posts an empty ItemsBySubCategoryResponse.
     */
    fun getItemBySubCat(generalRequest: _GeneralRequest) {
        val liveData = MutableLiveData<ItemsBySubCategoryResponse>()
        getItemBySubCatLiveData = liveData
        compositeSubscription.add(

            getItemBySubCatRepo.getItemBySubCatFun(
                generalRequest
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->

                    liveData.postValue(response)

                }, { e ->

                    liveData.postValue(ItemsBySubCategoryResponse())
                })
        )

    }

    /**
     * Reads the field inside the callbacks, as getMainCategories does; on error observers get an
     * empty MainScreenBannerResponse.
     */
    fun getMainScreenBanner() {

        getMainScreenBannerLiveData = MutableLiveData()

        compositeSubscription.add(

            getMainScreenBannerRepo.getMainScreenBannerFun()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->

                    getMainScreenBannerLiveData.postValue(response)

                }, { e ->

                    getMainScreenBannerLiveData.postValue(MainScreenBannerResponse())
                })
        )
    }

    /**
     * Each call creates a fresh LiveData, so a screen moving from page 1 to page 2 must re-observe
     * to see page 2 and must merge pages itself, since nothing here keeps earlier results. On
     * failure it posts a response built from nulls, a fixed message and the value 2 rather than an
     * empty object.
     */
    fun getLatestContent(pageNumber: Int) {

        getLatestContentLiveData = MutableLiveData()

        compositeSubscription.add(

            getLatestContentRepo.getLatestContentFun(pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->

                    getLatestContentLiveData.postValue(response)

                }, { e ->

                    getLatestContentLiveData.postValue(
                        GetLatestContentResponse(
                            null,
                            "حدث خطأ ، يرجى المحاولة مرة أخرى",
                            2,
                            null
                        )
                    )
                })
        )
    }

    /**
     * Follows getLatestContent's error path: a ResponseProfileInfo carrying the fixed message and
     * the value 2 is posted when the request fails.
     */
    fun getProfileInfo() {
        getProfileInfoLiveData = MutableLiveData()
        compositeSubscription.add(
            getProfileInfoRepo.getProfileInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    getProfileInfoLiveData.postValue(response)

                }, { e ->
                    getProfileInfoLiveData.postValue(
                        ResponseProfileInfo(
                            null,
                            "حدث خطأ ، يرجى المحاولة مرة أخرى",
                            2,
                            null
                        )
                    )
                })

        )

    }

    /**
     * Same shape as getProfileInfo; a failure yields a ResponseVideoStoreOption with the fixed
     * message and the value 2.
     */
    fun getVideoStoreOption() {
        getVideoStoreOptionLiveData = MutableLiveData()
        compositeSubscription.add(
            getVideoStoreOption.getVideoStoreOption().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    getVideoStoreOptionLiveData.postValue(response)

                }, { e ->
                    getVideoStoreOptionLiveData.postValue(
                        ResponseVideoStoreOption(
                            null,
                            "حدث خطأ ، يرجى المحاولة مرة أخرى",
                            2,
                            null
                        )
                    )
                })

        )
    }


    /**
     * clear disposes every pending subscription, so no callback posts to a LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {

        super.onCleared()
        compositeSubscription.clear()
    }
}
