/*
 * Reply to both login and sign-up, as LoginRepo and SignUpRepo show. Its result carries the
 * UserObject with its token.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.UserObject
import com.google.gson.annotations.SerializedName

data class LoginResponseResponse(

	@field:SerializedName("result")
	val result: UserObject? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
)
