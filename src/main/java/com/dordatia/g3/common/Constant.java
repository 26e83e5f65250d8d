/*
 * Shared constants: preference keys, the BLE name prefix and MTU, language codes, portal tags and
 * the system type codes that CommonUtil.getSystemTypeByCode labels. Many String fields are static
 * but not final, so any code can reassign them at runtime.
 */
package com.dordatia.g3.common;

public class Constant {
    public static String HTTP_RESULT_SUCCESS = "success";
    public static String BASE_URL_STABLE = "http://stable.example:8080";

    public final static String BLE_PREFFIX = "WFGW-";
    public final static int BLE_MTU = 185;
    public final static String NETWORK_NOT_ACCESS = "Network is not available";
    public static String BASE_URL_BETA = "http://beta.example:8080";
    /**
     * Key under which logout and myLogout in CommonUtil store an empty password through SPUtils.
     */
    public static String PASSWORD = "PASSWORD";
    public static String USER_NAME = "USER_NAME";
    public static String SUPER_USER_TOKEN = "SUPER_USER_TOKEN";
    public static String USER_TOKEN = "USER_TOKEN";
    public static String USER_ID = "USER_ID";
    public static String TYPE_LOSTPASSWORD = "LOST_PASSWORD";
    public static String PORTAL_TAG = "PORTAL_TAG";
    public static String PRODUCE_UPDATE_URL = "http://updates.example:888/app/version/check.htm";
    public final static String APP_NAME = "chint_power_setup";

    public final static String SHARE_LAN = "Language";
    /**
     * CommonUtil.getRegisterName compares LAN_ZH with the locale language, so it must stay a
     * Locale language code.
     */
    public final static String LAN_ZH = "zh";
    public final static String LAN_EN = "en";

    public static final String LAST_LINKIT_VER = "LAST_LINKIT";

    /**
     * Codes 0 to 7; a new code needs a matching case in CommonUtil.getSystemTypeByCode, which
     * otherwise returns an empty label.
     */
    public final static int SYSTEMTYPE_RESIDENTIAL_PV = 0;
    public final static int SYSTEMTYPE_DISTRIBUTED_SOLAR_ZONE = 1;
    public final static int SYSTEMTYPE_COMMERCIAL_PV_STATION = 2;
    public final static int SYSTEMTYPE_RESIDENTIAL_EMS = 3;
    public final static int SYSTEMTYPE_COMMERCIAL_EMS = 4;
    public final static int SYSTEMTYPE_RESIDENTIAL_EV_CHARGER = 5;
    public final static int SYSTEMTYPE_COMMERCIAL_EV_CHARGER_SITE = 6;
    public final static int SYSTEMTYPE_INTELLIGENCE_BREAKER = 7;

    public final static String PORTAL_G2_5 = "PORTAL_G2_5";
    public final static String PORTAL_G3 = "PORTAL_G3";

    public static String INSTALLER_TOKEN = "INSTALLER_TOKEN";

    public static final String UPDATE_DOWN_ID = "update_down_id";
}
