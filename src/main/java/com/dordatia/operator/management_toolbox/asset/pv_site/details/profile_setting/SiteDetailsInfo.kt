/*
 * Holds the site detail payload that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Gson matches each JSON key to a constructor property through its
 * SerializedName annotation, so a property can be renamed in Kotlin while the annotation string
 * still decides the wire key. Parcelize generates the parcel writing and reading for every
 * constructor property, including the nested chart, device count, gateway, position, config and
 * meter info objects. Consumers must handle null for every field, because any value can be absent.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and has no default, so a key missing from the JSON or sent as null
 * stays null after Gson parsing. Any value read from this class therefore needs a null check or
 * fallback before use. Several figures arrive twice, as a Double and as a separate WithUnit
 * string, and nothing here keeps the pair consistent, so callers choose which one to show. The
 * gateways list and each of its elements may be null independently. Parcelize only compiles if
 * each nested type is itself Parcelable or another type it supports. The generated equals compares
 * all properties, including the nested objects and lists.
 */
@Parcelize
data class SiteDetailsInfo(
    @SerializedName("monthEnergyChart")
    val monthEnergyChart: MonthEnergyChart1?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("area")
    val area: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("comments")
    val comments: String?,
    @SerializedName("constructionCosts")
    val constructionCosts: Double?,
    @SerializedName("contactMobile")
    val contactMobile: String?,
    @SerializedName("country")
    val country: Int?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("createdAtStr")
    val createdAtStr: String?,
    @SerializedName("currentPower")
    val currentPower: Double?,
    @SerializedName("currentPowerWithUnit")
    val currentPowerWithUnit: String?,
    @SerializedName("customerAdminName")
    val customerAdminName: String?,
    @SerializedName("deviceCount")
    val deviceCount: DeviceCount?,
    @SerializedName("eToday")
    val eToday: Double?,
    @SerializedName("eTodayWithUnit")
    val eTodayWithUnit: String?,
    @SerializedName("eTotal")
    val eTotal: Double?,
    @SerializedName("eTotalWithUnit")
    val eTotalWithUnit: String?,
    @SerializedName("electricityPrice")
    val electricityPrice: Double?,
    @SerializedName("endUserId")
    val endUserId: String?,
    @SerializedName("endUserName")
    val endUserName: String?,
    @SerializedName("gatewayOfflineNotification")
    val gatewayOfflineNotification: Boolean?,
    @SerializedName("gateways")
    val gateways: List<Gateway?>?,
    @SerializedName("gridType")
    val gridType: Int?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("installedCapacity")
    val installedCapacity: Double?,
    @SerializedName("monthETotal")
    val monthETotal: Double?,
    @SerializedName("monthETotalWithUnit")
    val monthETotalWithUnit: String?,
    @SerializedName("monthIncome")
    val monthIncome: Double?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("portalAdminId")
    val portalAdminId: String?,
    @SerializedName("portalAdminName")
    val portalAdminName: String?,
    @SerializedName("position")
    val position: Position?,
    @SerializedName("province")
    val province: String?,
    @SerializedName("splitTodayIncomeUnit")
    val splitTodayIncomeUnit: String?,
    @SerializedName("splitTotalIncomeUnit")
    val splitTotalIncomeUnit: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("statusDesc")
    val statusDesc: String?,
    @SerializedName("statusColor")
    val statusColor: String?,
    @SerializedName("subsidyArea")
    val subsidyArea: Double?,
    @SerializedName("subsidyCity")
    val subsidyCity: Double?,
    @SerializedName("subsidyConstruction")
    val subsidyConstruction: Double?,
    @SerializedName("subsidyCountry")
    val subsidyCountry: Double?,
    @SerializedName("subsidyProvince")
    val subsidyProvince: Double?,
    @SerializedName("subsidyYearsArea")
    val subsidyYearsArea: Int?,
    @SerializedName("subsidyYearsCity")
    val subsidyYearsCity: Int?,
    @SerializedName("subsidyYearsCountry")
    val subsidyYearsCountry: Int?,
    @SerializedName("subsidyYearsProvince")
    val subsidyYearsProvince: Int?,
    @SerializedName("temperatureUnit")
    val temperatureUnit: String?,
    @SerializedName("thirdParty")
    val thirdParty: Int?,
    @SerializedName("timeZone")
    val timeZone: String?,
    @SerializedName("todayIncome")
    val todayIncome: Double?,
    @SerializedName("totalIncome")
    val totalIncome: Double?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("updatedAtStr")
    val updatedAtStr: String?,
    @SerializedName("uploadInterval")
    val uploadInterval: Int?,
    @SerializedName("uploadPoint")
    val uploadPoint: Int?,
    @SerializedName("yearETotal")
    val yearETotal: Double?,
    @SerializedName("yearETotalWithUnit")
    val yearETotalWithUnit: String?,
    @SerializedName("yearIncome")
    val yearIncome: Double?,
    @SerializedName("config")
    val config: Config?,
    @SerializedName("customerAdminId")
    val customerAdminId: String?,
    @SerializedName("customerId")
    val customerId: String?,
    @SerializedName("customerName")
    val customerName: String?,
    @SerializedName("meterInfo")
    val meterInfo: MeterInfo?,
    @SerializedName("currencyUnit")
    val currencyUnit:String?

) : Parcelable
