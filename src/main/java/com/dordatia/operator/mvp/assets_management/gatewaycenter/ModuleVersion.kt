/*
 * Pairs a module label with a value string, parsed from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModuleVersion(
	@SerializedName("module")
	val module: String?,
	@SerializedName("value")
	val value: String?
) : Parcelable {
	/**
	 * Reads the strings in the same order writeToParcel writes them, module then value; changing
	 * one order without the other swaps the fields.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(module)
		parcel.writeString(value)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
		 * up to rebuild instances.
		 */
		@JvmField
		val CREATOR = object : Parcelable.Creator<ModuleVersion> {
			override fun createFromParcel(parcel: Parcel): ModuleVersion {
				return ModuleVersion(parcel)
			}

			override fun newArray(size: Int): Array<ModuleVersion?> {
				return arrayOfNulls(size)
			}
		}
	}
}
