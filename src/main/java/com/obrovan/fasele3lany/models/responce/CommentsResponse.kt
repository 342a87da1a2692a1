/*
 * Envelope for a list of comments. The JSON key result is mapped to the comments property, so the
 * Kotlin name differs from the wire name.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.Comment
import com.google.gson.annotations.SerializedName

data class CommentsResponse(

	@field:SerializedName("result")
	val comments: List<Comment>?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
)
