package com.dordatia.operator.mvp.linkit.upgrade.linkit

private const val FRAME_SIZE = 256
