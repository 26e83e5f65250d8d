package com.dordatia.operator.mvp.dongle_gateway.network.setting

const val NETU = "NETU"
const val NETS = "NETS"
