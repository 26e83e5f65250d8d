package com.dordatia.operator.mvp.data.datasource.remote_datasource

const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"

/**
 * Connecting gets 15, a third of the 45 allowed for writing and reading.
 */
private const val CONNECT_TIMEOUT_TIME = 15L

const val WRITE_TIMEOUT = "WRITE_TIMEOUT"

private const val WRITE_TIMEOUT_TIME = 45L

const val READ_TIMEOUT = "READ_TIMEOUT"

private const val READ_TIMEOUT_TIME = 45L

const val REMOVE_ALL_HEADER = "REMOVE_ALL_HEADER"
