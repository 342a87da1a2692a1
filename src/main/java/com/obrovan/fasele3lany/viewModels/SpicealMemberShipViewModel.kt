/*
 * Fetches premium-account benefits, payment packages, payment stores and statistics from one
 * injected repository, each into its own LiveData. Every method takes the same steps: it replaces
 * its LiveData, subscribes with the call on the IO scheduler and the callbacks on the main thread,
 * keeps the subscription in the composite from getCompositeSubscription(), and then posts the
 * reply. The callbacks read the property when the reply arrives. So if one method is called twice
 * before the first reply, both replies post to the newer instance.
 */
package com.obrovan.fasele3lany.viewModels

import androidx.lifecycle.MutableLiveData

import com.obrovan.fasele3lany.models.responce.BenefitsResponse
import com.obrovan.fasele3lany.models.responce.PaymentPackagesResponse
import com.obrovan.fasele3lany.models.responce.PaymentStoresResponse
import com.obrovan.fasele3lany.models.responce.StatisticsResponse
import com.obrovan.fasele3lany.repository.BenefitsRepo

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class SpicealMemberShipViewModel @Inject constructor(
    private val repo: BenefitsRepo
) :
    BaseViewModel() {
    /**
     * Each starts as a LiveData that never gets a value, because every method replaces it before
     * subscribing, so observe the property after calling.
     */
    var benefitsLiveData = MutableLiveData<BenefitsResponse>()
    var paymentPackagesLiveData = MutableLiveData<PaymentPackagesResponse>()
    var paymentStoresLiveData = MutableLiveData<PaymentStoresResponse>()
    var statisticsLiveData = MutableLiveData<StatisticsResponse>()

    fun getPremiumAccountBenefits() {
        // An observer still on the old instance receives nothing from this call.
        benefitsLiveData = MutableLiveData()

        getCompositeSubscription().add(
            repo.getPremiumAccountBenefits()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // postValue hands the value to the main thread, and two values posted before
                    // it runs collapse into the later one.
                    benefitsLiveData.postValue(it)

                },
                    {
                        // On failure the throwable is dropped and this built response is posted.
                        // All four failure branches pass null, the same fixed Arabic message, 2
                        // and null, and differ only in the response type.
                        val response = BenefitsResponse(
                            null,
                            "حدث خطأ ، يرجى المحاولة مرة أخرى",
                            2,
                            null
                        )

                        benefitsLiveData.postValue(response)
                    })
        )
    }

    fun getPaymentPackages() {
        paymentPackagesLiveData = MutableLiveData()

        getCompositeSubscription().add(
            repo.getPaymentPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    paymentPackagesLiveData.postValue(it)
                },
                    {
                        val response = PaymentPackagesResponse(
                            null,
                            "حدث خطأ ، يرجى المحاولة مرة أخرى",
                            2,
                            null
                        )
                        paymentPackagesLiveData.postValue(response)
                    })
        )
    }


    /**
     * This takes the same steps as getPremiumAccountBenefits, and only the repository call and the
     * response type differ.
     */
    fun getPaymentStores() {
        paymentStoresLiveData = MutableLiveData()

        getCompositeSubscription().add(
            repo.getPaymentStores()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    paymentStoresLiveData.postValue(it)
                },
                    {
                        val response = PaymentStoresResponse(
                            null,
                            "حدث خطأ ، يرجى المحاولة مرة أخرى",
                            2,
                            null
                        )
                        paymentStoresLiveData.postValue(response)
                    })
        )
    }

    fun getStatistics() {
        statisticsLiveData = MutableLiveData()

        getCompositeSubscription().add(
            repo.getStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    statisticsLiveData.postValue(it)
                },
                    {
                        val response = StatisticsResponse(
                            null,
                            "حدث خطأ ، يرجى المحاولة مرة أخرى",
                            2,
                            null
                        )


                        statisticsLiveData.postValue(response)
                    })
        )
    }
}
