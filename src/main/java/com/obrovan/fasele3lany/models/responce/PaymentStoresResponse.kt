/*
 * Gson-mapped response listing stores plus message and status fields.
 */
package com.obrovan.fasele3lany.models.responce

import com.google.gson.annotations.SerializedName

data class PaymentStoresResponse(

	@field:SerializedName("result")
	val result: List<Store?>?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("statusCode")
	val statusCode: Int?,

	@field:SerializedName("statusName")
	val statusName: String?
){
/**
 * Nested, so referenced as PaymentStoresResponse.Store; any field, and any list entry, may be
 * null.
 */
data class Store(

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("image")
	val image: String?,

	@field:SerializedName("url")
	val url: String?
)
}
