/*
 * One upgrade log entry filled by Gson, whose equality and hashing look at step alone.
 */
package com.dordatia.operator.mvp.firmware_online_upgrade.bean

import com.google.gson.annotations.SerializedName

data class UpgradeLog(
        @SerializedName("process")
        val process: Int?,
        @SerializedName("status")
        val status: String?,
        @SerializedName("step")
        val step: String?,
        @SerializedName("stepDesc")
        val stepDesc: String?,
        @SerializedName("time")
        val time: Long?
) {
    /**
     * Hashes only step to stay consistent with equals, and a null step hashes to 0.
     */
    override fun hashCode(): Int {
        return step?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UpgradeLog

        // Process, status and time are ignored, so two logs with the same step but different
        // progress are equal.
        if (step != other.step) return false

        return true
    }


}
