/*
 * Gson-mapped profile response listing entries that pair an action type name and id with an active
 * flag for a user.
 */
package com.obrovan.fasele3lany.models.responce

import com.google.gson.annotations.SerializedName

data class ResponseProfileInfo(

	@field:SerializedName("result")
	val result: List<Result?>?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("statusCode")
	val statusCode: Int?,

	@field:SerializedName("statusName")
	val statusName: String?
){
	/**
	 * Missing JSON keys leave these fields null instead of defaulting.
	 */
	data class Result(

		@field:SerializedName("userId")
		val userId: Int?,

		@field:SerializedName("actionType")
		val actionType: String?,

		@field:SerializedName("active")
		val active: Boolean?,

		@field:SerializedName("actionTypeId")
		val actionTypeId: Int?
	)
}
