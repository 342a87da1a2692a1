/*
 * Body for a watch-list post: a numeric content id and user id, both nullable.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class PostWatchListObject(

	@field:SerializedName("contentId")
	val contentId: Int?,

	@field:SerializedName("userId")
	val userId: Int?
)
