/*
 * Envelope for reviews. Every field defaults to null, so Kotlin can build an empty instance, and
 * result is a mutable ArrayList.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.Review
import com.google.gson.annotations.SerializedName

data class GetReviewsResponse(

	@field:SerializedName("result")
	val result: ArrayList<Review>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
)
