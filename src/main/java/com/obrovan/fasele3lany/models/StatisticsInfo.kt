/*
 * One statistic: a post type and its total, which arrives as a string.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class StatisticsInfo(

	@field:SerializedName("postType")
	val postType: String?,

	@field:SerializedName("total")
	val total: String?
)
