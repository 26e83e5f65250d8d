/*
 * Holds one private request code constant scoped to this file.
 */
package com.dordatia.operator.smart_link.ui.dg.network.setting

private const val TO_SAVE_ACTIVITY_REQUEST_CODE = 21429
