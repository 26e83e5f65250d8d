/*
 * Wraps one SharedPreferences file in process-wide static state. with() records a context and
 * lazily creates the shared instance, the preferences and a single editor, which later calls
 * reuse. Getters read through the stored preferences, and saveEntity writes through the cached
 * editor and commits synchronously. with() must run before any other member, since they all
 * dereference the companion fields with !!.
 */
package com.dordatia.operator.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

class SharedPrefUtil {
    companion object {
        var SHARE_NAM = "fomConnect"

        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
        var sharedPrefUtil: SharedPrefUtil? = null
        var sharedPreference: SharedPreferences? = null
        var editor: SharedPreferences.Editor? = null

        /**
         * Only the first call's context opens the file; later calls just replace the stored
         * context.
         */
        fun with(context: Context?): SharedPrefUtil {
            this.context = context
            if (sharedPrefUtil == null) {
                sharedPrefUtil = SharedPrefUtil()
            }
            if (sharedPreference == null) {
                sharedPreference =
                    context!!.getSharedPreferences(SHARE_NAM, Context.MODE_PRIVATE)
            }
            if (editor == null) {
                editor = sharedPreference!!.edit()
            }
            return sharedPrefUtil!!
        }
    }

     fun saveEntity(key: String, value: Any?) {
        // Values of any other type, including null, write nothing, but commit still runs.
        when (value) {
            is Long -> {
                editor!!.putLong(key, value)
            }
            is Int -> {
                editor!!.putInt(key, value)
            }
            is String -> {
                editor!!.putString(key, value)
            }
            is Boolean -> {
                editor!!.putBoolean(key, value)
            }
        }
        editor!!.commit()
    }

     fun getLongEntity(key: String): Long {
        return sharedPreference!!.getLong(key, 0)
    }

     fun getStringEntity(key: String): String {
        return sharedPreference!!.getString(key, "")!!
    }

     fun getIntEntity(key: String): Int {
        return sharedPreference!!.getInt(key, 0)
    }

     fun getBooleanEntity(key: String): Boolean {
        return sharedPreference!!.getBoolean(key, false)
    }

    /**
     * Stores empty strings under the SSID and password keys instead of removing them.
     */
    fun clearUserCache() {
        with(context!!).saveEntity(Constants.EDIT_SSID,"")
        with(context!!).saveEntity(Constants.EDIT_PWD,"")
    }
}
