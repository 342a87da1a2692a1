/*
 * Forwards a user id, already a String, to getMyAllReviews. The caller does the conversion, unlike
 * GetMediaContentRepo, which reads the user itself.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.GetReviewsResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetMyReviewsRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getMyReviewsFun(userId: String): Observable<GetReviewsResponse> {
        return faselE3lanyApiService.getMyAllReviews(userId)
    }
}
