/*
 * A named package with its value, both kept as nullable strings.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class PaymentPackage(

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("value")
	val value: String?
)
