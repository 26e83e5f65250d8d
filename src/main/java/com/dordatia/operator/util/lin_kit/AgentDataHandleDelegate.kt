/*
 * Reassembles agent responses that arrive split across several chunks, and forwards every other
 * data-handling call unchanged to a private LinKitDataHandleDelegate. splicingAgentData extracts
 * each chunk's content through getDataContent and appends content lacking the closing marker to a
 * cache. When a chunk's content ends with the marker, it emits either that chunk or a rebuilt
 * frame of cached plus new content. The cache persists between calls, so the chunks of one
 * response must reach the same instance in arrival order.
 */
package com.dordatia.operator.util.lin_kit

import com.dordatia.operator.bean.protocol.RegisterBean

/**
 * 拼接代理返回的数据
 */
class AgentDataHandleDelegate : AgentDataHandle, LinKitDataHandle {
    /**
     * Every overridden LinKitDataHandle method below passes its arguments straight to this
     * instance and returns its result.
     */
    private val linKitDataHandleDelegate = LinKitDataHandleDelegate()

    // 缓存尚未接收完整的数据内容
    private var incompleteData = byteArrayOf()
    override fun splicingAgentData(data: ByteArray?, callback: (splicingData: ByteArray) -> Unit) {
        val dataContent = getDataContent(data)
        // A response counts as complete when its content ends with the bytes 0x0D, 0x0A, 0x1A
        // followed by '$' or '>'; the index checks send content shorter than four bytes to the
        // caching branch instead.
        if (dataContent != null && dataContent.isNotEmpty() && (
                    dataContent[dataContent.lastIndex] == '$'.code.toByte() ||
                            dataContent[dataContent.lastIndex] == '>'.code.toByte()) &&
            (dataContent.lastIndex - 1) in dataContent.indices &&
            dataContent[dataContent.lastIndex - 1] == 0x1A.toByte() &&
            (dataContent.lastIndex - 2) in dataContent.indices &&
            dataContent[dataContent.lastIndex - 2] == 0x0a.toByte() &&
            (dataContent.lastIndex - 3) in dataContent.indices &&
            dataContent[dataContent.lastIndex - 3] == 0x0d.toByte()
        ) {
            // 以'$'或者'>'结尾的,并且'$'或者'>'前面还有0x1A的，证明一定是一个完整的返回
            // 只有当有不完整的才拼接
            if (incompleteData.isNotEmpty()) {
                // Layout: two protocol bytes from the raw chunk, a two-byte big-endian length of
                // the joined content, the cached bytes, then the new content; the array is six
                // bytes longer than the content, so its last two bytes stay zero.
                val splicingData =
                    ByteArray(incompleteData.size + dataContent.size + 6) { 0 }
                // 1 + 1 + 2+ 2
                // 添加协议的前两位
                if (data?.isNotEmpty() == true) {
                    // data[0] 不用判断
                    splicingData[0] = data[0]
                    if (1 in splicingData.indices) {
                        // 添加协议的第二位
                        splicingData[1] = if (data.size > 1) {
                            // A one-byte chunk has no second protocol byte, so the character '0'
                            // is written in its place.
                            data[1]
                        } else {
                            '0'.code.toByte()
                        }
                    }
                }
                // 添加协议的后四位
                // 把当前需要的缓存再拆成 2B 并塞入
                if (2 in splicingData.indices) {
                    // Example: 300 cached plus 50 new bytes give length 350, so byte 2 is 350 shr
                    // 8 = 1 and byte 3 is 350 and 255 = 94; only 16 bits fit, so lengths above
                    // 65535 lose their high bits.
                    splicingData[2] =
                        (incompleteData.size + dataContent.size).shr(8).toByte()
                }
                if (3 in splicingData.indices) {
                    splicingData[3] =
                        (incompleteData.size + dataContent.size).and(255).toByte()
                }
                System.arraycopy(incompleteData, 0, splicingData, 4, incompleteData.size)
                System.arraycopy(
                    dataContent,
                    0,
                    splicingData,
                    4 + incompleteData.size,
                    dataContent.size
                )
                callback.invoke(splicingData)
                // 接收完整后清空已经拼接好的
                incompleteData = byteArrayOf()

            } else {
                // With nothing cached, the raw chunk, header included, is passed on untouched
                // rather than rebuilt.
                callback.invoke(data!!)
            }
            return
        }
        // Content without the closing marker is appended to the cache and nothing is emitted; null
        // or empty content changes nothing.
        if (dataContent != null && dataContent.isNotEmpty()) {
            // 把当前缓存扩容区域扩到能覆盖新数据
            val splicingData = ByteArray(incompleteData.size + dataContent.size)
            System.arraycopy(incompleteData, 0, splicingData, 0, incompleteData.size)
            System.arraycopy(
                dataContent,
                0,
                splicingData,
                incompleteData.size,
                dataContent.size
            )
            incompleteData = splicingData
        }
    }

