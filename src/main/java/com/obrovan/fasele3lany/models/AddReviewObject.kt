/*
 * Request body for posting a review: required text, content id and Double rating, plus an optional
 * content title and user id.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class AddReviewObject(

	@field:SerializedName("text")
	val text: String,

	@field:SerializedName("contentId")
	val contentId: String,

	@field:SerializedName("contentTitle")
	val contentTitle: String?,

	@field:SerializedName("userId")
	val userId: Int?,

	@field:SerializedName("rating")
	val rating: Double
)
