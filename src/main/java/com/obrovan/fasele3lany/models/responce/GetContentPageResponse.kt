/*
 * Envelope whose media list sits one level down at result.data, so a reader must null-check both
 * result and data before using it.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.MediaItem
import com.google.gson.annotations.SerializedName

/**
 * GetContents and ContentSearch both answer in this shape.
 */
data class GetContentPageResponse(

	@field:SerializedName("result")
	val result: Result? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
){
	data class Result(

		@field:SerializedName("data")
		val data: List<MediaItem>?
	)
}
