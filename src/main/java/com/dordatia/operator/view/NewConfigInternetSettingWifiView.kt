/*
 * Declares no members beyond those inherited from MvpView.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface NewConfigInternetSettingWifiView : MvpView
