/*
 * Private limits for the upgrade: the size of each written frame and some waiting times.
 */
package com.dordatia.operator.mvp.linkit.upgrade

/**
 * 写入的帧大小
 */
private const val PACKAGE_SIZE = 128

/**
 * 10秒
 */
private const val _10S = 10000L
private const val WAIT_UPGRADE_RESULT = 420000
private const val TOTAL_WAIT = 660000
