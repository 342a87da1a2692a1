/*
 * Envelope for one title's details. Its result is a single MediaContentItem rather than a list,
 * and GetMediaContentRepo returns it.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.MediaContentItem
import com.google.gson.annotations.SerializedName

data class MediaContentResponse(

	@field:SerializedName("result")
	val result: MediaContentItem? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
)
