/*
 * Forwards a wrapped request to getItemBySubCategories and returns the Observable untouched. Its
 * ItemsBySubCategoryResponse holds the MediaItem list directly in result rather than under data.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.requestes._GeneralRequest
import com.obrovan.fasele3lany.models.responce.ItemsBySubCategoryResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetItemBySubCatRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getItemBySubCatFun(generalRequest: _GeneralRequest): Observable<ItemsBySubCategoryResponse> {
        return faselE3lanyApiService.getItemBySubCategories(generalRequest)
    }
}
