/*
 * Fetches the reviews for one piece of content by forwarding its String id to getReviews. The
 * reply has the same GetReviewsResponse shape that GetMyReviewsRepo returns.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.GetReviewsResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetReviewsRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getReviewsFun(contentId: String): Observable<GetReviewsResponse> {
        return faselE3lanyApiService.getReviews(contentId)
    }
}
