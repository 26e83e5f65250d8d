package com.dordatia.operator.smart_link.data.repository.inv_repository

import com.dordatia.operator.smart_link.data.protocol.ProtocolManager

/**
 * The PCS (power conversion) part of an energy storage inverter. It is reached like the
 * direct-connected inverter, over the dongle's link with Modbus ASCII at the local address 200,
 * and answers the same register reads and writes; InvMainActivity switches between the two
 * devices with register 0x2700 (0 PCS, 1 DC).
 */
class PcsInvRepository private constructor(link: DcInvRepository) : InvRepository by link {
    constructor() : this(DcInvRepository(200))
}

/**
 * Prepares a repository that has just replaced another one: the protocol of the device before
 * it is dropped, so the next protocol query matches the protocol of the device now answering.
 */
fun InvRepository.init() {
    ProtocolManager.clear()
}
