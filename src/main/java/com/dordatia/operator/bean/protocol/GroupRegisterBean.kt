/*
 * Gson model of a named group of register entries; fields and list elements may be null.
 */
package com.dordatia.operator.bean.protocol

import com.google.gson.annotations.SerializedName

data class GroupRegisterBean(
        @SerializedName("enName")
        val enName: String?,
        @SerializedName("keys")
        val keys: List<RegisterBean?>?,
        @SerializedName("name")
        val name: String?)
