/*
 * One item of the latest-content list as parsed from JSON. Its id is numeric here, unlike the
 * String id in MediaItem.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class LatestContentItem(

	@field:SerializedName("id")
	val id: Int?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("title")
	val title: String?,

	@field:SerializedName("photo")
	val photo: String?,

	@field:SerializedName("genres")
	val genres: List<String>?,

	@field:SerializedName("resolution")
	val resolution: String?
)
