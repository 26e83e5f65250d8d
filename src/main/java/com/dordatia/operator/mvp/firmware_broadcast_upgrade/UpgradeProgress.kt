/*
 * One progress update, whose id stays Int.MIN_VALUE unless an inverter id is given.
 */
package com.dordatia.operator.mvp.firmware_broadcast_upgrade

data class UpgradeProgress(
    val content:String,
    val progress:Float,
    val id:Int = Int.MIN_VALUE
)
