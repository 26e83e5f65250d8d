/*
 * One table row, keyed by register address.
 */
package com.dordatia.operator.mvp.linkit.bank

data class BankTableElement(
    val registerAddress : Int,
    val name : String,
    val value : String,
    val unit : String?,
) {
    /**
     * Equality and hash use only registerAddress, so a new value for the same address finds its
     * old row through indexOf.
     */
    override fun hashCode() : Int {
        return registerAddress
    }


    override fun equals(other : Any?) : Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BankTableElement

        return registerAddress == other.registerAddress
    }
}
