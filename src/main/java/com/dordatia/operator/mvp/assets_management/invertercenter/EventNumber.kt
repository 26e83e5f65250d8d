/*
 * Gson fills these nullable event counts from the capitalized JSON keys Fault, Notice, Protect and
 * Warning.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import com.google.gson.annotations.SerializedName

data class EventNumber(

	@field:SerializedName("Fault")
	val fault: Int?,

	@field:SerializedName("Notice")
	val notice: Int?,

	@field:SerializedName("Protect")
	val protect: Int?,

	@field:SerializedName("Warning")
	val warning: Int?
)
