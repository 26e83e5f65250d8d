/*
 * Collects string constants in a companion object, so callers can write SP.TOKEN and similar
 * without an instance; none of the values is read in this file.
 */
package com.dordatia.operator

/**
 * @description: SP文件名
 */
class SP {
    companion object {
        const val SAPP = "SAPP"
        const val PHONE_NUMBER = "phoneNumber"
        const val EMAIL = "email"
        const val USERNAME = "username"
        const val TOKEN = "token"

        const val SP_NAME_COUNTRY_AND_TIMEZONE = "CountryAndTimezone"
        const val COUNTRY_AND_TIMEZONE_CONTENT = "json"

        const val USER_BEAN = "userBean"
        const val USER_PERMISSIONS = "userPermissions"

        const val VERIFICATION_CODE_SENDING_TIME = "verification_code_sending_time"
    }
}
