/*
 * Gson-mapped pair of nullable Ints, read from keys e and s.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class IdL(
    @SerializedName("e")
    val e: Int?,
    @SerializedName("s")
    val s: Int?,
)
