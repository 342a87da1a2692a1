package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

/**
 * The logged-in user as Login and Register return it; it is also kept as JSON in the preferences.
 */
data class UserObject(

	@field:SerializedName("id")
	val id: Int?,

	@field:SerializedName("firstName")
	val firstName: String?,

	@field:SerializedName("lastName")
	val lastName: String?,

	@field:SerializedName("email")
	val email: String?,

	@field:SerializedName("userName")
	val userName: String?,

	@field:SerializedName("token")
	val token: String?
)
