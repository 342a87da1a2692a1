/*
 * Issues the DELETE that clears all of a user's favorites, with userId in the query string;
 * nothing is deleted until the returned Observable is subscribed.
 */
package com.obrovan.fasele3lany.repository

import com.obrovan.fasele3lany.models.responce.MessageResponse
import com.obrovan.fasele3lany.network.FaselE3lanyApiService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class DeleteAllFavoritesRepo @Inject constructor(var faselE3lanyApiService: FaselE3lanyApiService) {
    fun deleteAllFavorites(userId: String): Observable<MessageResponse> {
        return faselE3lanyApiService.deleteAllFavorites(userId)
    }
}
