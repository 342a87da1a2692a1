/*
 * Sends a _GeneralRequest, which wraps the credentials under data, to login. It returns the
 * Observable of LoginResponseResponse, whose result holds the user.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.LoginResponseResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class LoginRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun loginFun(generalRequest: _GeneralRequest): Observable<LoginResponseResponse> {
        return faselE3lanyApiService.login(generalRequest)
    }
}
