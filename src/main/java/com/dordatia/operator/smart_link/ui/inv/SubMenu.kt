/*
 * Holds a menu entry with two nullable titles mapped from JSON by Gson and a mutable selection
 * flag, and can be passed in a Bundle as a Parcelable.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubMenu(
    @SerializedName("menuTitleCh")
    val menuTitleCh: String?,
    @SerializedName("menuTitleEn")
    val menuTitleEn: String?,
    var isSelected: Boolean = false
) : Parcelable
