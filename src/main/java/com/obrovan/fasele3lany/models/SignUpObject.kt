/*
 * Registration body. Every field except token is a required string, and the two password fields
 * are sent side by side exactly as given.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class SignUpObject(

	@field:SerializedName("confirmPassword")
	val confirmPassword: String,

	@field:SerializedName("email")
	val email: String,

	@field:SerializedName("firstName")
	val firstName: String,

	@field:SerializedName("lastName")
	val lastName: String,

	@field:SerializedName("password")
	val password: String,

	@field:SerializedName("userName")
	val userName: String,

	@field:SerializedName("token")
	val token: String?
)
