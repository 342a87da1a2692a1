/*
 * Body for requesting a password reset. It carries only the required email.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(

	@field:SerializedName("email")
	val email: String
)
