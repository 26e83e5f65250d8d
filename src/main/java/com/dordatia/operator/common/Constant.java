/*
 * Holds the string and integer constants shared across the app: language codes, interface and
 * channel names, access-mode codes, system type numbers, upgrade type tags, operation and flag
 * values, update-check endpoints, role names and key names. Nothing here is computed, and every
 * member is a static field initialized when the class loads.
 */
package com.dordatia.operator.common;

public class Constant {
    public static final String TYPE = "type";

    public static final String LINE = "line";
    public static final String LIST = "List";

    /**
     * These are two-letter language codes, and only English and Chinese are defined.
     */
    public static final String LAN_EN = "en";
    public static final String LAN_ZH = "zh";

    public static final String LAST_CONNECT_WIFI = "last_wifi";

    public static final String SHARE_LAN = "Language";

    public static final String ZELKIP = "192.168.80.65";

    /**
     * Short lowercase names for interfaces and channels. They are strings, so compare them with
     * equals.
     */
    public static final String ETH0 = "eth0";
    public static final String SER0 = "ser0";
    public static final String MQTT0 = "mqtt0";
    public static final String SER1 = "ser1";
    public static final String QINT = "qint";

    public static final String MODM0 = "modm0";

    public static final String UINTERVAL = "uinterval";

    /**
     * Access-mode codes for read-only, read-write and write-only. Because "RW" contains "W", test
     * them with equals rather than contains, or a read-write entry would also count as write-only.
     */
    public static final String READ_ONLY = "RO";
    public static final String RW_TYPE = "RW";
    public static final String WRITE_ONLY = "W";

    public static final String APP_NAME = "chintConnect";

    public static final String SUPER_APP_NAME = "com.dordatia.operator.superuser";
    public static final String APK_NAME = "cps_setup.apk";

    public static final String SUPER_APK_NAME = "superuser.apk";

    public static final String ZELK_PRIX = "ZELK";

    /**
     * System type numbers run without gaps from 0 to 7, so they can serve as list positions. A new
     * type would take 8 next.
     */
    public static final int SYSTEMTYPE_RESIDENTIAL_PV = 0;
    public static final int SYSTEMTYPE_DISTRIBUTED_SOLAR_ZONE = 1;
    public static final int SYSTEMTYPE_COMMERCIAL_PV_STATION = 2;
    public static final int SYSTEMTYPE_RESIDENTIAL_EMS = 3;
    public static final int SYSTEMTYPE_COMMERCIAL_EMS = 4;
    public static final int SYSTEMTYPE_RESIDENTIAL_EV_CHARGER = 5;
    public static final int SYSTEMTYPE_COMMERCIAL_EV_CHARGER_SITE = 6;
    public static final int SYSTEMTYPE_INTELLIGENCE_BREAKER = 7;


    public static String BROADCAST_DISCONNECT_LINKIT = "disconnect_linkit";
    /**
     * Upgrade type tags. Each value is spelled exactly like its constant name.
     */
    public static final String UPGRADE_ALL_TYPE = "UPGRADE_ALL_TYPE";
    public static final String ONLY_LCDLESS_TYPE = "ONLY_LCDLESS_TYPE";
    public static final String ONLY_LINKIT_TYPE = "ONLY_LINKIT_TYPE";
    public static final String ONLY_B4E_TYPE = "ONLY_B4E_TYPE";
    public static final String UPGRADE_B4E_TYPE = "UPGRADE_B4E_TYPE";
    public static final String UPGRADE_LCD_TYPE = "UPGRADE_LCD_TYPE";
    public static final String UPGRADE_LINKIT_TYPE = "UPGRADE_LINKIT_TYPE";
    public static final String UPGRADE_DSP_TYPE = "UPGRADE_DSP_TYPE";
    public static final String ONLY_FIRMWARE_UPGRADE_TYPE_TWO = "ONLY_FIRMWARE_UPGRADE_TYPE_TWO";

    public static final int NO_USER_OPERATION = 0;
    public static final int USER_OPERATION = 1;

    /**
     * The flag values 3, 4 and 5 differ from each other and from the operation values 0 and 1
     * above, so the two sets do not collide when compared against the same int.
     */
    public static final int APP_OPERATOR_FLAG = 4;
    public static final int SETTING_FLAG = 3;
    public static final int SHOWING_FLAG = 5;
    /**
     * Two update-check endpoints that use the same port and path and differ only in host.
     */
    public static String PRODUCE_UPDATE_URL = "http://app.update.example:888/app/version/check.htm";
    public static String INDICATOR_UPDATE_URL = "http://203.0.113.10:888/app/version/check.htm";

    public static final String ROLE = "INSTALLER";
    //http返回成功与否的标示
    public static String HTTP_RESULT_SUCCESS = "success";
    /**
     * Key names whose values equal the constant names.
     */
    public static String INSTALLER_TOKEN = "INSTALLER_TOKEN";
    public static String USER_TOKEN = "USER_TOKEN";
    public static String USER_NAME = "USER_NAME";
    public static String SUPER_USER_TOKEN = "SUPER_USER_TOKEN";
    public static String B4E_UPGRADE_SUCCESS = "B4E_UPGRADE_SUCCESS";
    //点击linkIT连接的时间间隔
    public static String LINKIT_CONNECT_INTERVAL = "LINKIT_CONNECT_INTERVAL";

    /**
     * ROLE and ROLE_INSTALLER hold the same text, so either one compares equal to an installer
     * role string.
     */
    public static String TYPE_SIGNUP = "SIGN_UP";
    public static String TYPE_LOSTPASSWORD = "LOST_PASSWORD";
    public static String ROLE_INSTALLER = "INSTALLER";
    public static String ROLE_OPERATOR = "OPERATOR";
    public static String ROLE_SUPERUSER = "ADMINISTRATOR";
    public static String USER_ID = "USER_ID";
    public static final int BLE_MTU = 185;
    public static final String BLE_PREFFIX = "WFGW-";

    public static String SUNS_ENA = "SUNS_ENA";
    public static String SUNS_URL = "SUNS_URL";
    public static String SUNS_USER = "SUNS_USER";
    public static String SUNS_PSD = "SUNS_PSD";
    public static String SUNS_INTV = "SUNS_INTV";

    public static String MQTT_SERVER = "MQTT_SERVER";
    public static final String UPDATE_DOWN_ID = "update_down_id";

}
