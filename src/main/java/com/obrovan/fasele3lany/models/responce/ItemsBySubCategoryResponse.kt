/*
 * Envelope for the items of a sub-category. Unlike the content-page response, its MediaItem list
 * sits directly in result and not under data.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.MediaItem
import com.google.gson.annotations.SerializedName

data class ItemsBySubCategoryResponse(

	@field:SerializedName("result")
	val result: List<MediaItem>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
)
