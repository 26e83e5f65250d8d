/*
 * Gathers shared string values in one companion object, so callers read them as Constants.NAME
 * without making an instance. The groups are names for stored settings and user fields, relative
 * folder paths, firmware descriptors, operation labels and role names. Many entries are var rather
 * than val, so any code can reassign them at runtime and every later reader in the process sees
 * the new value. Only the const val entries are fixed and inlined at compile time.
 */
package com.dordatia.operator.util

class Constants {

    companion object {
        const val DATA_SYNCED = "DATA_SYNCED"
        const val FIRMWARE_INFO = "FirmwareInfo"
        val SUCCESS_CODE = "00"


        var CHECK_UPDATE = "11"
        val APP_PROJECT = "fomConnect"


        val APP_SETTING = "APP_SETTING"
        val USER_ID = "user_id"
        val USER_NAME ="user_name"
        val ROLE="role"
        val PARENTROLE = "parentRole"

        /**
         * These paths are relative, with no leading slash; PIC_PATH ends in a slash but
         * APP_PIC_LINKIT_PATH does not, so joining a file name onto the latter needs its own
         * separator.
         */
        var PIC_PATH = "fomConnect/cache/"
        var APP_PIC_PATH = "fomConnect/"
        var APP_PIC_LINKIT_PATH = "fomConnect/linkit"
        var PACKAGE_FORMAT = ".package"

        val APP_LANGUAGE = "APP_LANGUAGE"
        val SHOW_APP_LANGUAGE = "SHOW_APP_LANGUAGE"

        /**
         * Each firmware group has four strings: the identifier, then the names for its path,
         * version and info entries, e.g. "FG4C" with "FG4CPath", "FG4CVersion" and
         * "newFG4CFirmwareInfo".
         */
        var NEW_APP_FIRMWARE_G2 = "FG4E_G2"
        var NEW_APP_FIRMWARE_G2_PATH = "G2Path"
        var NEW_APP_FIRMWARE_G2_VERSION = "G2Version"
        var NEW_APP_FIRMWARE_G2_INFO = "newG2FirmwareInfo"

        var NEW_LINKIT_FIRMWARE_ID = "LINKIT"
        var NEW_LINKIT_FIRMWARE_PATH = "LINITPath"
        var NEW_LINKIT_FIRMWARE_VERSION = "LINITVersion"
        var NEW_LINKIT_FIRMWARE_INFO = "newLINKITFirmwareInfo"

        var NEW_FOM_LINKIT_FIRMWARE_ID = "FOMLINKIT"
        var NEW_FOM_LINKIT_FIRMWARE_PATH = "FOMLINITPath"
        var NEW_FOM_LINKIT_FIRMWARE_VERSION = "FOMLINITVersion"
        var NEW_FOM_LINKIT_FIRMWARE_INFO = "newFOMLINKITFirmwareInfo"

        var NEW_FG4W_LM_FIRMWARE_ID = "FG4W-LM"
        var NEW_FG4W_LM_FIRMWARE_PATH = "FG4WLMPath"
        var NEW_FG4W_LM_FIRMWARE_VERSION = "FG4WLMVersion"
        var NEW_FG4W_LM_FIRMWARE_INFO = "newFG4WLMFirmwareInfo"

        var NEW_FG4C_FIRMWARE_ID = "FG4C"
        var NEW_FG4C_FIRMWARE_PATH = "FG4CPath"
        var NEW_FG4C_FIRMWARE_VERSION = "FG4CVersion"
        var NEW_FG4C_FIRMWARE_INFO = "newFG4CFirmwareInfo"


        var NEW_FG4E_US_FIRMWARE_ID = "FG4E-US"
        var NEW_FG4E_US_FIRMWARE_PATH = "FG4EUSPath"
        var NEW_FG4E_US_FIRMWARE_VERSION = "FG4EUSVersion"
        var NEW_FG4E_US_FIRMWARE_INFO = "newFG4EUSFirmwareInfo"

        var NEW_FG4W_US_FIRMWARE_ID = "FG4W-US"
        var NEW_FG4W_US_FIRMWARE_PATH = "FG4WUSPath"
        var NEW_FG4W_US_FIRMWARE_VERSION = "FG4WUSVersion"
        var NEW_FG4W_US_FIRMWARE_INFO = "newFG4WUSFirmwareInfo"

        var NEW_FG4W_GH_FIRMWARE_ID = "FG4W-GH"
        var NEW_FG4W_GH_FIRMWARE_PATH = "FG4WGHPath"
        var NEW_FG4W_GH_FIRMWARE_VERSION = "FG4WGHVersion"
        var NEW_FG4W_GH_FIRMWARE_INFO = "newFG4WGHFirmwareInfo"



        /**
         * Both folders sit under the same text as NEW_APP_PATH and APP_PIC_LINKIT_PATH, so
         * changing that prefix in one place but not the others makes the paths disagree.
         */
        var NEW_APP_FIRMWARE_PATH = "fomConnect/linkit/firmwares"
        var NEW_APP_PROTOCOL_PATH = "fomConnect/linkit/protocols"
        var NEW_APP_PATH = "fomConnect/linkit"
        var COUNTRY_TIME_DATA_INFO = "COUNTRY_TIME_DATA_INFO"

        /**
         * As a const val this is copied into each caller when compiled, so a change takes effect
         * only after those callers are rebuilt.
         */
        const val  ENERGY_STORAGE_PROTOCOL_NUMBER = "19043360"


        val JPG_FORMAT = ".jpg"

       val EDIT_SSID="editSSID"
       val EDIT_PWD="editPWD"
       /**
        * A process-wide mutable flag that starts as true; any code that sets it changes it for all
        * later readers.
        */
       var IS_RESET=true
       val  NETWORK_NOT_ACCESS="Network Unavailable"

        val  UPDATE_TIME="UPDATE_TIME"
        val REGISTER_PROTOCOL="registerProtocol"
        val  receiveEvent="receiveEvent"
        val  settingGateway="settingGateway"
        val  upgradeFirmware="upgradeFirmware"

        val  expertReadRegister="expertReadRegister"
        val  expertReadWriteRegister="expertReadWriteRegister"
        val  limitedReadRegisters="limitedReadRegisters"
        val  limitedReadWriteRegisters="limitedReadWriteRegisters"

        //role

        val END_USER="END_USER"
        val CUSTOMER="CUSTOMER"
        val CUSTOMER_ADMIN="CUSTOMER_ADMIN"
        val SUB_ACCOUNT="SUB_ACCOUNT"


    }
}
