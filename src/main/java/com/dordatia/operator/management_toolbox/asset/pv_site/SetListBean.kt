/*
 * Holds one page of site results (page info plus a nullable list of AssetBean entries) and makes
 * it Parcelable by hand. writeToParcel writes a 0/1 presence flag before each nullable value, and
 * for the list a count followed by a flag per element. CREATOR reads the same values back in the
 * same order, so both sides must change together.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SetListBean(

	@SerializedName("pageInfo")
	val pageInfo: PageInfo?,

	@SerializedName("siteInfo")
	val siteInfo: List<AssetBean?>?
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		if (pageInfo == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			pageInfo.writeToParcel(out, flags)
		}
		if (siteInfo == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(siteInfo.size)
			for (siteInfoBean in siteInfo) {
				siteInfoBean?.let {
					out.writeInt(1)
					it.writeToParcel(out, flags)
				} ?: out.writeInt(0)
			}
		}

	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SetListBean> {
			override fun createFromParcel(parcel: Parcel): SetListBean {
				// The PageInfo creator is looked up by reflection on its static CREATOR field.
				return SetListBean(
					if (parcel.readInt() == 0) null else (PageInfo::class.java.getField("CREATOR").get(null) as Parcelable.Creator<*>).createFromParcel(parcel) as PageInfo,
					if (parcel.readInt() != 0) {
						val count = parcel.readInt()
						// The list is sized to the written count, and elements written with a 0
						// flag come back as null entries.
						ArrayList<AssetBean?>(count).also {
							repeat(count) { _ ->
								it.add(
									if (parcel.readInt() == 0) null else AssetBean.CREATOR.createFromParcel(
										parcel
									)
								)
							}
						}
					} else null
				)
			}

			override fun newArray(size: Int): Array<SetListBean?> = arrayOfNulls(size)
		}
	}
}
