/*
 * A Gson-mapped, parcelable record of six nullable integers keyed mc, ms, pt, skc, skm and so. A
 * JSON key that is absent leaves its field null.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bsc(

  @SerializedName("mc")
  val mc: Int?,

  @SerializedName("ms")
  val ms: Int?,

  @SerializedName("pt")
  val pt: Int?,

  @SerializedName("skc")
  val skc: Int?,

  @SerializedName("skm")
  val skm: Int?,

  @SerializedName("so")
  val so: Int?
) : Parcelable
