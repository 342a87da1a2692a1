/*
 * Gson shape of one home-screen banner. Every field is nullable, and rating and releaseYear arrive
 * as strings, so callers must null-check them before display.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class BannerObject(

	@field:SerializedName("id")
	val id: Int?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("title")
	val title: String?,

	@field:SerializedName("photo")
	val photo: String?,

	@field:SerializedName("rating")
	val rating: String?,

	@field:SerializedName("releaseYear")
	val releaseYear: String?,

	@field:SerializedName("postType")
	val postType: String?,

	@field:SerializedName("genres")
	val genres: List<String>?
)
