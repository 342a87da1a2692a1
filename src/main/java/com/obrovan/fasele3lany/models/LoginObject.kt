/*
 * Credentials sent to log in. The token is optional and may be left null.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class LoginObject(

	@field:SerializedName("password")
	val password: String,

	@field:SerializedName("userName")
	val userName: String,

	@field:SerializedName("token")
	val token: String?
)
