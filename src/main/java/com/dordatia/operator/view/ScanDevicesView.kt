/*
 * Marker interface that adds nothing to MvpView.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface ScanDevicesView : MvpView
