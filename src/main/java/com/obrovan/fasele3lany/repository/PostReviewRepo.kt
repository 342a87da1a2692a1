/*
 * Sends a review inside a _GeneralRequest to the PostReview endpoint and returns the
 * MessageResponse Observable unchanged; the POST happens only on subscription.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.MessageResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PostReviewRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun postReviewFun(generalRequest: _GeneralRequest): Observable<MessageResponse> {
        return faselE3lanyApiService.postReview(generalRequest)
    }
}
