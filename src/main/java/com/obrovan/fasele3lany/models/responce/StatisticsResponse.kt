/*
 * Gson-mapped response carrying a list of possibly null Statistics entries plus message, status
 * code and status name fields.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.Statistics
import com.google.gson.annotations.SerializedName

data class StatisticsResponse(

	@field:SerializedName("result")
	val result: List<Statistics?>?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("statusCode")
	val statusCode: Int?,

	@field:SerializedName("statusName")
	val statusName: String?
)
