/*
 * Forwards a wrapped search request to getSearch and returns its Observable as is. The reply
 * reuses GetContentPageResponse, so results are read from result.data.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.GetContentPageResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetContentSearchPageRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getContentSearchPageFun(generalRequest: _GeneralRequest): Observable<GetContentPageResponse> {
        return faselE3lanyApiService.getSearch(generalRequest)
    }
}
