package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

/**
 * One title or episode in a list. isFavorits is flipped locally after a watch-list toggle.
 */
data class MediaItem(

	@field:SerializedName("id")
	val id: String?,

	@field:SerializedName("videoId")
	val videoId: String?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("title")
	val title: String?,

	@field:SerializedName("photo")
	val photo: String?,

	@field:SerializedName("imdb")
	val imdb: String?,

	@field:SerializedName("postType")
	val postType: String?,

	@field:SerializedName("releaseYear")
	val releaseYear: String?,

	@field:SerializedName("views")
	val views: String?,

	@field:SerializedName("date")
	val date: String?,

	@field:SerializedName("resolution")
	val resolution: String?,

	@field:SerializedName("isFavorits")
	var isFavorits: Boolean?,

	@field:SerializedName("seasonId")
	val seasonId: Int?
)
