/*
 * A season, identified by a nullable numeric id and a name.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class Season(

	@field:SerializedName("id")
	val id: Int?,

	@field:SerializedName("name")
	val name: String?
)
