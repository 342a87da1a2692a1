/*
 * Forwards both a video id and a user id, as Strings, to getVideoObject. The caller supplies the
 * user id; the repo does not read it.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.VideoObjectResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetVedioObjectRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getVideoObjectFun(videoId: String, userId: String): Observable<VideoObjectResponse> {
        return faselE3lanyApiService.getVideoObject(videoId, userId)
    }
}
