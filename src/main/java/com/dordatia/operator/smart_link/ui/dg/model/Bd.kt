/*
 * A Gson-mapped record of four nullable integers, read from the JSON keys b, p, s and a.
 */
package com.dordatia.operator.smart_link.ui.dg.model

import com.google.gson.annotations.SerializedName

data class Bd(

  @SerializedName("b")
  val b: Int?,

  @SerializedName("p")
  val p: Int?,

  @SerializedName("s")
  val s: Int?,

  @SerializedName("a")
  val a: Int?

)
