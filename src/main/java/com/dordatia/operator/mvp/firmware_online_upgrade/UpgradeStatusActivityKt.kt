/*
 * Declares the intent-extra key that the list fragment writes and the status activity reads.
 */
@file:JvmName("UpgradeStatusActivityKt")

package com.dordatia.operator.mvp.firmware_online_upgrade

const val FIRMWARE_INFO ="FIRMWARE_INFO"
