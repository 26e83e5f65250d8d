/*
 * Gson fills firmwareInfo from a JSON list whose entries may be null.
 */
package com.dordatia.operator.mvp.data.model

import com.dordatia.operator.db.dao.FirmwareInfo
import com.google.gson.annotations.SerializedName

data class FirmwareInfoBean (
        @SerializedName("firmwareInfo")
        val firmwareInfo: List<FirmwareInfo?>?
)
