/*
 * Forwards a wrapped request to subscription and returns its Observable of BooleanResponse. It
 * mirrors UnSubscriptionRepo and differs only in the service call.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.BooleanResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class SubscriptionRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun subscriptionFun(generalRequest: _GeneralRequest): Observable<BooleanResponse> {
        return faselE3lanyApiService.subscription(generalRequest)
    }
}
