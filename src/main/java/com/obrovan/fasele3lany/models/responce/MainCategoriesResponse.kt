/*
 * Envelope for the top-level category list. Each Category holds only a nullable numeric id and
 * name, and every outer field defaults to null.
 */
package com.obrovan.fasele3lany.models.responce

import com.google.gson.annotations.SerializedName

data class MainCategoriesResponse(

	@field:SerializedName("result")
	val result: List<Category>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
){
	data class Category(

		@field:SerializedName("id")
		val id: Int?,

		@field:SerializedName("name")
		val name: String?
	)
}
