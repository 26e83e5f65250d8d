/*
 * Static helpers shared across the app, mostly turning bytes, integers and strings into hex text
 * and back for device messages. Other groups cover clock-time formatting and parsing, Wi-Fi
 * details such as the current SSID and band checks, and small UI tasks such as icon fonts,
 * keyboard detection and the clipboard. The methods stand alone and hold no state except a
 * typeface cached after the first icon call. Edge cases differ between helpers: some return null
 * on empty input, some return an empty string or array, and others throw.
 */
package com.dordatia.g3.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dordatia.g3.common.DimenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class CommApi {

    /**
     * Loaded once from the app assets and reused by every later call.
     */
    private static Typeface mFontawesomeTypeFace;

    public static void setFontawesomeIcons(TextView tv, String icons) {
        if (mFontawesomeTypeFace == null) {
            mFontawesomeTypeFace = Typeface.createFromAsset(tv.getContext()
                    .getAssets(), "fontawesome-webfont.ttf");
        }
        if (!TextUtils.isEmpty(icons) && tv != null) {
            tv.setText(icons);
            tv.setTypeface(mFontawesomeTypeFace);
        }
    }

    /**
     * ip地址验证
     *
     * @param ip
     * @return
     */
    public static boolean ipCheck(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
        if (ip.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * byte[] 转为16进制字符串（带空格）
     *
     * @param bytes
     * @return
     */
    public static String byteToHexString(byte[] bytes) {

        if (bytes == null) {
            return null;
        } else {
            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xff turns a negative byte into 0 to 255 before formatting, so
                // (byte)0xFF prints as "ff" rather than a sign-extended value; {0x0A, 0xFF} gives
                // "0a ff" in lowercase.
                int bt = bytes[i] & 0xff;
                String dVal = 16 > bt ? "0" : "";
                if (i == 0) {
                    stringBuffer.append(dVal + Integer.toHexString(bt));
                } else {
                    stringBuffer.append(" " + dVal + Integer.toHexString(bt));
                }
            }
            return stringBuffer.toString();
        }
    }

    /**
     * byte[] 转为16进制字符串（去空格）
     *
     * @param bytes
     * @return
     */
    public static String byteToHexWithoutSpace(byte[] bytes) {

        if (bytes == null) {
            return null;
        } else {
            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < bytes.length; i++) {
                int bt = bytes[i] & 0xff;
                String dVal = 16 > bt ? "0" : "";
                // The same zero-padding as above with no separators, so {0x0A, 0xFF} gives "0aff".
                stringBuffer.append(dVal + Integer.toHexString(bt));

            }
            return stringBuffer.toString();
        }
    }

    // @param str should be Example "01 00 B3 5F"
    /*
     *
     * Converts hex data from a string into a byte array.
     *
     * @param hexString the string that contains the hex data. E.g. "01 B5"
     *
     * @return the byte array representation or null if there was a problem
     * converting the hex data
     */
    public static byte[] hexStrToByteArray(String hexString) {

        if (TextUtils.isEmpty(hexString)) {
            return null;
        }

        // Tokens must be separated by exactly one space, since a doubled space yields an empty
        // token that fails the length check and makes the whole result null.
        String[] hex = hexString.split(" ");
        byte[] buffer = null;

        if (hex.length == 0) {
            return null;
        }

        buffer = new byte[hex.length];
        boolean isCompleted = true;
        for (int iter = 0; iter < hex.length; iter++) {

            String token = hex[iter];
            // we can only handle 2 hex digits at a time, if the length is
            // otherwise, return null
            if (2 == token.length()) {
                char c1 = token.charAt(0);
                char c0 = token.charAt(1);
                // For "B5", 'B' gives 11 and '5' gives 5, so the byte is 11*16+5 = 181, stored as
                // -75.
                buffer[iter] = (byte) ((byte) (Character.getNumericValue(c1) * 16 + Character
                        .getNumericValue(c0)) & 0xFF);
            } else {
                isCompleted = false;
                break;
            }
        }

        if (!isCompleted) {
            return null;
        }

        return buffer;
    }

    public static byte[] hexStrToByteArray1(String hexString) {

        if (TextUtils.isEmpty(hexString)) {
            return null;
        }

        List<String> strlist = new ArrayList<String>();
        // Cuts the string into two-character pieces with no separators; an odd trailing character
        // is dropped, so "ABC" yields only "AB" and a one-character input yields null.
        for (int i = 0; i < hexString.length() - 1; i += 2) {
            String string = hexString.substring(i, i + 2);
            strlist.add(string);
        }
        String[] hex = new String[strlist.size()];
        for (int i = 0; i < strlist.size(); i++) {
            hex[i] = strlist.get(i);
        }

        byte[] buffer = null;

        if (hex.length == 0) {
            return null;
        }

        buffer = new byte[hex.length];
        boolean isCompleted = true;
        for (int iter = 0; iter < hex.length; iter++) {

            String token = hex[iter];
            // we can only handle 2 hex digits at a time, if the length is
            // otherwise, return null
            if (2 == token.length()) {
                char c1 = token.charAt(0);
                char c0 = token.charAt(1);
                buffer[iter] = (byte) ((byte) (Character.getNumericValue(c1) * 16 + Character
                        .getNumericValue(c0)) & 0xFF);
            } else {
                isCompleted = false;
                break;
            }
        }

        if (!isCompleted) {
            return null;
        }

        return buffer;
    }

    /**
     * 将普通字符串按照ASCII转换为16进制字符串（带空格）
     *
     * @param value
     * @return
     */
    public static String getHexStringFromStr(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Encodes with the platform default charset, so "AB" gives "41 42".
        byte[] sendData = value.getBytes();

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < sendData.length; i++) {
            int bt = sendData[i] & 0xff;
            String dVal = 16 > bt ? "0" : "";
            if (i != 0) {
                stringBuffer.append(" " + dVal + Integer.toHexString(bt));
            } else {
                stringBuffer.append(dVal + Integer.toHexString(bt));
            }

        }
        return stringBuffer.toString();
    }

    /**
     * 获取app版本号
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            int versionCode = pi.versionCode;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {

        }
        // Prefixes "V" to the package's version name; a null or empty name returns "" instead.
        return "V" + versionName;
    }

    public static String getTimeMills() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static long getLongTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * 判断软键盘是否显示
     */
    public static boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The distance between the root view's bottom and the visible window frame's bottom is
        // taken as the keyboard height, counted as shown only above 128 dp.
        int heightDiff = rootView.getBottom() - r.bottom;
        if (heightDiff > DimenUtil.dip2px(128, rootView.getContext())) {
            return true; // 键盘是打开
        }
        return false; // 键盘是关闭
    }

    /**
     * 获取当前设备时间
     *
     * @return
     */
    public static String getCurrentTime() {
        Date date = new Date(System.currentTimeMillis());
        // Fields are separated by spaces, the six-part layout that decoSyncTime splits.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd HH mm ss");
        return simpleDateFormat.format(date);
    }


    /**
     * 获取当前设备时间
     *
     * @return
     */
    public static String getCurrentTime2() {
        Date date = new Date(System.currentTimeMillis());
        // This layout, a date, a space and colon-separated time, is the one isNewMessage parses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    public static int getIntByHexstr(String s) {
        int value = Integer.parseInt(s, 16);
        String binary = Integer.toBinaryString(value);
        char[] charArray = binary.toCharArray();
        // A binary string of 16 or more characters means a value of at least 0x8000, read as a
        // 16-bit two's-complement number: "FFFE" is 65534, ~65534+1 masked with 0xffff is 2, so
        // the result is -2; "7FFF" stays 32767.
        if (charArray.length < 16) {
            return value;
        } else {
            // 16位及以上按补码处理为负数
            int magnitude = ((~value + 1) & 0xffff);
            return -magnitude;
        }

    }

    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        // The placeholder words are compared after lowercasing and trimming, so " NULL " counts as
        // empty, while a string of only spaces does not.
        if (str.toLowerCase().trim().equals("none")) {
            return true;
        }
        if (str.toLowerCase().trim().equals("null")) {
            return true;
        }
        if (str.toLowerCase().trim().equals("[none]")) {
            return true;
        }
        return false;
    }

    //获取wifi SSID
    public static String getSSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        // The SSID is returned unchanged, with nothing stripped; only a null or empty value
        // becomes "".
        String ssid = wi.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return "";
        }
        return ssid;
    }

    public static String formatSecond(int second) {
        // Zero and negative input return "00:00", a different shape from the "mm:ss" forms below.
        if (second <= 0) {
            return "00:00";
        }

        int hour = 0;
        int minute = second / 60;
        if (minute < 60) {
            int afterSecond = second % 60;
            // Below one hour, 125 seconds gives minute 2 and remainder 5, so "02m:05s".
            return unitFormat(minute) + "m:" + unitFormat(afterSecond) + "s";
        } else {
            // 3725 seconds gives 62 minutes, so hour 1, minute 2 and second 3725-3600-120 = 5,
            // giving "01h:02m:05s".
            hour = minute / 60;
            minute = minute % 60;
            second = second - hour * 3600 - minute * 60;
            return unitFormat(hour) + "h:" + unitFormat(minute) + "m:" + unitFormat(second) + "s";
        }
    }

    private static String unitFormat(int i) {
        String retStr = null;
        // Pads only 0 to 9 to two digits; larger and negative numbers are printed as they are.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 复制到粘贴板
     *
     * @param content 复制的内容
     * @param context
     */
    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Whitespace is trimmed from both ends before the text is placed on the clipboard.
        cmb.setText(content.trim());
    }

    /**
     * 格式化hex字符串,如果不足length位，则在前面补0
     *
     * @param hexstr 16进制字符串
     * @param length 字符串将要被格式化的长度
     * @return
     */
    public static String formatHexStr(String hexstr, int length) {
        if (TextUtils.isEmpty(hexstr) || length < 1)
            return null;
        int valueLength = hexstr.length();
        if (valueLength < length) {
            // Adds one leading '0' per missing character, so ("A", 4) gives "000A"; strings
            // already at or over the length are returned unchanged.
            for (int i = 0; i < length - valueLength; i++) {
                hexstr = '0' + hexstr;
            }
        }

        return hexstr;
    }

    public static char[] byteArrayToCharArray(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < bytes.length; i++) {
                int bt = bytes[i] & 0xff;
                String dVal = 16 > bt ? "0" : "";
                stringBuffer.append(dVal + Integer.toHexString(bt));

            }
            return stringBuffer.toString().toCharArray();
        }
    }

    /**
     * 从treeMap中查找key
     *
     * @param treeMap
     * @param value
     * @return
     */
    public static String getKey(TreeMap<String, String> treeMap, String value) {
        String keyResult = null;
        for (String key : treeMap.keySet()) {
            // Every entry is checked, so when several keys share the value the last one in
            // ascending key order wins; null means no match.
            if (treeMap.get(key).equals(value)) {
                keyResult = key;
            }
        }
        return keyResult;
    }

    /**
     * 将byte数组按字节拼接转成10进制整数
     *
     * @param bytes 待转换为的byte数组，字节按顺序从高位到低位
     * @return 转换后的整数
     */
    public static int bytesToInt(byte[] bytes) {
        int addr = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are read most significant first, so {0x01, 0x02} gives 1<<8 | 2 = 258.
            addr |= (bytes[i] & 0xFF) << (8 * (bytes.length - i - 1));
        }
        return addr;
    }

    public static String getHexFromInt(int value, int byteLenght) {
        // 整数转16进制
        String hex = Integer.toHexString(value).toUpperCase();
        // format hex
        if (hex.length() > byteLenght * 4) {
            hex = hex.substring(hex.length() - 4, hex.length());
        }
        // Left-pads with zeros up to byteLenght*4 hex digits, so (10, 1) gives "000A".
        while (byteLenght * 4 - hex.length() > 0) {
            hex = '0' + hex;
        }
        return hex;
    }

    public static String getHex16FromInt(int value) {
        String hex;
        hex = Integer.toHexString(value).toUpperCase();
        // format hex
        if (hex.length() > 4) {
            hex = hex.substring(hex.length() - 4, hex.length());
        }
        while (4 - hex.length() > 0) {
            hex = '0' + hex;
        }
        return hex;
    }

    public static String getHex8FromInt(int value) {
        String hex;
        hex = Integer.toHexString(value).toUpperCase();
        // format hex
        if (hex.length() > 4) {
            hex = hex.substring(hex.length() - 4, hex.length());
        }
        // Pads to at least two digits, so 10 gives "0A"; values from 0x100 to 0xFFFF keep three or
        // four digits, such as "12C" for 300.
        while (2 - hex.length() > 0) {
            hex = '0' + hex;
        }
        return hex;
    }

    /**
     * 判断是否全是数字
     *
     * @param str
     * @return
     */
    public static boolean isDigit(String str) {
        // An empty string passes, since the loop never runs and the method returns true.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String getHexFromLong(long value) {
        String hex;
        hex = Long.toHexString(value).toUpperCase();
        // format hex
        int fillSize;
        int i = hex.length() % 4;
        // Pads to a multiple of four digits: 0x12345 has five digits, so three zeros are added to
        // give "00012345".
        if (i > 0) {
            fillSize = 4 - i;
            for (int j = 0; j < fillSize; j++) {
                hex = '0' + hex;
            }
        }

        return hex;
    }

    public static String decoSyncTime(String retString) {
        // Expects at least six space-separated fields, as produced by getCurrentTime; fewer throws
        // ArrayIndexOutOfBoundsException.
        String[] time = retString.split(" ");
        String datePart = time[0] + "/" + time[1] + "/" + time[2];
        String timePart = time[3] + ":" + time[4] + ":" + time[5];
        String decoTime = datePart + " " + timePart;
        return "" + decoTime;
    }

    public static boolean isNewMessage(String prev, String current) {

        if (TextUtils.isEmpty(prev) || TextUtils.isEmpty(current)) {
            return false;
        }
        // Each string is split on the first space and then on colons, so input with no time part
        // throws rather than returning false.
        String prevDate = prev.split(" ")[0];
        String prevHour = prev.split(" ")[1].split(":")[0];
        String prevMinute = prev.split(" ")[1].split(":")[1];
        String prevSecond = prev.split(" ")[1].split(":")[2];

        String currentDate = current.split(" ")[0];
        String currentHour = current.split(" ")[1].split(":")[0];
        String currentMinute = current.split(" ")[1].split(":")[1];
        String currentSecond = current.split(" ")[1].split(":")[2];

        // Both strings must be "<date> HH:mm:ss", as from getCurrentTime2. True only when date,
        // hour and minute match and the seconds differ by less than 10.
        if (prevDate.equals(currentDate) && prevHour.equals(currentHour) && prevMinute.equals(currentMinute) && (Math.abs(Integer.parseInt(prevSecond) - Integer.parseInt(currentSecond)) < 10)) {
            return true;
        }

        return false;
    }

    public static byte[] hexStrtoBytes(String hexString) {
        if (hexString == null || hexString.trim().equals("")) {
            // Unlike the other hex parsers, empty or blank input gives an empty array rather than
            // null.
            return new byte[0];
        }

        byte[] bytes = new byte[hexString.length() / 2];
        String subStr;

        for (int i = 0; i < hexString.length() / 2; i++) {
            subStr = hexString.substring(i * 2, i * 2 + 2);
            // Each pair is parsed as a hex number, so "0AFF" gives {10, -1}; an odd trailing
            // character is ignored, and a non-hex pair throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }

        return bytes;
    }


    public static String formatHexTimeNum(String time) {

        // Needs six dash-separated integers; "1-2-3-4-5-6" becomes "0001" + "02" + "03" + "04" +
        // "05" + "06" + "00", and a missing or non-numeric field returns "".
        String[] split = time.split("-");

        try {
            String h1 = CommApi.getHex16FromInt(Integer.valueOf(split[0]));
            String h2 = CommApi.getHex8FromInt(Integer.valueOf(split[1]));
            String h3 = CommApi.getHex8FromInt(Integer.valueOf(split[2]));
            String h4 = CommApi.getHex8FromInt(Integer.valueOf(split[3]));
            String h5 = CommApi.getHex8FromInt(Integer.valueOf(split[4]));
            String h6 = CommApi.getHex8FromInt(Integer.valueOf(split[5])) + "00";

            return h1 + h2 + h3 + h4 + h5 + h6;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判断是否是WIFI 24GHz的频率
     *
     * @param frequency
     * @return
     */
    public static boolean is24GHz(int frequency) {
        // Both bounds are exclusive, so exactly 2400 or 2500 returns false.
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * 判断是否是WIFI 5GHz的频率
     *
     * @param frequency
     * @return
     */
    public static boolean is5GHz(int frequency) {
        // Both bounds are exclusive, so exactly 4900 or 5900 returns false.
        return frequency > 4900 && frequency < 5900;
    }

}
