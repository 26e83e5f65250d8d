/*
 * Holds one mutable selection made of a name/value pair, a checked flag and an integer location,
 * where empty strings and -1 mean nothing is set; check fills all four fields at once and clear
 * returns them to exactly those defaults, so one instance can be reused.
 */
package com.dordatia.operator.mvp.assets_management.homepage

data class TwoDimensionBean(
    var name: String = "",
    var value: String = "",
    var haveChecked: Boolean = false,
    var location: Int = -1
) {
    fun clear() {
        name = ""
        value = ""
        haveChecked = false
        location = -1
    }

    fun check(name: String, value: String, haveChecked: Boolean, location: Int) {
        this.name = name
        this.value = value
        this.haveChecked = haveChecked
        this.location = location
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this compares javaClass, an instance of a subclass never equals a
        // TwoDimensionBean.
        if (javaClass != other?.javaClass) return false

        other as TwoDimensionBean

        if (name != other.name) return false
        if (value != other.value) return false
        if (haveChecked != other.haveChecked) return false
        return location == other.location
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + haveChecked.hashCode()
        result = 31 * result + location
        return result
    }
}
