/*
 * Activation body: the user's id and the typed code. ActivateAccountActivity builds it and wraps
 * it in _GeneralRequest.
 */
package com.obrovan.fasele3lany.models.requestes

import com.google.gson.annotations.SerializedName

data class ActivateAccountRequest(

	@field:SerializedName("userId")
	val userId: Int?,

	@field:SerializedName("code")
	val code: String?
)
