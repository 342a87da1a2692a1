/*
 * Paged content query. The category and sub-category may be null, while pageNumber is always sent.
 */
package com.obrovan.fasele3lany.models.requestes

import com.google.gson.annotations.SerializedName

data class ContentPageRequest(

	@field:SerializedName("categoryId")
	val categoryId: Int?,

	@field:SerializedName("subCategoryId")
	val subCategoryId: Int?,

	@field:SerializedName("pageNumber")
	val pageNumber: Int
)
