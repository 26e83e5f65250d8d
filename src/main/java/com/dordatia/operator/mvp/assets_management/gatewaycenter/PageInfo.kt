/*
 * Carries paging metadata parsed by Gson; any field is null when its key is absent.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import com.google.gson.annotations.SerializedName

data class PageInfo(
	@SerializedName("count")
	val count: Int?,
	@SerializedName("limit")
	val limit: Long?,
	@SerializedName("page")
	val page: Int?,
	@SerializedName("totalPage")
	val totalPage: Long?
)
