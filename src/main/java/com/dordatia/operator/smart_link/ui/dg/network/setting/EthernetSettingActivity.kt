package com.dordatia.operator.smart_link.ui.dg.network.setting

/**
 * File-private request code, used to match a returned result to this request.
 */
private const val TO_SAVE_ACTIVITY_REQUEST_CODE = 21429
