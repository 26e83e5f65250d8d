/*
 * Bundle keys for the upgrade fragment's version label and register address.
 */
package com.dordatia.operator.mvp.linkit.upgrade

const val VER = "VER"
const val DSP_VER_REGISTER_ADDRESS = "DSP_VER_REGISTER_ADDRESS"
