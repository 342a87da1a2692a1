/*
 * Passes an activation request straight to the API's Account/Active call and hands back its
 * Observable unchanged, so the request runs only when the caller subscribes.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.ActivateAccountResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ActivateAccountRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun activateAccount(generalRequest: _GeneralRequest): Observable<ActivateAccountResponse> {
        return faselE3lanyApiService.activateAccount(generalRequest)
    }
}
