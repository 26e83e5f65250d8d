package com.dordatia.operator.mvp.firmware_broadcast_upgrade

/**
 * Public top-level constant, visible across this package without qualification.
 */
const val PACKAGE_SIZE = 1024
