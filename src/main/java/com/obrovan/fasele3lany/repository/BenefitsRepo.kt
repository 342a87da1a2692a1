/*
 * Groups four parameterless GET calls used around premium accounts: benefits, statistics, payment
 * stores and payment packages. Each method returns the API Observable untouched, so each
 * subscription issues its own request.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.BenefitsResponse
import com.obrovan.fasele3lany.models.responce.PaymentPackagesResponse
import com.obrovan.fasele3lany.models.responce.PaymentStoresResponse
import com.obrovan.fasele3lany.models.responce.StatisticsResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BenefitsRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getPremiumAccountBenefits(): Observable<BenefitsResponse> {
        return faselE3lanyApiService.getPremiumAccountBenefits()
    }
    /**
     * The four calls share no state, so they can be subscribed in any order or together.
     */
    fun getStatistics(): Observable<StatisticsResponse> {
        return faselE3lanyApiService.getStatistics()
    }
    fun getPaymentStores(): Observable<PaymentStoresResponse> {
        return faselE3lanyApiService.getPaymentStores()
    }
    fun getPaymentPackages(): Observable<PaymentPackagesResponse> {
        return faselE3lanyApiService.getPaymentPackages()
    }
}
