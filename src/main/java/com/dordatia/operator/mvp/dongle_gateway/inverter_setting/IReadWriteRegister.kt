/*
 * Declares what a register screen's view model provides: building the displayed rows for a group,
 * writing one register, and reading one register or the whole group.
 */
package com.dordatia.operator.mvp.dongle_gateway.inverter_setting

import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.linkit.no_screen.register_rw.RegisterOperating

interface IReadWriteRegister {
    /**
     * 获取配置的寄存器
     */
    fun getRegisterList(protocolId: String,groupId: String): List<RegisterOperating<*>>

    /**
     * 写值到寄存器
     */
    fun writeValue2Register(register: RegisterBean, value: String)

    /**
     * 读单个寄存器
     */
    fun readRegister(register: RegisterBean)

    /**
     * 读整组寄存器
     */
    fun readGroupAllRegister(protocolId: String, groupId: String)
}
