/*
 * One video source, a url and its label. VideoObjectResponse uses it for both its mp4 and hls
 * lists.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class Mp4(

	@field:SerializedName("url")
	val url: String?,

	@field:SerializedName("label")
	val label: String?
)
