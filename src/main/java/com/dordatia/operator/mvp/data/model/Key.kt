/*
 * Gson-mapped entry with an integer key, a string value and two string lists, each null when its
 * JSON field is absent.
 */
package com.dordatia.operator.mvp.data.model

import com.google.gson.annotations.SerializedName

data class Key(
        @SerializedName("code_290b")
        val code290b: List<String>?,
        @SerializedName("gridStandard")
        val gridStandard: List<String>?,
        @SerializedName("key")
        val key: Int?,
        @SerializedName("value")
        val value: String?
)
