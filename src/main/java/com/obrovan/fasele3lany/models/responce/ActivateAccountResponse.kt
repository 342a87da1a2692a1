/*
 * Activation reply: a nullable success flag plus a message that can be shown.
 */
package com.obrovan.fasele3lany.models.responce

import com.google.gson.annotations.SerializedName

data class ActivateAccountResponse(

	@field:SerializedName("result")
	val result: Boolean?,

	@field:SerializedName("message")
	val message: String?
)
