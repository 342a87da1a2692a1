/*
 * Request body for posting a comment. The text, contentId and contentTitle are required, and
 * userId may be null.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class CommentData(

	@field:SerializedName("comment")
	val comment: String,

	@field:SerializedName("contentId")
	val contentId: String,

	@field:SerializedName("contentTitle")
	val contentTitle: String,

	@field:SerializedName("userId")
	val userId: Int?
)
