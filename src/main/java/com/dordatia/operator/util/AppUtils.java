package com.dordatia.operator.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dordatia.operator.bean.CountryListBean;
import com.dordatia.operator.bean.CountryTimeDataBean;
import com.dordatia.operator.bean.NewTimeZoneListBean;
import com.dordatia.common.constantandcache.StaticCache;
import com.google.gson.Gson;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the screens: keyboard, phone language, date span, device text replies and the
 * country and time zone lists.
 */
public class AppUtils {

    private static boolean isChinese() {
        return Boolean.TRUE.equals(StaticCache.Companion.isChinese());
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The phone's language as "language-COUNTRY", for example "zh-CN" or "en-US".
     */
    public static String getPhoneLang() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * Days from startTime to endTime, both "yyyy-MM-dd" (negative when the end comes first).
     * A date that does not parse counts as 0 days.
     */
    public static int onCheckDateCount(String startTime, String endTime) {
        try {
            return Days.daysBetween(LocalDate.parse(startTime), LocalDate.parse(endTime)).getDays();
        } catch (IllegalArgumentException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * A device's text reply (ASCII) as a string; null gives "".
     */
    public static String onChangeString(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * The country and time zone lists the sync cached (StaticCache.countryAndTimezone, from
     * /country/all), the countries in alphabetical order of their English names; null when none
     * are cached.
     */
    public static CountryTimeDataBean getOrderedCountryInfo() {
        if (StaticCache.Companion.getCountryAndTimezone() == null) {
            return null;
        }
        String json = new Gson().toJson(StaticCache.Companion.getCountryAndTimezone());
        CountryTimeDataBean bean;
        try {
            bean = new Gson().fromJson(json, CountryTimeDataBean.class);
        } catch (RuntimeException e) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        ArrayList<CountryListBean> countries = bean.getCountryData();
        Collections.sort(countries, (a, b) -> a.getCountryEN().compareToIgnoreCase(b.getCountryEN()));
        bean.setCountryData(countries);
        return bean;
    }

    /**
     * The entry of the country with this value; with none, an empty entry (rate value "1").
     */
    public static CountryListBean onCheckCountryInfo(Context context, List<CountryListBean> countryData, String country) {
        if (countryData != null && country != null) {
            for (CountryListBean bean : countryData) {
                if (country.equals(bean.getCountryValue())) {
                    return bean;
                }
            }
        }
        return new CountryListBean();
    }

    /**
     * The name of the country with this value in the app's language, or "" when it is not listed.
     */
    public static String onCheckCountry(Context context, List<CountryListBean> countryData, String country) {
        CountryListBean bean = onCheckCountryInfo(context, countryData, country);
        return isChinese() ? bean.getCountryCN() : bean.getCountryEN();
    }

    /**
     * The name of the time zone with this value in the app's language, or "" when it is not listed.
     */
    public static String onCheckTimeZone(Context context, List<NewTimeZoneListBean> timeZoneData, String timeZone) {
        if (timeZoneData != null && timeZone != null) {
            for (NewTimeZoneListBean bean : timeZoneData) {
                if (timeZone.equals(bean.getValue())) {
                    return isChinese() ? bean.getKey_CN() : bean.getKey_EN();
                }
            }
        }
        return "";
    }
}
