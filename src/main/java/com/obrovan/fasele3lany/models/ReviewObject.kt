/*
 * A review with its author, date and up and down vote counts. reviewDate is declared non-null,
 * while every other field may be null.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class ReviewObject(

	@field:SerializedName("content")
	val content: String?,

	@field:SerializedName("userName")
	val userName: String?,

	@field:SerializedName("reviewDate")
	val reviewDate: String,

	@field:SerializedName("reatingDown")
	val reatingDown: Int?,

	@field:SerializedName("reatingUp")
	val reatingUp: Int?
)
