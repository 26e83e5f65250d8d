/*
 * Carries the agent id, token and page sent to fetch gateway details.
 */
package com.dordatia.operator.mvp.smart_link.gateway_details

data class GatewayDetailRequest(
    val agentId: String,
    val agentToken: String,
    val page: String
) {
}
