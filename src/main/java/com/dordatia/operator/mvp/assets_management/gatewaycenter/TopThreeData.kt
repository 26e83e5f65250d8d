/*
 * Groups three lists parsed by Gson; both each list and its elements are nullable, so readers must
 * check both levels.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

data class TopThreeData(
	@SerializedName("cellularNotification")
	val cellularNotification: List<CellularNotification?>?,
	@SerializedName("frimwareTopThree")
	val frimwareTopThree: List<FrimwareTopThree?>?,
	@SerializedName("modelTopThree")
	val modelTopThree: List<ModelTopThree?>?
)
