/*
 * Keeps the signed-in user's session data and app-wide settings as companion properties that read
 * through to SharedPreferences via SPUtils. Each stored property's setter writes storage before
 * the in-memory field. Its getter returns the field when set, and otherwise reads storage again on
 * every access without caching the result. Object values go through Gson as JSON, and parse
 * failures read as null. The language setting instead delegates to LanguageUtils, and
 * cleanUserInfo resets the login-related properties through those same setters.
 */
package com.dordatia.common.constantandcache

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Locale

class StaticCache {
    companion object {

        /**
         * 当前登录的用户的token
         */
        var token: String? = null
            get() {
                // Only the setter assigns the field, so in a fresh process this reads the stored
                // token on each access until the setter runs. The explicit null default makes a
                // missing key read as null.
                return field ?: SPUtils.getInstance().getString("token", null)
            }
            set(value) {
                // Writing storage as well as the field keeps the value readable after a process
                // restart, when the field starts as null again.
                SPUtils.getInstance().put("token", value)
                field = value
            }

        var phoneAreaCode: String? = null
            get() {
                return field ?: SPUtils.getInstance().getString("phoneAreaCode", null)
            }
            set(value) {
                SPUtils.getInstance().put("phoneAreaCode", value)
                field = value
            }

        /**
         * 当前登录的用户的名字
         */
        var username: String? = null
            get() {
                // Unlike token and phoneAreaCode, no default is passed here, so a missing key
                // yields SPUtils' own default rather than an explicit null.
                return field ?: SPUtils.getInstance().getString("username")
            }
            set(value) {
                SPUtils.getInstance().put("username", value)
                field = value
            }

        /**
         * 当前登录的用户的邮箱
         */
        var email: String? = null
            get() {
                return field ?: SPUtils.getInstance().getString("email")
            }
            set(value) {
                SPUtils.getInstance().put("email", value)
                field = value
            }

        /**
         * 当前登录的用户的手机号
         */
        var phoneNumber: String? = null
            get() {
                return field ?: SPUtils.getInstance().getString("phoneNumber")
            }
            set(value) {
                SPUtils.getInstance().put("phoneNumber", value)
                field = value
            }

        /**
         * 当前登录的用户的信息
         */
        var userBean: UserBean? = null
            get() {
                // The parsed object is returned but not kept in the field, so each read before the
                // setter runs parses the stored JSON again.
                if (field == null) {
                    // An unparsable stored value yields null
                    return try {
                        Gson().fromJson<UserBean>(
                            SPUtils.getInstance().getString("userBean"),
                            UserBean::class.java
                        )
                    } catch (e: Throwable) {
                        null
                    }
                }

                return field
            }
            set(value) {
                if (value != null) {
                    // Stored as Gson JSON under the same key the getter parses.
                    SPUtils.getInstance().put("userBean", Gson().toJson(value))
                } else {
                    // A null removes the key instead, so the getter finds nothing stored.
                    SPUtils.getInstance().remove("userBean")
                }
                field = value
            }

        var countryAndTimezone: CountryAndTimezoneInfo? = null
            get() {
                if (field == null) {
                    // This value lives in its own preferences file named CountryAndTimezone, under
                    // the key json, apart from the user data. A missing key gives null and skips
                    // parsing.
                    val json =
                        SPUtils.getInstance("CountryAndTimezone").getString("json", null)
                    return json?.let {
                        try {
                            Gson().fromJson<CountryAndTimezoneInfo>(
                                json,
                                CountryAndTimezoneInfo::class.java
                            )
                        } catch (e: Throwable) {
                            null
                        }
                    }
                }
                return field
            }
            set(value) {
                // Unlike userBean, there is no null branch here, so whatever Gson produces for the
                // value is stored.
                SPUtils.getInstance("CountryAndTimezone").put("json", Gson().toJson(value))
                field = value
            }

        /**
         * 当前登录的用户的语言
         */
        var language: Locale? = null
            get() {
                // Returns the field if set, else the language LanguageUtils reports as applied,
                // else the system language. Nothing here persists the choice itself, so after a
                // restart the value comes from LanguageUtils.
                return field ?: LanguageUtils.getAppliedLanguage() ?: LanguageUtils.getSystemLanguage();
            }
            set(value) {
                field = value
                // A null only clears the in-memory choice and applies nothing, so the getter falls
                // back to LanguageUtils again.
                if (value != null) {
                    LanguageUtils.applyLanguage(value)
                }
            }

        /**
         * 当前 App 的语言, as a language tag such as "en-US", "zh-CN" or "pt-PT": the tag of
         * [language].
         */
        val appLanguage: String?
            get() = language?.toLanguageTag()

        /**
         * Applies the language to the app; [appLanguage] then reads its tag.
         */
        fun setAppLanguage(locale: Locale) {
            language = locale
        }

        /**
         * 当前登录的用户的权限, as the server sent them at login. Kept in storage like [userBean], so
         * a restarted process still knows them; null when the server sent none.
         */
        var userPermissions: UserPermissions? = null
            get() {
                // As with userBean, the parsed result is not stored in the field, and any parse
                // failure reads as null.
                if (field == null) {
                    return try {
                        Gson().fromJson<UserPermissions>(
                            SPUtils.getInstance().getString("userPermissions"),
                            UserPermissions::class.java
                        )
                    } catch (e: Throwable) {
                        null
                    }
                }
                return field
            }
            set(value) {
                if (value != null) {
                    SPUtils.getInstance().put("userPermissions", Gson().toJson(value))
                } else {
                    SPUtils.getInstance().remove("userPermissions")
                }
                field = value
            }

        fun isChinese(): Boolean {
            // Compares only the language part of the locale. The three Chinese constants all have
            // language zh, so zh-TW and zh-CN both count, and the region is ignored.
            val code = language?.language
            return code == Locale.CHINESE.language || code == Locale.TRADITIONAL_CHINESE.language || code == Locale.SIMPLIFIED_CHINESE.language
        }

        /**
         * Clears only token, username, userBean and userPermissions, both in memory and in storage. Email, phone
         * number and area code are kept.
         */
        fun cleanUserInfo() {
            // Each assignment runs that property's setter, so storage is updated along with the
            // field.
            token = null
            username = null
            userBean = null
            userPermissions = null
        }
    }

    /**
     * The signed-in user's privileges (the "userPrivileges" object of the login reply). A flag the
     * server leaves out is null. The register flags are the newer names of the device flags.
     */
    data class UserPermissions(
        @SerializedName("receiveEvent") val receiveEvent: Boolean? = null,
        @SerializedName("settingGateway") val settingGateway: Boolean? = null,
        @SerializedName("upgradeFirmware") val upgradeFirmware: Boolean? = null,
        @SerializedName("expertReadRegister") val expertReadRegister: Boolean? = null,
        @SerializedName("expertReadDevice") val expertReadDevice: Boolean? = null,
        @SerializedName("expertReadWriteRegister") val expertReadWriteRegister: Boolean? = null,
        @SerializedName("expertRWDevice") val expertRWDevice: Boolean? = null,
        @SerializedName("limitedReadRegisters") val limitedReadRegisters: Boolean? = null,
        @SerializedName("limitedReadWriteRegisters") val limitedReadWriteRegisters: Boolean? = null
    )
}
