/*
 * Takes no input and returns the Observable from getMainCategories directly. The repo adds no
 * caching, mapping or scheduling of its own.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.MainCategoriesResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetMainCategoriesRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getMainCategoriesFun(): Observable<MainCategoriesResponse> {
        return faselE3lanyApiService.getMainCategories()
    }
}
