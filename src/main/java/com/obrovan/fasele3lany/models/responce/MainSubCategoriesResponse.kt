/*
 * Envelope of sub-categories, each a nullable id and name. GetMainSubCategoriesRepo and
 * GetMainSubCategoriesPageRepo both return it for an Int category id.
 */
package com.obrovan.fasele3lany.models.responce

import com.google.gson.annotations.SerializedName

/**
 * Both GetHomeCategories and GetSubCategories answer in this shape.
 */
data class MainSubCategoriesResponse(

	@field:SerializedName("result")
	val result: List<SubCategory>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
){
	data class SubCategory(

		@field:SerializedName("id")
		val id: Int?,

		@field:SerializedName("name")
		val name: String?
	)
}
