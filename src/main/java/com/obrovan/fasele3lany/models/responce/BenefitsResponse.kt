/*
 * Envelope for a list of benefits, each holding only a name, next to the usual message, status
 * code and status name.
 */
package com.obrovan.fasele3lany.models.responce

import com.google.gson.annotations.SerializedName

data class BenefitsResponse(

	@field:SerializedName("result")
	val result: List<Benefit>?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("statusCode")
	val statusCode: Int?,

	@field:SerializedName("statusName")
	val statusName: String?
){
	data class Benefit(

		@field:SerializedName("name")
		val name: String?
	)
}
