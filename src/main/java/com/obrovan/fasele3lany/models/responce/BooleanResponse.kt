package com.obrovan.fasele3lany.models.responce

import com.google.gson.annotations.SerializedName

/**
 * error is set only by the view models, to tell a failed request from a false result.
 */
data class BooleanResponse(

	@field:SerializedName("result")
	var result: Boolean? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null,

	@field:SerializedName("error")
	var error: Boolean = false
)
