/*
 * Fetches the comments for one content item by sending contentId as the ContentId query parameter;
 * the Observable is returned unchanged and runs on subscription.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.CommentsResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CommentsRepo @Inject constructor(
    var faselE3lanyApiService: FaselE3lanyApiService
) {
    fun getComments(contentId: String): Observable<CommentsResponse> {
        return faselE3lanyApiService.getComments(contentId)
    }
}
