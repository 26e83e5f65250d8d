package com.dordatia.operator.mvp.linkit.upgrade

/**
 * Module name for DSP firmware, the counterpart of LCD.
 */
const val DSP = "DSP"
