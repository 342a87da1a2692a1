/*
 * Passes a category id straight to getSubCategoriesPage. It differs from GetMainSubCategoriesRepo
 * only in the service method it calls, and both yield MainSubCategoriesResponse.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.MainSubCategoriesResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetMainSubCategoriesPageRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getMainSubCategoriesPageFun(categoryMainId: Int): Observable<MainSubCategoriesResponse> {
        return faselE3lanyApiService.getSubCategoriesPage(categoryMainId)
    }
}
