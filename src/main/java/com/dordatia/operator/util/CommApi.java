/*
 * Static helpers that check IPv4 text, convert between bytes, hex text and plain strings, pad or
 * cut hex fields to set widths, format clock times and durations, and sort firmware lists newest
 * first. Command frames come from LinKitProtocol and are put at the head of a list the caller
 * owns; addToSendConfigs also drops one queued frame for the same command. Several checks read
 * stored lists from MyUserLiteOrm and report whether they hold matching entries. The only shared
 * state is a typeface that is loaded once and cached.
 */
package com.dordatia.operator.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dordatia.g3.utils.StringUtil;
import com.dordatia.operator.bean.FirmwareInfo;
import com.dordatia.operator.common.DimenUtil;
import com.dordatia.operator.model.ActionLogModel;
import com.dordatia.operator.model.B4eConfigModel;
import com.dordatia.operator.model.CloneGatewayModel;
import com.dordatia.operator.model.FirmwareInfoModel;
import com.dordatia.operator.model.ResetFactoryModel;
import com.dordatia.operator.model.ToInstallModel;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * All members are static, so callers never create an instance; the cached font typeface is the
 * only state kept between calls.
 */
@SuppressWarnings("unused")
public class CommApi {
    public static boolean ipCheck(String text) {
        if (text != null && !text.isEmpty()) {
            // 定义正则表达式
            String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
            // 判断ip地址是否与正则表达式匹配
            if (text.matches(regex)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks every interface and returns the first address that is not loopback and is IPv4 text;
     * returns null when none is found or when listing interfaces throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    // InetAddressUtils comes from the Apache HTTP library and filters out IPv6
                    // forms such as "fe80::1".
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ;
        }
        return null;
    }


    public static String byteToHexString(byte[] b) {
        if (b == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            int temp = b[i] & 0xFF;// 将byte以正数表现 在0到255之间，这样转成Hex时长度会一样
            String hex = Integer.toHexString(temp);// 转成Hex 从temp激进此行代码后
            // 发现hex已经倍截去0x...了
            if (0x10 > temp) {// 如果temp在0~15之间的话
                hex = "0" + hex;// 前面自动加“0”帮其补位0x00
            }
            // Only the first byte has no leading space, so {0x0A, 0xFF} gives "0a ff" and an empty
            // array gives "".
            if (0 == i)
                buffer.append(hex);
            else
                buffer.append(" " + hex);
        }
        return buffer.toString();

    }

    /**
     * Same lowercase, zero-padded hex as byteToHexString but joined with no separator, e.g. {0x0A,
     * 0xFF} gives "0aff".
     */
    public static String byteToHexWithoutSpace(byte[] b) {
        if (b == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            int temp = b[i] & 0xFF;// 将byte以正数表现 在0到255之间，这样转成Hex时长度会一样
            String hex = Integer.toHexString(temp);// 转成Hex 从temp激进此行代码后
            // 发现hex已经倍截去0x...了
            if (0x10 > temp) {// 如果temp在0~15之间的话
                hex = "0" + hex;// 前面自动加“0”帮其补位0x00
            }
            buffer.append(hex);
        }
        return buffer.toString();

    }

    /*16进制空格字符串转byte数组*/
    public static byte[] hexStrToByteArray(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            // Splits on single spaces, so each token must be exactly two characters; a doubled
            // space yields an empty token, which sends the method down the null path.
            String[] strings = str.split(" ");
            if (strings.length == 0) {
                return null;
            }
            byte byteArray[] = new byte[strings.length];
            boolean isSucc = true;
            for (int i = 0; i < strings.length; i++) {
                String ss = strings[i];
                /* 判断是否长度为2位 */
                if (2 == ss.length()) {
                    char c0 = ss.charAt(0);
                    char c1 = ss.charAt(1);
                    // Character.getNumericValue maps '0'-'9' to 0-9 and 'a'-'f' in either case to
                    // 10-15, so "Ff" gives 15*16+15 = 255, stored as byte -1.
                    int b = (Character.getNumericValue(c0) * 16 + Character.getNumericValue(c1));
                    byteArray[i] = (byte) (b & 0xFF);
                } else {
                    isSucc = false;
                    break;
                }
            }
            if (!isSucc) return null;
            return byteArray;
        }
    }

