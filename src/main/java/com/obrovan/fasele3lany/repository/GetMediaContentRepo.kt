package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.UserObject
import com.obrovan.fasele3lany.models.responce.MediaContentResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetMediaContentRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getMediaContentFun(contentId: String): Observable<MediaContentResponse> {
        // As in GetProfileInfoRepo, the user is read now; a missing user sends the text "null".
        val user: UserObject? = FaselE3lanyApp.user
        return faselE3lanyApiService.getMediaContent(contentId, user?.id.toString())
    }
}
