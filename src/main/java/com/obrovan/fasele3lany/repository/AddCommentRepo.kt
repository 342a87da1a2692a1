/*
 * Forwards a _GeneralRequest to the AddNewComment endpoint and returns the resulting Observable as
 * is; no request is sent until the caller subscribes to it.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.MessageResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class AddCommentRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun addComment(generalRequest: _GeneralRequest): Observable<MessageResponse> {
        return faselE3lanyApiService.addComment(generalRequest)
    }
}
