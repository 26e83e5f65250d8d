/*
 * Describes one firmware row in the list screens. The integer state constants control how the
 * adapter draws the row and which icon taps it responds to.
 */
package com.dordatia.operator.mvp.download_upgrade_firmware

const val ALREADY_DOWNLOADED = 1
const val ALREADY_DOWNLOADED_CANNOT_DELETE = 4
const val DOWNLOADING = 2
const val DOWNLOAD_FAIL = -1
const val NOT_DOWNLOADED = 0
const val ONLINE_FIRMWARE = 3

data class Firmware(
    var id: String,
    var version: String,
    var time: String,
    /**
     * 下载状态，取值为 NOT_DOWNLOADED、ALREADY_DOWNLOADED、DOWNLOADING、DOWNLOAD_FAIL、
     * ONLINE_FIRMWARE、ALREADY_DOWNLOADED_CANNOT_DELETE 之一
     */
    var state: Int,
    var process: Int,
    var url: String?,
    var failMsg: Int? = null
)
