package com.dordatia.common.constantandcache

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import java.util.Locale

class StaticCache {
    companion object {

        /**
         * 当前登录的用户的token
         */
        var token: String? = null
            get() {
                // The in-memory value wins. When it is null, the value persisted in
                // SharedPreferences is used, so a token saved before a process restart is still
                // seen.
                return field ?: SPUtils.getInstance().getString("token", null)
            }
            set(value) {
                // Written to SharedPreferences as well as to memory, so the value outlives the
                // process. Setting null passes null to SPUtils.put.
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
                // Null removes the stored entry rather than writing JSON, so later reads fall back
                // to null.
                if (value != null) {
                    SPUtils.getInstance().put("userBean", Gson().toJson(value))
                } else {
                    SPUtils.getInstance().remove("userBean")
                }
                field = value
            }

        var countryAndTimezone: CountryAndTimezoneInfo? = null
            get() {
                if (field == null) {
                    // This value lives in its own "CountryAndTimezone" preferences file, apart
                    // from the user fields. A missing key skips parsing and gives null.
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
                SPUtils.getInstance("CountryAndTimezone").put("json", Gson().toJson(value))
                field = value
            }

        /**
         * 当前登录的用户的语言
         */
        var language: Locale? = null
            get() {
                // Fallback order: the value set here, then the language applied through
                // LanguageUtils, then the system locale.
                return field ?: LanguageUtils.getAppliedLanguage() ?: LanguageUtils.getSystemLanguage();
            }
            set(value) {
                field = value
                // Setting null only clears memory. The previously applied language stays in effect
                // and is what the getter returns.
                if (value != null) {
                    LanguageUtils.applyLanguage(value)
                }
            }

        fun isChinese(): Boolean {
            val code = language?.language
            // Only the language code is compared, and all three constants carry "zh", so any
            // Chinese locale matches whatever its region or script.
            return code == Locale.CHINESE.language || code == Locale.TRADITIONAL_CHINESE.language || code == Locale.SIMPLIFIED_CHINESE.language
        }

        /**
         * Clears only token, username and userBean, both in memory and in storage. Email, phone
         * number and area code are kept.
         */
        fun cleanUserInfo() {
            token = null
            username = null
            userBean = null
        }
    }
}
