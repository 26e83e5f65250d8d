/*
 * Holds one JSON object decoded by Gson, with one property per key and no behaviour of its own.
 * Every scalar is a nullable String or Int, so a key missing from the payload leaves that property
 * null rather than failing. Object-valued keys map to nested model types, and "modSta" maps to a
 * nullable list, which Gson fills in the same pass. Callers read the fields directly and must
 * null-check each one before use.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class DgGwInfo(
    @SerializedName("act")
    val act: String?,
    @SerializedName("adv")
    val adv: String?,
    @SerializedName("autoApn")
    val autoApn: Int?,
    @SerializedName("band")
    val band: String?,
    @SerializedName("bd")
    val bd: Bd?,
    @SerializedName("ber")
    val ber: Int?,
    @SerializedName("cgmr")
    val cgmr: String?,
    @SerializedName("css")
    val css: Int?,
    @SerializedName("cus")
    val cus: Int?,
    @SerializedName("cusd")
    val cusd: Int?,
    @SerializedName("dms")
    val dms: Int?,
    @SerializedName("dmu")
    val dmu: Int?,
    @SerializedName("modSf")
    val modSf: Int?,
    @SerializedName("fwVer")
    val fwVer: String?,
    @SerializedName("iccid")
    val iccid: String?,
    @SerializedName("imei")
    val imei: String?,
    @SerializedName("imsi")
    val imsi: String?,
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("mdl")
    val mdl: String?,
    @SerializedName("modSta")
    val modSta: List<ModSta>?,
    @SerializedName("nMSta")
    val nMSta: String?,
    @SerializedName("mqHost")
    val mqHost: String?,
    @SerializedName("mqPort")
    val mqPort: String?,
    @SerializedName("mqSta")
    val mqSta: Int?,
    @SerializedName("nets")
    val nets: Int?,
    @SerializedName("netu")
    val netu: Int?,
    @SerializedName("oper")
    val oper: String?,
    @SerializedName("otif")
    val otif: Otif?,
    @SerializedName("pses")
    val pses: Int?,
    @SerializedName("psgs")
    val psgs: Int?,
    @SerializedName("r")
    val r: Int?,
    @SerializedName("rssi")
    val rssi: Int?,
    @SerializedName("rt")
    val rt: Int?,
    @SerializedName("simt")
    val simt: Int?,
    @SerializedName("sn")
    val sn: String?,
    @SerializedName("apSta")
    val apSta: Int?,
    @SerializedName("autoDNS")
    val autoDNS: Int?,
    @SerializedName("enDHCP")
    val enDHCP: Int?,
    @SerializedName("pwd")
    val pwd: String?,
    @SerializedName("ssid")
    val ssid: String?,
    @SerializedName("sApnn")
    val sApnn: String?,
    @SerializedName("sApnu")
    val sApnu: String?,
    @SerializedName("sApnp")
    val sApnp: String?,
    @SerializedName("sApna")
    val sApna: Int?,
    @SerializedName("sIp")
    val sIp: String?,
    @SerializedName("sGw")
    val sGw: String?,
    @SerializedName("sMask")
    val sMask: String?,
    @SerializedName("sDns")
    val sDns: String?,
    @SerializedName("lrif")
    val lrif: Lrif?,
    @SerializedName("mbps")
    val mbps: Int?,
    @SerializedName("mbpu")
    val mbpu: Int?,
    @SerializedName("eLink")
    val eLink: Int?,
    @SerializedName("eEnDHCP")
    val eEnDHCP: Int?,
    @SerializedName("eSIp")
    val eSIp: String?,
    @SerializedName("eSGw")
    val eSGw: String?,
    @SerializedName("eSMask")
    val eSMask: String?,
    @SerializedName("eAutoDNS")
    val eAutoDNS: Int?,
    @SerializedName("eSDns")
    val eSDns: String?,
    @SerializedName("mbtsif")
    val mbtsif: Mbtsif?
)
