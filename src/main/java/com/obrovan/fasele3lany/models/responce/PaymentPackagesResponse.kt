/*
 * Gson-mapped response carrying a list of PaymentPackage entries plus message, numeric status code
 * and status name; every field may be null.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.PaymentPackage
import com.google.gson.annotations.SerializedName

data class PaymentPackagesResponse(

	@field:SerializedName("result")
	val result: List<PaymentPackage>?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("statusCode")
	val statusCode: Int?,

	@field:SerializedName("statusName")
	val statusName: String?
)
