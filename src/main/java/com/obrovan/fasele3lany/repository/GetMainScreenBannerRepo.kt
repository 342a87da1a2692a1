/*
 * Returns the Observable from getMainScreenBanners unchanged and takes no arguments. Any
 * threading, error handling or disposal belongs to whoever subscribes.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.MainScreenBannerResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetMainScreenBannerRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun getMainScreenBannerFun(): Observable<MainScreenBannerResponse> {
        return faselE3lanyApiService.getMainScreenBanners()
    }
}
