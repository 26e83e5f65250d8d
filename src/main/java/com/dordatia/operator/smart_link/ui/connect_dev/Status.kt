/*
 * Pairs an entry id with a changeable status code, one of the companion constants, and its
 * description text.
 */
package com.dordatia.operator.smart_link.ui.connect_dev

data class Status(val id:Int, var status:Int, var description:CharSequence){
    companion object{
        val PROCESSING = 0
        val FAILURE = 1
        val SUCCESS = 2
        val TIPS = 3
        val INFO = 4
    }
}
