/*
 * Fetches the video store option for the current FaselE3lanyApp.user, read on every call, and
 * returns the API Observable unchanged.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.UserObject
import com.obrovan.fasele3lany.models.responce.ResponseVideoStoreOption
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetVideoStoreOption @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getVideoStoreOption(): Observable<ResponseVideoStoreOption> {
        val user: UserObject? = FaselE3lanyApp.user
        // If the user or its id is null, toString() produces "null", and that text goes out as the
        // userId query value.
        return faselE3lanyApiService.getVideoStoreOption(user?.id.toString())
    }
}
