/*
 * Declares no members and only extends MvpView.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface NewInverterSettingModeListView : MvpView
