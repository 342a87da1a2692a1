/*
 * A titled group of statistics, each StatisticsInfo pairing a post type with its total.
 */
package com.obrovan.fasele3lany.models

import com.google.gson.annotations.SerializedName

data class Statistics(

	@field:SerializedName("title")
	val title: String?,

	@field:SerializedName("statisticsInfo")
	val statisticsInfo: List<StatisticsInfo>?
)
