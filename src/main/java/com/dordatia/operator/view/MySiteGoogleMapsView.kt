/*
 * updateAddressInfo takes no arguments, so an implementer reads any address data from its own
 * state.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface MySiteGoogleMapsView : MvpView {
    fun updateAddressInfo()
}
