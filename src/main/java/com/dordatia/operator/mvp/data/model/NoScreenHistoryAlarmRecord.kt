/*
 * Alarm history entry holding time and module number strings, a nullable status and a nullable
 * Alarm.
 */
package com.dordatia.operator.mvp.data.model

data class NoScreenHistoryAlarmRecord(val time:String,val moduleNumber:String,val status:Int?,val alarm: Alarm?)
