/*
 * Holds one first-level menu's state: its title, its type, whether it is the active level, and its
 * chosen second-level entry.
 */
package com.dordatia.operator.mvp.assets_management.powercenter

data class DrawListBean(
    var menuTitle: String,
    var menuType: String?,
    var isChecked: Boolean = false,
    var twoDimensionBean: TwoDimensionBean
) {
    /**
     * This resets the level and its chosen entry while keeping the title and type.
     */
    fun clear() {
        isChecked = false
        twoDimensionBean.clear()
    }

    /**
     * All four fields are compared. Because they are mutable, equality changes after clear().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DrawListBean

        if (menuTitle != other.menuTitle) return false
        if (menuType != other.menuType) return false
        if (isChecked != other.isChecked) return false
        if (twoDimensionBean != other.twoDimensionBean) return false

        return true
    }

    /**
     * The hash also changes after any field changes.
     */
    override fun hashCode(): Int {
        var result = menuTitle.hashCode()
        result = 31 * result + (menuType?.hashCode() ?: 0)
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + twoDimensionBean.hashCode()
        return result
    }
}
