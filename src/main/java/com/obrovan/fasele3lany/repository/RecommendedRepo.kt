/*
 * Asks for content recommended for one content id, passed as a String to getRecommendedContent. It
 * returns the Observable without transforming it.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.RecommendedResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class RecommendedRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getRecommendedFun(contentId: String): Observable<RecommendedResponse> {
        return faselE3lanyApiService.getRecommendedContent(contentId)
    }
}
