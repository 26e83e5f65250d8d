/*
 * One inverter row from the query reply, where only check can change after parsing.
 */
package com.dordatia.operator.mvp.firmware_broadcast_upgrade

data class Inverter(
    val modbusId:String,
    val sn:String,
    val model:String,
    val lcdVersion:String,
    val dspVersion:String,
    val selectable:Boolean,
    var check:Boolean,
)
