/*
 * Gson maps the JSON counter field to a nullable Counter.
 */
package com.dordatia.operator.management_toolbox.home

import com.google.gson.annotations.SerializedName

data class HomeBean(
    @SerializedName("counter")
    val counter: Counter?,
)
