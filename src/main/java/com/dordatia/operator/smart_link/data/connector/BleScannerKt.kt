/*
 * Shared scan status codes: zero means success and the negative values mark failures.
 */
package com.dordatia.operator.smart_link.data.connector

const val NO_ERROR = 0
const val SCAN_OPEN_FAIL = -1
const val DEVICE_NOT_FOUND = -2
