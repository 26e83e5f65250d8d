/*
 * Declares no members, so an implementer needs only what MvpView requires.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView

interface FirmwareReleasedAPPView: MvpView
