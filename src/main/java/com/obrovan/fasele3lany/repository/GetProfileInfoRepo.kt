/*
 * Loads the profile for the user held in FaselE3lanyApp.user, read fresh on every call, so the
 * caller passes no id.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.application.FaselE3lanyApp
import com.obrovan.fasele3lany.models.UserObject
import com.obrovan.fasele3lany.models.responce.ResponseProfileInfo
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetProfileInfoRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getProfileInfo(): Observable<ResponseProfileInfo> {
        val user: UserObject? = FaselE3lanyApp.user
        // A null user yields the string "null" through Kotlin's nullable toString, and that text
        // is sent as userId.
        return faselE3lanyApiService.getProfileInfo(user?.id.toString())
    }
}
