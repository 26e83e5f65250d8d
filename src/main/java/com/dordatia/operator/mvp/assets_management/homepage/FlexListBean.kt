/*
 * Models one top-level filter menu entry, with its checked flag and nested TwoDimensionBean;
 * clear() resets both, and equals/hashCode compare all four properties.
 */
package com.dordatia.operator.mvp.assets_management.homepage

/**
 * 筛选列表 level0 接口
 */
data class FlexListBean(
    var menuTitle: String,//一级菜单名称
    var menuType: String?,
    var isChecked : Boolean = false,
    var twoDimensionBean: TwoDimensionBean
){
    /**
     * Unchecks this entry and then calls the nested bean's clear, resetting the whole branch.
     */
    fun clear() {
        this.isChecked = false
        this.twoDimensionBean.clear()
    }

    /**
     * Equality includes the mutable isChecked flag, so toggling it changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FlexListBean

        if (menuTitle != other.menuTitle) return false
        if (menuType != other.menuType) return false
        if (isChecked != other.isChecked) return false
        if (twoDimensionBean != other.twoDimensionBean) return false

        return true
    }

    override fun hashCode(): Int {
        var result = menuTitle.hashCode()
        // A null menuType contributes 0 to the hash.
        result = 31 * result + (menuType?.hashCode() ?: 0)
        result = 31 * result + isChecked.hashCode()
        // The hash changes whenever any var changes, so don't mutate an entry while it is a key in
        // a hashed collection.
        result = 31 * result + twoDimensionBean.hashCode()
        return result
    }
}
