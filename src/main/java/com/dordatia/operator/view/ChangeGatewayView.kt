/*
 * Marker interface that extends MvpView and declares no members of its own.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface ChangeGatewayView: MvpView
