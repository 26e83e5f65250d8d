/*
 * Carries one PV site record, filled from JSON by Gson through the @SerializedName keys and passed
 * between Android components as a Parcelable. writeToParcel writes the properties in declaration
 * order, and the Parcel constructor reads them back in that same order. The two sides share no
 * field names, so they must stay in step. A nullable number or nested object is written as an Int
 * flag (0 for null, 1 for present), followed by the value only when the flag is 1. Strings are
 * written directly. Adding, removing or reordering a property means editing both methods at the
 * same position.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a value missing from the source can be carried as null through
 * JSON and through the parcel. Because this is a data class, equals, hashCode and copy use all of
 * these properties.
 */
data class AssetBean(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("pyName") val pyName: String?,
    @SerializedName("type") val type: Int?,
    @SerializedName("status") val status: Int?,
    @SerializedName("statusColor") val statusColor: String?,
    @SerializedName("gridType") val gridType: Int?,
    @SerializedName("country") val country: Int?,
    @SerializedName("province") val province: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("area") val area: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("position") val position: Position?,
    @SerializedName("installedCapacity") val installedCapacity: Double?,
    @SerializedName("electricityPrice") val electricityPrice: Double?,
    @SerializedName("thirdParty") val thirdParty: Int?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("createdAtStr") val createdAtStr: String?,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("updatedAtStr") val updatedAtStr: String?,
    @SerializedName("portalAdminId") val portalAdminId: String?,
    @SerializedName("customerAdminId") val customerAdminId: String?,
    @SerializedName("customerId") val customerId: String?,
    @SerializedName("endUserId") val endUserId: String?,
    @SerializedName("portalAdminName") val portalAdminName: String?,
    @SerializedName("customerAdminName") val customerAdminName: String?,
    @SerializedName("customerName") val customerName: String?,
    @SerializedName("endUserName") val endUserName: String?,
    @SerializedName("installerId") val installerId: String?,
    @SerializedName("installerMobile") val installerMobile: String?,
    @SerializedName("uploadPoint") val uploadPoint: String?,
    @SerializedName("uploadInterval") val uploadInterval: Int?,
    @SerializedName("temperatureUnit") val temperatureUnit: String?,
    @SerializedName("gatewayOfflineNotification") val gatewayOfflineNotification: String?,
    @SerializedName("timeZone") val timeZone: String?,
    @SerializedName("contactMobile") val contactMobile: String?,
    @SerializedName("contactPerson") val contactPerson: String?,
    @SerializedName("currencyUnit") val currencyUnit: String?,
    @SerializedName("todayIncome") val todayIncome: Double?,
    @SerializedName("monthIncome") val monthIncome: Double?,
    @SerializedName("yearIncome") val yearIncome: Double?,
    @SerializedName("totalIncome") val totalIncome: Double?,
    @SerializedName("subsidyCountry") val subsidyCountry: String?,
    @SerializedName("subsidyYearsCountry") val subsidyYearsCountry: String?,
    @SerializedName("subsidyProvince") val subsidyProvince: String?,
    @SerializedName("subsidyYearsProvince") val subsidyYearsProvince: String?,
    @SerializedName("subsidyCity") val subsidyCity: String?,
    @SerializedName("subsidyYearsCity") val subsidyYearsCity: String?,
    @SerializedName("subsidyArea") val subsidyArea: String?,
    @SerializedName("subsidyYearsArea") val subsidyYearsArea: String?,
    @SerializedName("constructionCosts") val constructionCosts: String?,
    @SerializedName("subsidyConstruction") val subsidyConstruction: String?,
    @SerializedName("currentPower") val currentPower: Double?,
    @SerializedName("currentPowerWithUnit") val currentPowerWithUnit: String?,
    @SerializedName("eToday") val eToday: Double?,
    @SerializedName("eTodayWithUnit") val eTodayWithUnit: String?,
    @SerializedName("eTotal") val eTotal: Double?,
    @SerializedName("eTotalWithUnit") val eTotalWithUnit: String?,
    @SerializedName("monthEnergyChart") val monthEnergyChart: MonthEnergyChart?,
    @SerializedName("monthEToday") val monthEToday: Double?,
    @SerializedName("monthETodayWithUnit") val monthETodayWithUnit: String?,
    @SerializedName("yearETotal") val yearETotal: Double?,
    @SerializedName("yearETotalWithUnit") val yearETotalWithUnit: String?,
    @SerializedName("splitCurrentPower") val splitCurrentPower: String?,
    @SerializedName("splitCurrentPowerUnit") val splitCurrentPowerUnit: String?,
    @SerializedName("splitEToday") val splitEToday: String?,
    @SerializedName("splitETodayUnit") val splitETodayUnit: String?,
    @SerializedName("splitETotal") val splitETotal: String?,
    @SerializedName("splitETotalUnit") val splitETotalUnit: String?,
    @SerializedName("splitMonthETotal") val splitMonthETotal: String?,
    @SerializedName("splitMonthETotalUnit") val splitMonthETotalUnit: String?,
    @SerializedName("splitYearETotal") val splitYearETotal: String?,
    @SerializedName("splitYearETotalUnit") val splitYearETotalUnit: String?,
    @SerializedName("counter") val counter: Counter?,
    @SerializedName("gateways") val gateways: List<Gateway?>?,
    @SerializedName("deviceCount") val deviceCount: DeviceCount?,
    @SerializedName("meterInfo") val meterInfo: MeterInfo?,
    @SerializedName("comments") val comments: String?
) : Parcelable {
    // Reads fields in exactly the order writeToParcel wrote them. Each `if (parcel.readInt() ==
    // 0)` uses up the presence flag and reads the value only when the flag is nonzero. For
    // example, type = 5 is stored as 1, 5 and reads back as 5. A null type is stored as the single
    // Int 0, so the next read starts at the status flag. Any mismatch shifts every later field and
    // yields wrong values or an exception. Position is built by looking up its static CREATOR
    // field by reflection, so Position must expose a public static field named CREATOR or this
    // throws. The other nested types call their CREATOR directly.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else (Position::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as Position,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else MonthEnergyChart.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Counter.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else mutableListOf<Gateway?>().apply {
            // The gateway count is read only after the list-level flag was 1, and each element
            // then carries its own flag. A list [g, null] therefore arrives as 1, 2, 1, g's
            // fields, 0.
            repeat(parcel.readInt()) {
                // A null element is added as null rather than skipped, so list size and positions
                // match the written list.
                add(if (parcel.readInt() == 0) null else Gateway.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else DeviceCount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MeterInfo.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    // flags is handed unchanged to every nested writeToParcel call. Nested objects write their
    // fields inline instead of going through writeParcelable, which is why the constructor calls
    // their CREATORs directly.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and records it itself, so no presence flag is written before
        // any String property.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(pyName)
        // An Int? cannot go straight to writeInt, so the flag tells the reader whether a value
        // follows. Inside the else branch, type is smart-cast to Int because it is a val.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(statusColor)
        if (gridType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gridType)
        }
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(country)
        }
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(address)
        // Position writes its own fields straight into this parcel after the flag. The reflective
        // CREATOR lookup in the constructor must read exactly what this writes.
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            position.writeToParcel(parcel, flags)
        }
        // Double properties follow the same flag-then-value pattern with writeDouble, matching
        // readDouble in the constructor.
        if (installedCapacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(installedCapacity)
        }
        if (electricityPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(electricityPrice)
        }
        // thirdParty is an Int? and uses the flag, while the block of String properties that
        // follows needs none.
        if (thirdParty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(thirdParty)
        }
        parcel.writeString(createdAt)
        parcel.writeString(createdAtStr)
        parcel.writeString(updatedAt)
        parcel.writeString(updatedAtStr)
        parcel.writeString(portalAdminId)
        parcel.writeString(customerAdminId)
        parcel.writeString(customerId)
        parcel.writeString(endUserId)
        parcel.writeString(portalAdminName)
        parcel.writeString(customerAdminName)
        parcel.writeString(customerName)
        parcel.writeString(endUserName)
        parcel.writeString(installerId)
        parcel.writeString(installerMobile)
        parcel.writeString(uploadPoint)
        // uploadInterval is the only Int? inside this run of Strings. Its flag and value sit
        // between uploadPoint and temperatureUnit, which matches the constructor's order.
        if (uploadInterval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(uploadInterval)
        }
        parcel.writeString(temperatureUnit)
        parcel.writeString(gatewayOfflineNotification)
        parcel.writeString(timeZone)
        parcel.writeString(contactMobile)
        parcel.writeString(contactPerson)
        parcel.writeString(currencyUnit)
        // The four income values are each flagged separately, so any one of them can be null
        // without affecting the others.
        if (todayIncome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(todayIncome)
        }
        if (monthIncome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(monthIncome)
        }
        if (yearIncome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(yearIncome)
        }
        if (totalIncome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalIncome)
        }
        parcel.writeString(subsidyCountry)
        parcel.writeString(subsidyYearsCountry)
        parcel.writeString(subsidyProvince)
        parcel.writeString(subsidyYearsProvince)
        parcel.writeString(subsidyCity)
        parcel.writeString(subsidyYearsCity)
        parcel.writeString(subsidyArea)
        parcel.writeString(subsidyYearsArea)
        parcel.writeString(constructionCosts)
        parcel.writeString(subsidyConstruction)
        // Each numeric energy value is followed by its String "WithUnit" partner. The pairs are
        // written number first, matching the read order.
        if (currentPower == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(currentPower)
        }
        parcel.writeString(currentPowerWithUnit)
        if (eToday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(eToday)
        }
        parcel.writeString(eTodayWithUnit)
        if (eTotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(eTotal)
        }
        parcel.writeString(eTotalWithUnit)
        // monthEnergyChart writes its fields inline after the flag. The constructor reads them
        // with MonthEnergyChart.CREATOR only when the flag is 1.
        if (monthEnergyChart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            monthEnergyChart.writeToParcel(parcel, flags)
        }
        // monthEToday and yearETotal follow the same Double-then-unit-String pattern as the values
        // above.
        if (monthEToday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(monthEToday)
        }
        parcel.writeString(monthETodayWithUnit)
        if (yearETotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(yearETotal)
        }
        parcel.writeString(yearETotalWithUnit)
        // The ten "split" properties are plain Strings, written as value then unit for each
        // measure.
        parcel.writeString(splitCurrentPower)
        parcel.writeString(splitCurrentPowerUnit)
        parcel.writeString(splitEToday)
        parcel.writeString(splitETodayUnit)
        parcel.writeString(splitETotal)
        parcel.writeString(splitETotalUnit)
        parcel.writeString(splitMonthETotal)
        parcel.writeString(splitMonthETotalUnit)
        parcel.writeString(splitYearETotal)
        parcel.writeString(splitYearETotalUnit)
        // counter, deviceCount and meterInfo each write a flag, then their own fields when
        // present.
        if (counter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            counter.writeToParcel(parcel, flags)
        }
        // The list has two layers of flags. One outer flag says whether the list exists, and one
        // flag per element says whether that element exists. This lets a null list and an empty
        // list round-trip differently: null gives 0, and empty gives 1, 0.
        if (gateways == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader's repeat knows how many
            // element records follow.
            parcel.writeInt(gateways.size)
            // Elements are written in list order. A null element is written as 0 alone, and a
            // present one as 1 followed by its own fields.
            gateways.forEach { e ->
                if (e == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    e.writeToParcel(parcel, flags)
                }
            }
        }
        if (deviceCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceCount.writeToParcel(parcel, flags)
        }
        if (meterInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meterInfo.writeToParcel(parcel, flags)
        }
        // comments is the last value written, so it matches the constructor's final readString. A
        // new property added after it must also be read after it.
        parcel.writeString(comments)
    }

    // Returns 0, which declares no special contents such as file descriptors in the written data.
    override fun describeContents(): Int {
        return 0
    }

    // A companion object named CREATOR gives this class the static CREATOR field that Android
    // looks up when rebuilding a Parcelable. The reflective lookup used for Position depends on
    // the same kind of field in that class.
    companion object CREATOR : Parcelable.Creator<AssetBean> {
        /**
         * Delegates to the secondary constructor, which does all the field reading.
         */
        override fun createFromParcel(parcel: Parcel): AssetBean {
            return AssetBean(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for use when an array of
         * this type is read from a parcel.
         */
        override fun newArray(size: Int): Array<AssetBean?> {
            return arrayOfNulls(size)
        }
    }
}
