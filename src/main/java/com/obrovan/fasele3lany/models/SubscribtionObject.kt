/*
 * Body pairing a numeric content id with a user id, both nullable.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class SubscribtionObject(

	@field:SerializedName("contentId")
	val contentId: Int?,

	@field:SerializedName("userId")
	val userId: Int?
)
