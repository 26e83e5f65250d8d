/*
 * Holds a mutable name/value pair with a selected flag and position; clear resets all four fields
 * and check overwrites them together.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

/**
 * description : 两个维度
 */
data class TwoDimensionBean (
    var name:String="",
    var value:String="",

    /**
     * 标志是否选中
     */
    var haveChecked:Boolean = false,

    /**
     * 选中位置
     */
    var location: Int = -1
){
    /**
     * Restores the constructor defaults, with -1 again meaning no position.
     */
    fun clear(){
        name = ""
        value = ""
        haveChecked = false
        location = -1
    }

    fun check(name:String,value: String,haveChecked: Boolean,location: Int){
        this.name = name
        this.value = value
        this.haveChecked = haveChecked
        this.location = location
    }

    /**
     * Compares all four fields, so a cleared bean equals a fresh TwoDimensionBean().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TwoDimensionBean

        if (name != other.name) return false
        if (value != other.value) return false
        if (haveChecked != other.haveChecked) return false
        return location == other.location
    }

    /**
     * Hashes the same four fields; changing a bean after putting it in a hash set breaks lookups.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + haveChecked.hashCode()
        result = 31 * result + location
        return result
    }
}
