/*
 * Callbacks a filter panel offers for a chosen option and for confirm.
 */
package com.dordatia.operator.mvp.assets_management.homepage

interface FlexFilterInterface {
    fun setRightItemClickListener(listener:(MenuArray)->Unit)
    fun onRightClickListener(listener:()->Unit)

}
