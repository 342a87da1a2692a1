/*
 * One review as listed: an image, a nullable Double rating and the review text.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class Review(

	@field:SerializedName("image")
	val image: String?,

	@field:SerializedName("rating")
	val rating: Double?,

	@field:SerializedName("review")
	val review: String?
)
