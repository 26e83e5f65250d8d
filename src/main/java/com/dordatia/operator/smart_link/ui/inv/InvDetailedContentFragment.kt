package com.dordatia.operator.smart_link.ui.inv

/**
 * Argument key, private to this file.
 */
private const val CONTENT = "CONTENT"
