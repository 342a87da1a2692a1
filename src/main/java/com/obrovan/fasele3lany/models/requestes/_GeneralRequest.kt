package com.obrovan.fasele3lany.models.requestes

import com.google.gson.annotations.SerializedName

/**
 * Every POST body is sent wrapped as {"data": {...}}.
 */
data class _GeneralRequest(

	@field:SerializedName("data")
	val data: Any?
)
