/*
 * Holds one gateway entry's agent id, MQTT server, config and token.
 */
package com.dordatia.operator.mvp.smart_link.gateway_details

data class GatewayDetailBean(
    val agentId: String,
    val mqttServer: String,
    val agentConfig: String,
    val agentToken: String
)
