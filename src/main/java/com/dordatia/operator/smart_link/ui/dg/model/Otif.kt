/*
 * Holds one JSON object mapped by Gson, with each property bound to the key string in its
 * @SerializedName annotation, so renaming a Kotlin property keeps the wire key but editing an
 * annotation changes it.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with no default, so a key missing from the JSON comes back as null
 * and callers must check each field. The d- and e-prefixed groups repeat the suffixes Ip, Mask,
 * Mac, Gw and Dns1 to Dns3.
 */
data class Otif(
    @SerializedName("dApna")
    val dApna: Int?,
    @SerializedName("dApnn")
    val dApnn: String?,
    @SerializedName("dApnp")
    val dApnp: String?,
    @SerializedName("dApnu")
    val dApnu: String?,
    @SerializedName("dAtF")
    val dAtF: Int?,
    @SerializedName("dIpF")
    val dIpF: Int?,
    @SerializedName("dPsF")
    val dPsF: Int?,
    @SerializedName("dReF")
    val dReF: Int?,
    @SerializedName("dSmF")
    val dSmF: Int?,
    @SerializedName("dGAp")
    val dGAp: Int?,
    @SerializedName("dGIp")
    val dGIp: Int?,
    @SerializedName("dMac")
    val dMac: String?,
    @SerializedName("dCh")
    val dCh: Int?,
    @SerializedName("dCsq")
    val dCsq: Int?,
    @SerializedName("dDns1")
    val dDns1: String?,
    @SerializedName("dDns2")
    val dDns2: String?,
    @SerializedName("dDns3")
    val dDns3: String?,
    @SerializedName("dGw")
    val dGw: String?,
    @SerializedName("dIp")
    val dIp: String?,
    @SerializedName("dMask")
    val dMask: String?,
    @SerializedName("dScy")
    val dScy: Int?,
    @SerializedName("eGIp")
    val eGIp: Int?,
    @SerializedName("eIp")
    val eIp: String?,
    @SerializedName("eMask")
    val eMask: String?,
    @SerializedName("eMac")
    val eMac: String?,
    @SerializedName("eGw")
    val eGw: String?,
    @SerializedName("eDns1")
    val eDns1: String?,
    @SerializedName("eDns2")
    val eDns2: String?,
    @SerializedName("eDns3")
    val eDns3: String?
)
