package com.dordatia.operator.util.lin_kit

/**
 * 拼接代理返回的数据
 */
interface AgentDataHandle {
    /**
     * 回调的数据是完整数据
     */
    fun splicingAgentData(data:ByteArray?, callback:(splicingData:ByteArray)->Unit)
}
