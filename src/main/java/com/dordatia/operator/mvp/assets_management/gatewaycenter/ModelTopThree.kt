/*
 * Holds one entry of a top-three model list parsed by Gson, with every field nullable.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

data class ModelTopThree(
	@SerializedName("name")
	val name: String?,
	@SerializedName("presentValue")
	val presentValue: String?,
	@SerializedName("value")
	val value: String?
)
