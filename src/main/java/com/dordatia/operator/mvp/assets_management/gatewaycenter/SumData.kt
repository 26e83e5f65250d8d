/*
 * Holds summary status counts parsed by Gson, each null when its key is absent.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

data class SumData(
	@SerializedName("abnormalNumber")
	val abnormalNumber: Int?,
	@SerializedName("offLineNumber")
	val offLineNumber: String?,
	@SerializedName("onLineNumber")
	val onLineNumber: Long?,
	@SerializedName("totalNumber")
	val totalNumber: Int?,
	@SerializedName("unActiveNumber")
	val unActiveNumber: Int?
)
