/*
 * Gson-mapped response whose result is a single object, not a list, holding stream and download
 * availability flags.
 */
package com.obrovan.fasele3lany.models.responce

import com.google.gson.annotations.SerializedName

data class ResponseVideoStoreOption(

	@field:SerializedName("result")
	val result: Result?,

	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("statusCode")
	val statusCode: Int?,

	@field:SerializedName("statusName")
	val statusName: String?
){
	/**
	 * Either flag is null when its key is absent.
	 */
	data class Result(

		@field:SerializedName("isAvailableStream")
		val isAvailableStream: Boolean?,

		@field:SerializedName("isAvailableDownload")
		val isAvailableDownload: Boolean?
	)
}
