package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.MediaItem
import com.google.gson.annotations.SerializedName

/**
 * Recommended content, the watch list and the watched list all come in this shape.
 */
data class RecommendedResponse(

	@field:SerializedName("result")
	val result: ArrayList<MediaItem> = arrayListOf(),

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
)
