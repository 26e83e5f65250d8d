/*
 * Run history entry pairing a time string with a nullable integer run status.
 */
package com.dordatia.operator.mvp.data.model

data class NoScreenHistoryRunRecord(val time:String,val runStatus:Int?)
