package com.dordatia.operator.smart_link.ui.linkit

/**
 * Each value equals its constant's name, keeping the three strings distinct.
 */
const val PROACTIVE_UPGRADE = "PROACTIVE_UPGRADE"
const val PROMPT_TO_UPGRADE = "PROMPT_TO_UPGRADE"
const val UPGRADE_RESULT = "UPGRADE_RESULT"
