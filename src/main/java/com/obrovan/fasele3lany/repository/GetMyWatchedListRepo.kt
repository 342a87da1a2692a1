/*
 * Forwards a String user id to getMyWatchedList and returns its Observable. The reply is a
 * RecommendedResponse, whose result defaults to an empty list.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.RecommendedResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetMyWatchedListRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getMyWatchedListFun(userId: String): Observable<RecommendedResponse> {
        return faselE3lanyApiService.getMyWatchedList(userId)
    }
}
