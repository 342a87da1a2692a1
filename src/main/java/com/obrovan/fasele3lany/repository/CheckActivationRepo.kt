/*
 * Asks the API whether the given user's account is activated, passing userId as the UserId query
 * parameter and returning the BooleanResponse Observable untouched.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.BooleanResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CheckActivationRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun checkActivationFun(userId: String): Observable<BooleanResponse> {
        return faselE3lanyApiService.checkActivation(userId)
    }
}
