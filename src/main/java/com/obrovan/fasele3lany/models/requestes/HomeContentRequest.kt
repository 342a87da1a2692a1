/*
 * Home content query that holds only an optional sub-category id.
 */
package com.obrovan.fasele3lany.models.requestes

import com.google.gson.annotations.SerializedName

data class HomeContentRequest(

	@field:SerializedName("subCategoryId")
	val subCategoryId: Int?
)
