/*
 * Envelope for the latest-content list, nested as result.data like the content-page response. Each
 * item is a LatestContentItem rather than a MediaItem.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.LatestContentItem
import com.google.gson.annotations.SerializedName

data class GetLatestContentResponse(

	@field:SerializedName("result")
	val result: Result?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("statusCode")
	val statusCode: Int?,

	@field:SerializedName("statusName")
	val statusName: String?
){
	data class Result(

		@field:SerializedName("data")
		val data: List<LatestContentItem>?
	)
}