    /**
     * Same decoding as hexStrToByteArray but for unspaced text such as "0aff". Text of a single
     * character yields no pairs and returns null.
     */
    public static byte[] hexStrToByteArray1(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            ArrayList<String> strings = new ArrayList<>();
            // Cuts the text into two-character chunks; an odd trailing character is dropped, so
            // "abc" decodes only "ab".
            for (int i = 0; i < str.length() - 1; i += 2) {
                strings.add(str.substring(i, i + 2));
            }
            String[] str1 = new String[strings.size()];
            for (int i = 0; i < strings.size(); i++) {
                str1[i] = strings.get(i);
            }
            if (str1.length == 0) {
                return null;
            }
            byte byteArray[] = new byte[str1.length];
            boolean isSucc = true;
            for (int i = 0; i < str1.length; i++) {
                String ss = str1[i];
                /* 判断是否长度为2位 */
                if (2 == ss.length()) {
                    char c0 = ss.charAt(0);
                    char c1 = ss.charAt(1);
                    int b = (Character.getNumericValue(c0) * 16 + Character.getNumericValue(c1));
                    byteArray[i] = (byte) (b & 0xFF);
                } else {
                    isSucc = false;
                    break;
                }
            }
            if (!isSucc) return null;
            return byteArray;
        }
    }


    public static String getHexStringFromStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            // getBytes uses the platform default charset, so "AB" gives "41 42" and multibyte
            // characters give several bytes each.
            byte[] byteArray = str.getBytes();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < byteArray.length; ++i) {
                int temp = byteArray[i] & 0xFF;// 将byte以正数表现 在0到255之间，这样转成Hex时长度会一样
                String hex = Integer.toHexString(temp);// 转成Hex 从temp激进此行代码后
                // 发现hex已经倍截去0x...了
                if (0x10 > temp) {// 如果temp在0~15之间的话
                    hex = "0" + hex;// 前面自动加“0”帮其补位0x00
                }
                if (0 != i)
                    buffer.append(" " + hex);
                else
                    buffer.append(hex);
            }
            return buffer.toString();
        }
    }

    /**
     * Joins command and value with a space and inserts the frame built by
     * LinKitProtocol.getSetCommand at index 0, keeping any queued frame for the same command.
     */
    public static void addToSendNoFilter(List<byte[]> modbusList, String perCmd, String valueStr) {
        String cmdValueStr = perCmd + " " + valueStr;
        modbusList.add(0, LinKitProtocol.getSetCommand(cmdValueStr));
    }

    /**
     * Removes at most one queued frame, the first whose content has perCmd as its second
     * space-separated token, and then inserts the new frame at index 0.
     */
    public static void addToSendConfigs(List<byte[]> modbusList, String perCmd, String valueStr) {

        String cmdValueStr = perCmd + " " + valueStr;
        for (int i = 0; i < modbusList.size(); i++) {
            byte[] modbusData = modbusList.get(i);
            byte[] srcStr = LinKitProtocol.getDataContent(modbusData);
            try {
                // Each queued content is decoded as UTF-8 and is expected to hold at least two
                // space-separated tokens for the index-1 comparison.
                String[] cmdArr = new String(srcStr, "utf-8").split(" ");
                if (cmdArr[1].equals(perCmd)) {
                    modbusList.remove(i);
                    break;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Added after the loop, so the new frame is always queued even when no older frame
        // matched.
        modbusList.add(0, LinKitProtocol.getSetCommand(cmdValueStr));
    }

    /**
     * Builds "V" + versionName + "(" + versionCode + ")", e.g. "V1.2(3)". An empty versionName
     * returns "", while an exception from the package lookup leaves the defaults and returns
     * "V(0)".
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        int code = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            code = packageInfo.versionCode;
            if (TextUtils.isEmpty(versionName) || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return "V" + versionName + "(" + code + ")";
    }

    public static String getTimeMills() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static long getLongTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * Treats the keyboard as shown when the root view's bottom is more than 128dp below the bottom
     * of the visible window frame.
     */
    public static boolean isKeyboardShown(View rootView) {
        final float SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 128.0F;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The visible frame shrinks when the keyboard covers the window, so the gap grows by about
        // the keyboard height; at a density of 3 the threshold is 384px.
        int heightDiff = rootView.getBottom() - r.bottom;
        // Convert the dp to pixels.
        float softKeyboardHeight = DimenUtil.dip2px(SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD, rootView.getContext());
        return heightDiff > softKeyboardHeight;
    }

    /*获取当前时间 yyyy MM dd HH mm ss*/
    public static String getCurrentTime() {
        // Every field is zero-padded by the pattern and separated by single spaces, giving 19
        // characters in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM dd HH mm ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    /*获取当前时间 yyyy-MM-dd HH:mm:ss*/
    public static String getCurrentTime2() {
        // Formats in the default time zone and then appends its short non-daylight name with no
        // separator, e.g. "...10:44:34CST".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        String id = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);//当地时区
        return str + id;
    }

    /* 获取当前时区时间 */
    public static String getCurrentTimeZoneTime() {
        // The "z" field prints the zone name after a space, and the last three characters are then
        // cut off; with a three-letter name such as CST this leaves the date-time followed by one
        // trailing space.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String timeZoneStr = df.format(curDate);
        TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);//当地时区
        timeZoneStr = timeZoneStr.substring(0, timeZoneStr.length() - 3);
        return timeZoneStr;
    }

    /*获取时间 返回时区时间*/
    public static String getCurrentTimeZoneTimeTwo(String curDateStr, String timeStr) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The text carries no zone, so it is parsed as a wall-clock time in the default zone; a
        // mismatch throws ParseException to the caller.
        Date date = df.parse(curDateStr);
        long curDate = date.getTime();
        // transformTime then shifts the instant by the offset difference between the zone named by
        // timeStr and the default zone, e.g. 10:00 read in a UTC+8 zone prints as 02:00 on a UTC
        // device; TimeZone.getTimeZone falls back to GMT for an unknown ID.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        // 转换到系统默认的时区
        Date curDateLocal = transformTime(new Date(curDate), TimeZone.getTimeZone(timeStr), TimeZone.getDefault());
        String str = df1.format(curDateLocal);
        str = str.substring(0, str.length() - 3);//去除时区
        return str;
    }

    /*字符串转日期*/
    public static Date strToDate(String strDate, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        // Parsing with a ParsePosition starts at index 0 and does not throw ParseException; text
        // after the matched part is ignored.
        ParsePosition pos = new ParsePosition(0);
        Date strToDate = formatter.parse(strDate, pos);
        new SimpleDateFormat().format(strToDate);
        return strToDate;
    }

    public static String myStrToDate(String strDate, String dateFormat) {
        // Parses strDate with the caller's pattern and re-formats it in the default zone as
        // "yyyy-MM-dd HH:mm:ss".
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        ParsePosition pos = new ParsePosition(0);
        Date strToDate = formatter.parse(strDate, pos);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        String timeZoneStr = df.format(strToDate);

        // Drops the last three characters, which removes a three-letter zone name such as CST but
        // leaves the space before it.
        timeZoneStr = timeZoneStr.substring(0, timeZoneStr.length() - 3);
        return timeZoneStr;
    }

    /**
     * Returns null for a null date. Offsets are read in milliseconds at the date's own instant, so
     * daylight-saving rules of both zones apply.
     */
    public static Date transformTime(Date date, TimeZone oldZone, TimeZone newZone) {
        Date finalDate = null;
        if (date != null) {
            // The difference is subtracted: from UTC+8 to UTC the offset is +8h, so the result is
            // eight hours earlier.
            int timeOffset = oldZone.getOffset(date.getTime())
                    - newZone.getOffset(date.getTime());
            finalDate = new Date(date.getTime() - timeOffset);
        }
        return finalDate;
    }

    /*从传过来的16进制中获取真实的int*/
    public static int getIntByHexstr(String new_timezone) {
        /* 转成 10 进制*/
        int strRealValue = Integer.parseInt(new_timezone, 16);

        /* 转成 2 进制*/
        String strTimezone16 = Integer.toBinaryString(strRealValue);
        // Decodes the hex text as a signed 16-bit value: fewer than 16 binary digits means the
        // value is below 0x8000 and is returned unchanged, e.g. "7FFF" gives 32767.
        char[] strTimezone16Array = strTimezone16.toCharArray();

        if (strTimezone16Array.length < 16) {
            return strRealValue;
        } else {
            // Two's complement of the low 16 bits, negated: "FFFF" is 65535, ~65535+1 is -65535,
            // its low 16 bits are 1, so the result is -1; "8000" gives -32768.
            strRealValue = -(~strRealValue + 1 & 0xFFFF);
            return strRealValue;
        }
    }

    /*判断字符串是否为空*/
    public static boolean isEmpty(String str) {
        // Null and "" count as empty, as do "none", "null" and "[none]" in any case with
        // surrounding spaces; a string of only spaces is not empty.
        if (str == null || str.length() == 0
                || str.toLowerCase().trim().equals("none")
                || str.toLowerCase().trim().equals("null")
                || str.toLowerCase().trim().equals("[none]")) {
            return true;
        } else {
            return false;
        }
    }

    /*获取当前连接的wifi名称*/
    public static String getSSID(Context context) {
        String ssid = "";
        Context appContext = context.getApplicationContext();
        // Uses the application context so the WifiManager does not hold on to an Activity.
        WifiManager wifiMgr = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        String orgSSID = wifiInfo.getSSID();
        // Android reports the SSID wrapped in double quotes, so they are stripped.
        ssid = orgSSID.replaceAll("\"", "");
        // When no SSID is available Android reports "<unknown ssid>", which is mapped to "" like
        // an empty name.
        if (TextUtils.isEmpty(ssid) || ssid.toUpperCase().contains("UNKNOWN")) {
            ssid = "";
        }
        return ssid;
    }

    public static String formatSecond(int second) {
        // Zero or negative input returns "00:00", a form without the unit letters used for
        // positive input.
        if (second <= 0) {
            return "00:00";
        }
        // Under an hour: 75 gives 1 minute and 15 seconds, "01m:15s".
        int minute = second / 60;
        if (minute < 60) {
            int secondTemp = second % 60;
            return unitFormat(minute) + "m:" + unitFormat(secondTemp) + "s";
        } else {
            // An hour or more: 3725 gives hour 1, minute 62 % 60 = 2, second 3725 - 3600 - 120 =
            // 5, so "01h:02m:05s".
            int hour = minute / 60;
            int minuteTemp = minute % 60;
            int secondTemp = second - hour * 3600 - minuteTemp * 60;
            return unitFormat(hour) + "h:" + unitFormat(minuteTemp) + "m:" + unitFormat(secondTemp) + "s";
        }
    }

    /**
     * Pads 0-9 to two digits; larger and negative values are printed as they are.
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Uses the plain-text setText of android.content.ClipboardManager, deprecated in favour of
     * ClipData, hence the suppressed warning.
     */
    @SuppressWarnings("deprecation")
    public static void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager mClipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is trimmed before copying.
        mClipboardManager.setText(content.trim());
    }

    public static boolean checkHasInstalled(Context context) {
        boolean isInstalling = false;
        // Returns true as soon as one stored entry has install type 1; an empty list gives false.
        List<ToInstallModel> toInstallList = MyUserLiteOrm.getInstance(context).getToInstallList();
        if (toInstallList.size() > 0) {
            for (ToInstallModel toInstallModel : toInstallList) {
                if (toInstallModel.getInstallType() == 1) {//当前有设备正在安装,本次不能再安装
                    isInstalling = true;
                    break;
                }
            }
        }
        return isInstalling;
    }

    public static boolean checkHasfactory(Context context) {
        boolean isFactoryIng = false;
        // Any stored reset-factory entry makes the result true, whatever its contents.
        List<ResetFactoryModel> restFactoryList = MyUserLiteOrm.getInstance(context).getRestFactoryList();
        if (restFactoryList.size() > 0) {
            ResetFactoryModel resetFactoryModel = restFactoryList.get(0);
            isFactoryIng = true;
        }
        return isFactoryIng;
    }

    public static boolean checkNeedCloneSync(Context context) {
        boolean isNeedSync = false;
        // Same rule as checkHasInstalled, applied to the stored clone-gateway entries.
        List<CloneGatewayModel> cloneGatewayList = MyUserLiteOrm.getInstance(context).getCloneGatewayList();
        if (cloneGatewayList.size() > 0) {
            for (CloneGatewayModel cloneGatewayModel : cloneGatewayList) {
                if (cloneGatewayModel.getInstallType() == 1) {
                    isNeedSync = true;
                    break;
                }
            }
        }
        return isNeedSync;
    }

    /**
     * Left-pads with '0' to bitNum characters, e.g. ("1A", 4) gives "001A"; longer text is
     * returned unchanged and empty text or bitNum below 1 gives null.
     */
    public static String formatHexStr(String sourceHexStr, int bitNum) {
        if (TextUtils.isEmpty(sourceHexStr) || bitNum < 1) return null;
        String retStr = sourceHexStr;
        int hexStrLen = retStr.length();
        if (hexStrLen < bitNum) {
            int prefixLen = bitNum - hexStrLen;
            for (int i = 0; i < prefixLen; i++) {
                retStr = "0" + retStr;
            }
        }
        return retStr;
    }


    /**
     * Gives the same lowercase, unspaced hex as byteToHexWithoutSpace, as a char array.
     */
    public static char[] byteArrayToCharArray(byte[] b) {
        if (b == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            int temp = b[i] & 0xFF;// 将byte以正数表现 在0到255之间，这样转成Hex时长度会一样
            String hex = Integer.toHexString(temp);// 转成Hex 从temp激进此行代码后
            // 发现hex已经倍截去0x...了
            if (0x10 > temp) {// 如果temp在0~15之间的话
                hex = "0" + hex;// 前面自动加“0”帮其补位0x00
            }
            buffer.append(hex);
        }
        return buffer.toString().toCharArray();
    }

    /**
     * Reverse lookup by value: the loop does not stop at a match, so with several matches the
     * greatest key in the TreeMap's ascending order is returned; no match gives null.
     */
    public static String getKey(TreeMap<String, String> map, String value) {
        String key = null;
        //Map,HashMap并没有实现Iteratable接口.不能用于增强for循环.
        for (String getKey : map.keySet()) {
            if (map.get(getKey).equals(value)) {
                key = getKey;
            }
        }
        return key;
    }

    public static void setFontawesomeIcons(TextView textView, String textIcon) {
        // The typeface is loaded from assets on the first call with a non-null view and reused
        // afterwards, even when that first call has no icon text to show.
        if (null == mFontawesomeTypeFace && null != textView) {
            mFontawesomeTypeFace = Typeface.createFromAsset(textView.getContext().getAssets(), "fontawesome-webfont.ttf");
        }

        if (TextUtils.isEmpty(textIcon) || null == textView)
            return;

        textView.setText(textIcon);
        textView.setTypeface(mFontawesomeTypeFace);
    }

    /**
     * Cache shared by every TextView that setFontawesomeIcons touches; it lives as long as the
     * class is loaded.
     */
    private static Typeface mFontawesomeTypeFace;

    /**
     * True only when the stored action-log list is non-null and has at least one entry.
     */
    public static boolean checkHasLog(Context context) {
        boolean hasChanged = false;
        List<ActionLogModel> logModelList = MyUserLiteOrm.getInstance(context).getLogList();
        if (logModelList != null && !logModelList.isEmpty()) {//当前已经改变
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * Same rule as checkHasLog, applied to the stored B4e config list.
     */
    public static boolean checkHasB4eChanged(Context context) {
        boolean hasChanged = false;
        List<B4eConfigModel> b4eConfigModelList = MyUserLiteOrm.getInstance(context).getB4eConfigList();
        if (b4eConfigModelList != null && !b4eConfigModelList.isEmpty()) {//当前已经改变
            hasChanged = true;
        }
        return hasChanged;
    }


    public static int bytesToInt(byte[] bytes) {
        int addr = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Reads the bytes big-endian: {0x01, 0x02} gives 0x0102 = 258, and an empty array
            // gives 0.
            addr |= ((bytes[i] & 0xff) << (8 * (bytes.length - i - 1)));
        }
        return addr;
    }

    /**
     * Uppercase hex padded to at least four characters, e.g. 26 gives "001A"; longer results are
     * kept whole, so -1 gives "FFFFFFFF".
     */
    public static String getHexFromInt(int i) {
        String numHex = Integer.toHexString(i).toUpperCase();
        int diff = 4 /*还差多少位*/ - numHex.length() /*当前已经是多少位*/;
        if (diff > 0) {//小于4位 前面补0
            for (int j = 0; j < diff; j++) {
                numHex = "0" + numHex;
            }
        }
        return numHex;
    }

    public static String getHexFromInt(int i, int count) {
        String numHex = Integer.toHexString(i).toUpperCase();
        // When the hex is longer than count*4 characters its last four characters are kept, so
        // count 1 with 0x12345 gives "2345".
        if (numHex.length() > count * 4) {//大于指定位数 截取后4位
            numHex = numHex.substring(numHex.length() - 4, numHex.length());
        }

        // Then pads to count*4 characters, so (0x1A, 2) gives "0000001A".
        int diff = count * 4 /*还差多少位*/ - numHex.length() /*当前已经是多少位*/;
        if (diff > 0) {//小于count*4位 前面补0
            for (int j = 0; j < diff; j++) {
                numHex = "0" + numHex;
            }
        }
        return numHex;
    }

    /**
     * Always four uppercase characters holding the low 16 bits: 10 gives "000A", 0x12345 gives
     * "2345" and -1 gives "FFFF".
     */
    public static String getHex16FromInt(int i) {
        String numHex = Integer.toHexString(i).toUpperCase();
        if (numHex.length() > 4) {//大于4位 向后面截取相同位数
            numHex = numHex.substring(numHex.length() - 4, numHex.length());
        }
        int diff = 4 /*还差多少位*/ - numHex.length() /*当前已经是多少位*/;
        if (diff > 0) {//小于4位 前面补0
            for (int j = 0; j < diff; j++) {
                numHex = "0" + numHex;
            }
        }
        return numHex;
    }


    /**
     * 判断字符串是否是数字
     *
     * @param str str
     * @return boolean
     */
    public static boolean isDigit(String str) {
        // An empty string returns true; Character.isDigit also accepts non-ASCII Unicode digits.
        int size = str.length();
        for (int i = 0; i < size; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    public static String getHexFromLong(long result) {
        String numHex = Long.toHexString(result).toUpperCase();
        // Pads on the left to the next multiple of four characters: 0x12345 has five, so three
        // zeros give "00012345".
        int diff = numHex.length() % 4 /*多出的位数*/;
        if (numHex.length() % 4 > 0) {//不足4的倍数 前面补0
            for (int j = 0; j < (4 - diff); j++) {
                numHex = "0" + numHex;
            }
        }
        return numHex;
    }


    /**
     * 将时间转换为 2021/3/17 10:44:34 格式
     * 2021 3 17 10 44 34
     *
     * @return 2021/3/17 10:44:34
     */
    public static String decoSyncTime(String dataContent) {
        // Needs at least six space-separated fields and adds no padding, so "2021 3 17 10 44 34"
        // keeps its single-digit month.
        String[] strRecord = dataContent.split(" ");
        String date = strRecord[0] + "/" + strRecord[1] + "/" + strRecord[2] + " " + strRecord[3] + ":" + strRecord[4] + ":" + strRecord[5];
        String dateOut = "" + date;
        return dateOut;
    }


    /**
     * 判断当前消息是不是一条新消息
     *
     * @param firstMsg firstMsg
     * @param lastMsg  lastMsg
     * @return boolean
     */
    public static boolean isNewMessage(String firstMsg, String lastMsg) {
        // Both strings must be non-empty and in "date h:m:s" form, with a space before the time
        // and colons inside it; otherwise the result is false.
        boolean result = false;
        if (!TextUtils.isEmpty(firstMsg) && !TextUtils.isEmpty(lastMsg)) {

            String date = firstMsg.split(" ")[0];
            String time1 = firstMsg.split(" ")[1].split(":")[0];
            String time2 = firstMsg.split(" ")[1].split(":")[1];
            String time3 = firstMsg.split(" ")[1].split(":")[2];

            String dateNew = lastMsg.split(" ")[0];
            String time1New = lastMsg.split(" ")[1].split(":")[0];
            String time2New = lastMsg.split(" ")[1].split(":")[1];
            String time3New = lastMsg.split(" ")[1].split(":")[2];

            // Date, hour and minute are compared as exact strings, so "9" and "09" count as
            // different.
            if (date.equals(dateNew) && time1.equals(time1New) && time2.equals(time2New)) {
                // Messages count as the same when date, hour and minute match and the seconds
                // differ by less than 10, e.g. 12:30:15 against 12:30:20 gives 5. Non-numeric
                // first seconds count as 0.
                int distance = Math.abs(Integer.parseInt(isNumericZidai(time3) ? time3 : "0") - Integer.parseInt(time3New));
                if (distance < 10) {//秒差10秒以内的是同一条消息
                    result = true;
                }
            }
        }
        return result;
    }

    public static boolean isNumericZidai(String str) {
        for (int i = 0; i < str.length(); i++) {
            // Each character is printed to standard output as it is checked; the loop stops at the
            // first non-digit and an empty string returns true.
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据上传时间由近及远进行排序
     *
     * @param list list
     */
    public static void sortByTime(List<FirmwareInfo.FirmBean> list) {
        // Null or empty lists are left alone.
        if (list == null || list.size() == 0) {
            return;
        }
        // Each element from index 1 is moved in front of the first earlier element with a smaller
        // upload time, so the list ends newest first: [1, 3, 2] becomes [3, 1, 2] and then [3, 2,
        // 1]. Equal times keep their order because the test is strict.
        for (int i = 1; i < list.size(); i++) {//插入排序法排序
            FirmwareInfo.FirmBean firmwareInfo = list.get(i);
            for (int m = 0; m < i; m++) {
                // 如果后面的大于前面的，就将后面的插入到这个值前面，并退出此次循环
                if (firmwareInfo.getUploadAt()
                        > list.get(m).getUploadAt()) {
                    list.remove(firmwareInfo);
                    list.add(m, firmwareInfo);
                    break;
                }
            }
        }
    }


    public static void sortByTime(ArrayList<com.dordatia.operator.db.dao.FirmwareInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Same ordering as the FirmBean version, but each upload-time string is turned into a
        // comparable value by StringUtil.Companion.formatData with the pattern
        // "yyyy-MM-dd'T'HH:mm:ss".
        for (int i = 1; i < list.size(); i++) {//插入排序法排序
            com.dordatia.operator.db.dao.FirmwareInfo firmwareInfo = list.get(i);
            for (int m = 0; m < i; m++) {
                // 如果后面的大于前面的，就将后面的插入到这个值前面，并退出此次循环
                if (StringUtil.Companion.formatData(firmwareInfo.getUploadAt(),"yyyy-MM-dd'T'HH:mm:ss")
                        > StringUtil.Companion.formatData(list.get(m).getUploadAt(),"yyyy-MM-dd'T'HH:mm:ss")) {
                    list.remove(firmwareInfo);
                    list.add(m, firmwareInfo);
                    break;
                }
            }
        }
    }

    /**
     * Same newest-first ordering; there is no null check, so the caller must pass a non-null list,
     * while an empty one is left as it is.
     */
    public static void sortByTimeModel(List<FirmwareInfoModel> list) {

        for (int i = 1; i < list.size(); i++) {//插入排序法排序
            FirmwareInfoModel firmwareInfo = list.get(i);
            for (int m = 0; m < i; m++) {
                // 如果后面的大于前面的，就将后面的插入到这个值前面，并退出此次循环
                if (firmwareInfo.getUploadAt()
                        > list.get(m).getUploadAt()) {
                    list.remove(firmwareInfo);
                    list.add(m, firmwareInfo);
                    break;
                }
            }
        }
    }

    /**
     * Same as the dao sortByTime, without its null and empty check.
     */
    public static void sortByTimeModel(ArrayList<com.dordatia.operator.db.dao.FirmwareInfo> list) {

        for (int i = 1; i < list.size(); i++) {//插入排序法排序
            com.dordatia.operator.db.dao.FirmwareInfo firmwareInfo = list.get(i);
            for (int m = 0; m < i; m++) {
                // 如果后面的大于前面的，就将后面的插入到这个值前面，并退出此次循环
                if (StringUtil.Companion.formatData(firmwareInfo.getUploadAt(),"yyyy-MM-dd'T'HH:mm:ss")
                        > StringUtil.Companion.formatData(list.get(m).getUploadAt(),"yyyy-MM-dd'T'HH:mm:ss")) {
                    list.remove(firmwareInfo);
                    list.add(m, firmwareInfo);
                    break;
                }
            }
        }
    }


    /**
     * 转换linkit1 linkit2 linkyun的版本
     *
     * @param version version
     * @return int
     */
    public static int linkitVersionNameToNumber(String version) {
        if (TextUtils.isEmpty(version)) {
            return 0;
        } else {
            // The split is on a literal dot; text with fewer than two parts, such as "V2", returns
            // 0, as do null and empty text.
            String[] versionArry = version.split("\\.");
            if (versionArry.length < 2) {
                return 0;
            } else {
                String versionFirst = versionArry[0];
                String versionSecond = versionArry[1];
                // Joins the last character of the first part with the first two characters of the
                // second, e.g. "V2.05.1" gives 205. A second part shorter than two characters
                // gives 0.
                try {
                    versionFirst = versionFirst.substring(versionFirst.length() - 1);
                    versionSecond = versionSecond.substring(0, 2);
                    String versionStrResult = versionFirst + versionSecond;
                    return Integer.parseInt(versionStrResult);
                } catch (Exception e) {
                    return 0;
                }
            }
        }
    }


    /**
     * 判断字符串中的是否含有百分号
     *
     * @param source source
     * @return boolean
     */
    public static boolean isContainPercentStr(String source) {
        boolean result = false;
        // Needs a space directly before one to three digits and the sign: "load 85%" matches,
        // "load85%" does not.
        String getNumReg = " [0-9]{1,3}%";
        Pattern getNumPat = Pattern.compile(getNumReg);
        Matcher getNumMat = getNumPat.matcher(source);
        result = getNumMat.find();
        return result;
    }


    /**
     * 判断字符串中的是否含有百分号
     *
     * @param source source
     * @return boolean
     */
    public static boolean isContainPercentStrTwo(String source) {
        boolean result = false;
        // No space is needed, and find matches inside longer runs, so "1234%" matches through
        // "234%".
        String getNumReg = "[0-9]{1,3}%";
        Pattern getNumPat = Pattern.compile(getNumReg);
        Matcher getNumMat = getNumPat.matcher(source);
        result = getNumMat.find();
        return result;
    }


    //根据16进制数的String转换为Byte[],如08A39B => 08 A3 9B
    public static byte[] hexStrtoBytes(String hexStr) {
        // Null or blank text gives an empty array rather than null.
        if (hexStr == null || hexStr.trim().equals("")) {
            return new byte[0];
        }

        // Reads two characters per byte; an odd trailing character is ignored.
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            String subStr = hexStr.substring(i * 2, i * 2 + 2);
            // Parsed as an int and then cast, so "FF" becomes -1; any non-hex pair throws
            // NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }
        return bytes;
    }


    /*
        时间格式化 转发送格式
        2021-03-10-20-45-12
    */
    public static String formatHexTimeNum(String dataStr) {
        // Expects six numeric fields joined by "-"; missing fields or non-numbers fall into the
        // catch and give "".
        String[] dataArr = dataStr.split("-");
        String yearStr = "";
        String monthStr = "";
        String dayStr = "";
        String hourStr = "";
        String miniStr = "";
        String secondStr = "";

        try {
            yearStr = getHex16FromInt(Integer.valueOf(dataArr[0]));
            monthStr = getHex8FromInt(Integer.valueOf(dataArr[1]));
            dayStr = getHex8FromInt(Integer.valueOf(dataArr[2]));
            hourStr = getHex8FromInt(Integer.valueOf(dataArr[3]));
            miniStr = getHex8FromInt(Integer.valueOf(dataArr[4]));
            secondStr = getHex8FromInt(Integer.valueOf(dataArr[5]));
            // Four characters for the year plus two for each other field and a trailing "00"; with
            // a year up to 0xFFFF and other fields up to 255 the result is 16 characters, e.g. a
            // month of 12 adds "0C".
            String retStr = yearStr + monthStr + dayStr + hourStr + miniStr + secondStr + "00";
            return retStr;
        } catch (Exception err) {
            return "";
        }
    }


    /**
     * Pads to at least two uppercase characters and keeps the last four of longer results: 5 gives
     * "05", 300 gives "12C", -1 gives "FFFF".
     */
    public static String getHex8FromInt(int i) {
        String numHex = Integer.toHexString(i).toUpperCase();
        if (numHex.length() > 4) {//大于4位 向后面截取相同位数
            numHex = numHex.substring(numHex.length() - 4, numHex.length());
        }
        int diff = 2 /*还差多少位*/ - numHex.length() /*当前已经是多少位*/;
        if (diff > 0) {//小于2位 前面补0
            for (int j = 0; j < diff; j++) {
                numHex = "0" + numHex;
            }
        }
        return numHex;
    }

    /**
     * 根据寄存器的个数转换位 2 4 6 8
     *
     * @param hexStr hexStr
     * @param count  count
     * @return retStr
     */
    public static String hexStrFromRegisterCount(String hexStr, int count) {
        // One register is four hex characters: ("1A", 2) is padded on the left to "0000001A".
        int size = count * 4;/*一个寄存器是4个16进制字符*/
        int diff = size - hexStr.length();
        if (diff < 0) {
            // Too-long text keeps its leading characters, so ("12345", 1) gives "1234".
            String retStr = hexStr.substring(0, hexStr.length() + diff);
            return retStr;
        } else {
            if (diff > 0) {//不足位数 前面补0
                String preNum = "";
                for (int i = 0; i < diff; i++) {
                    preNum += "0";
                }
                hexStr = preNum + hexStr;
            }
            return hexStr;
        }
    }


    /*
    * 16进制转换为字符串
    * */
    public static String hexToStr(String hex) {
        // Digits are looked up in an uppercase-only table, so input is expected in uppercase;
        // "4142" gives "AB". An odd trailing character is ignored.
        String digital = "0123456789ABCDEF";
        char[] hex2char = hex.toCharArray();
        byte[] bytes = new byte[hex.length() / 2];
        int temp;
        for (int i = 0; i < bytes.length; i++) {
            temp = digital.indexOf(hex2char[2 * i]) * 16;
            temp += digital.indexOf(hex2char[2 * i + 1]);
            bytes[i] = (byte) (temp & 0xff);
        }
        // The bytes are decoded with the platform default charset.
        return new String(bytes);


    }

    /*
    * 字符串转换为16进制
    * */
    public static String srtToHex(String srt) {

        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // Encoded with the platform default charset, two uppercase hex characters per byte with no
        // separator, so "AB" gives "4142".
        byte[] bs = srt.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);

        }
        return sb.toString().trim();
    }


    /**
     * 判断当前频率是否是5G频段
     *
     * @param frequency 频率
     */
    public static boolean is5GHz(int frequency) {

        // Both bounds are exclusive: 5180 returns true, while 4900, 5900 and 2412 return false.
        if (frequency > 4900 && frequency < 5900) {
            return true;
        } else {
            return false;
        }
    }
}
