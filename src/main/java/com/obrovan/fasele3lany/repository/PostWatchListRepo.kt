/*
 * Forwards a wrapped watch-list request to postWatchList. The reply is a bare _GeneralResponce, so
 * only a message and status come back and no result.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce._GeneralResponce
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PostWatchListRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun postWatchListFun(generalRequest: _GeneralRequest): Observable<_GeneralResponce> {
        return faselE3lanyApiService.postWatchList(generalRequest)
    }
}
