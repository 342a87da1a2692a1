/*
 * Requests one page of the latest content, forwarding pageNumber as the PageNumber query value
 * (for example, 3 as ?PageNumber=3), and returns the Observable unchanged.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.GetLatestContentResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetLatestContentRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getLatestContentFun(pageNumber: Int): Observable<GetLatestContentResponse> {
        return faselE3lanyApiService.getLatestContent(pageNumber)
    }
}
