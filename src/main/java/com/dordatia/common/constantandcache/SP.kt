/*
 * String constants held in a companion object as const values, so other code can use them as
 * compile-time keys such as SP.TOKEN without creating an SP instance.
 */
package com.dordatia.common.constantandcache

class SP {
    companion object{
        const val SP_NAME_COUNTRY_AND_TIMEZONE = "CountryAndTimezone"
        const val COUNTRY_AND_TIMEZONE_CONTENT = "json"

        const val VERIFICATION_CODE_SENDING_TIME = "verification_code_sending_time"
        const val TOKEN = "token"
        const val USERNAME = "username"
        const val EMAIL = "email"
        const val USER_BEAN = "userBean"
        const val PHONE_NUMBER = "phoneNumber"
        const val PHONE_AREA_CODE = "phoneAreaCode"
    }
}