    override fun cacheRegisterData(protocolNumber: String, address: Int, data: ByteArray?) {
        linKitDataHandleDelegate.cacheRegisterData(protocolNumber, address, data)
    }

    /**
     * splicingAgentData uses this to reduce a chunk to the bytes it checks for the marker and
     * caches.
     */
    override fun getDataContent(retData: ByteArray?): ByteArray? {
        return linKitDataHandleDelegate.getDataContent(retData)
    }

    override fun getDataLength(resultData: ByteArray?): Int {
        return linKitDataHandleDelegate.getDataLength(resultData)
    }

    override fun getDataType(byteArray: ByteArray?): Byte {
        return linKitDataHandleDelegate.getDataType(byteArray)
    }

    override fun getResultHexValue(resultData: ByteArray?): String? {
        return linKitDataHandleDelegate.getResultHexValue(resultData)
    }

    override fun getResultHexValueByDataContent(dataContent: ByteArray?): String? {
        return linKitDataHandleDelegate.getResultHexValueByDataContent(dataContent)
    }

    override fun getResultHexValueByStrDataContent(strDataContent: String?): String? {
        return linKitDataHandleDelegate.getResultHexValueByStrDataContent(strDataContent)
    }

    override fun getSendCmdAddress(byteArray: ByteArray?): Int? {
        return linKitDataHandleDelegate.getSendCmdAddress(byteArray)
    }

    override fun getStrDataContent(retData: ByteArray?): String? {
        return linKitDataHandleDelegate.getStrDataContent(retData)
    }

    override fun getUnitStr(unit: String?): String? {
        return linKitDataHandleDelegate.getUnitStr(unit)
    }

    override fun hexTo16BInt(hexValue: String?): Int {
        return linKitDataHandleDelegate.hexTo16BInt(hexValue)
    }

    override fun hexTo32BInt(hexValue: String?): Int {
        return linKitDataHandleDelegate.hexTo32BInt(hexValue)
    }

    override fun isCorrectValue(value: String?, registerBean: RegisterBean): Boolean {
        return linKitDataHandleDelegate.isCorrectValue(value, registerBean)
    }

    override fun setValue2RegisterBean(retData: ByteArray?, registerBean: RegisterBean) {
        linKitDataHandleDelegate.setValue2RegisterBean(retData, registerBean)
    }

    override fun setValue2RegisterBeanByHexValue(hexValue: String?, registerBean: RegisterBean) {
        linKitDataHandleDelegate.setValue2RegisterBeanByHexValue(hexValue, registerBean)
    }

    /**
     * Separate from splicingAgentData: this uses the delegate's own joining logic and never
     * touches incompleteData.
     */
    override fun splicingData(
        data: ByteArray?,
        callback: (bytes: ByteArray) -> Unit,
        isSplicing: Boolean
    ) {
        linKitDataHandleDelegate.splicingData(data, callback, isSplicing)
    }
}
