/*
 * Forwards a String user id to getWatchList and returns its Observable. This is a different
 * service call from the getMyWatchedList used by GetMyWatchedListRepo.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.RecommendedResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetWatchedListRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getWatchedListFun(userId: String): Observable<RecommendedResponse> {
        return faselE3lanyApiService.getWatchList(userId)
    }
}
