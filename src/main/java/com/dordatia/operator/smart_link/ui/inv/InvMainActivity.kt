package com.dordatia.operator.smart_link.ui.inv

private const val SETTING = 0
private const val MORE = 1
/**
 * Public, unlike SETTING and MORE, so other files can reuse it.
 */
const val GOTO_INIT_REQUEST_CODE = 0x5408
