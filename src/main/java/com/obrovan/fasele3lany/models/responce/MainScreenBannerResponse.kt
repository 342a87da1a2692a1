/*
 * Envelope that getMainScreenBanners returns through GetMainScreenBannerRepo. Its result is a flat
 * list of BannerObject entries and is null when absent.
 */
package com.obrovan.fasele3lany.models.responce

import com.obrovan.fasele3lany.models.BannerObject
import com.google.gson.annotations.SerializedName

data class MainScreenBannerResponse(

	@field:SerializedName("result")
	val result: List<BannerObject>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null,

	@field:SerializedName("statusName")
	val statusName: String? = null
)
