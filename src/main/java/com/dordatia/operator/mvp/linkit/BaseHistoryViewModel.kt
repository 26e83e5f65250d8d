/*
 * Reads readCount registers from address; history lists page through it.
 */
package com.dordatia.operator.mvp.linkit

interface BaseHistoryViewModel {

    fun readRegister(address:Int,readCount:Int)

}
