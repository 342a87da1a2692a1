/*
 * Paged search query: the search text, which may be null, and a required page number.
 */
package com.obrovan.fasele3lany.models.requestes

import com.google.gson.annotations.SerializedName

data class SearchRequest(

	@field:SerializedName("searchText")
	val searchText: String?,

	@field:SerializedName("pageNumber")
	val pageNumber: Int
)
