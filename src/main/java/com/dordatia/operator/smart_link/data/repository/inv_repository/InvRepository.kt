/*
 * Declares the register read and write contract for inverters, together with a process-wide slot
 * holding the active implementation. The companion's repository is null until something sets it,
 * and callers fetch it from there. Each operation defaults its timeout and modbusId to the
 * instance's properties, so changing those properties changes the defaults for every later call,
 * while retryTimes defaults to 2.
 */
package com.dordatia.operator.smart_link.data.repository.inv_repository

import com.dordatia.operator.bean.protocol.RegisterBean
import java.io.IOException
import java.text.ParseException

interface InvRepository {

    companion object {
        var repository: InvRepository? = null
            /**
             * Renaming both accessors keeps their JVM signatures from clashing with the explicit
             * getRepository and setRepository functions below.
             */
            @JvmName("repository") get
            @JvmName("repository") set

        // The holder is also read and set through its getter and setter.
        fun getRepository(): InvRepository? = repository
        /**
         * Passing null clears the slot.
         */
        fun setRepository(repository: InvRepository?) {
            this.repository = repository
        }
    }
    /**
     * Read at call time as the default for each operation's timeout argument.
     */
    var timeout: Long
    /**
     * Default target for any operation called without an explicit modbusId.
     */
    var modbusId: Int

    @Throws(IOException::class, ParseException::class)
    suspend fun <T> writeRegister(
        register: RegisterBean,
        value: T,
        readValidation: Boolean = false,
        timeout: Long = this.timeout,
        retryTimes: Int = 2,
        modbusId: Int = this.modbusId,
    ): Boolean

    //sending commands and receives response and validates the packet itself...
    suspend fun readRegister(
        register: RegisterBean,
        timeout: Long = this.timeout,
        retryTimes: Int = 2,
        modbusId: Int = this.modbusId,
    ): RegisterBean?
    @Throws(IOException::class)
    suspend fun readRegister(
        fCode: Int,
        rAddress: Int,
        registerCount: Int,
        timeout: Long = this.timeout,
        retryTimes: Int = 2,
        modbusId: Int = this.modbusId,
    ): String?

    @Throws(IOException::class)
    suspend fun readASetOfRegisters(
        registerArray: List<RegisterBean>,
        timeout: Long = this.timeout,
        retryTimes: Int = 2,
        modbusId: Int = this.modbusId,
    ) : List<RegisterBean>?

    @Throws(IOException::class)
    suspend fun readRegistersByGroupId(
        groupId: String,
        timeout: Long = this.timeout,
        retryTimes: Int = 2,
        modbusId: Int = this.modbusId,
    ): List<RegisterBean>?
}
