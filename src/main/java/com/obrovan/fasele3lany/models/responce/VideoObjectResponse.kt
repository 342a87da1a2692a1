/*
 * Playback sources for one video, nested as result.data with separate mp4 and hls lists of Mp4
 * entries. Even when result is present, data and both lists can still be null, so check each one.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.Mp4
import com.google.gson.annotations.SerializedName

/**
 * result is never null: a default-constructed response holds an empty Result.
 */
data class VideoObjectResponse(

	@field:SerializedName("result")
	val result: Result = Result(),

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
){
	data class Result(

		@field:SerializedName("data")
		val data: Data? = null
	)

	data class Data(

		@field:SerializedName("mp4")
		val mp4: List<Mp4>?,

		@field:SerializedName("hls")
		val hls: List<Mp4>?
	)
}
