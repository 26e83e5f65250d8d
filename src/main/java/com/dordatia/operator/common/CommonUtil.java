/*
 * Collects static helpers used across the app: locale and build lookups, screen and dp/px
 * conversions, date formatting, byte-aware string shortening, network checks, bitmap loading,
 * local user-info storage, protocol register lookups and mappings from codes to labels. Several
 * helpers read the MyApplication stored by initParams, so that call must come first. Before it,
 * getLanguage falls back to "en", the test-version and superuser flags fall back to true, and
 * getVersionCode yields 0. A single Bearer token string is kept in a static field, written by
 * setToken and read by getStringToken. Protocol data comes from ProtocolRepository.INSTANCE and
 * user records from MyUserLiteOrm.
 */
package com.dordatia.operator.common;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dordatia.MyApplication;
import com.dordatia.operator.R;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.bean.LcdLessRegisterConfig;
import com.dordatia.operator.bean.MessageList.MessageBean;
import com.dordatia.operator.bean.Operator;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.bean.protocol.RegisterGroup;
import com.dordatia.operator.db.dao.Protocols;
import com.dordatia.operator.httpservice.resultbean.UserProfileResult;
import com.dordatia.operator.model.ToInstallModel;
import com.dordatia.operator.model.UserInfoModel;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.util.MyUserLiteOrm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * Set once by initParams and read by the locale, version, flag and battery-string helpers.
     */
    private static MyApplication myApplication;
    /**
     * Starts as "" so that getStringToken returns an empty string before any setToken call.
     */
    private static String token = "";

    /**
     * Prefixes the raw token with "Bearer " and a space; for example "abc" becomes "Bearer abc".
     */
    public static String BearerUserToken(String token) {
        return "Bearer " + token;
    }

    public static void initParams(MyApplication applicaion) {
        myApplication = applicaion;
    }

    /**
     * Reads the language code of the application's current configuration locale, such as "zh" or
     * "en".
     */
    public static String getLanguage() {
        if (myApplication != null) {
            return myApplication.getResources().getConfiguration().locale.getLanguage();
        } else {
            return "en";
        }
    }

    public static boolean languageIsChinese() {
        return StaticCache.Companion.isChinese();
    }

    /**
     * Copies the list by writing it through Java serialization and reading it back, so the list
     * and every element must be Serializable. On any failure it prints the stack trace and returns
     * null instead of throwing.
     */
    public static <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<T>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any exception, including the one raised while myApplication is still unset, is swallowed and
     * 0 is returned.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = myApplication.getPackageManager().getPackageInfo(myApplication.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 获取真实屏幕高度
     */

    public static int getRawScreenHeight(Context context) {
        // Display.getRealMetrics is called by reflection and fills dm with the full physical
        // height, including system bars. If the lookup or the call fails, the method returns 0.
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class cl;
        int screenHeight = 0;
        try {
            cl = Class.forName("android.view.Display");
            Method method = cl.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenHeight;
    }

    /**
     * Returns true only when millis falls on a later calendar day than today in the default time
     * zone, comparing year, then month, then day. Any time earlier on the same day, or on a past
     * day, gives false.
     */
    public static boolean nextDayTime(long millis) {
        Date date = new Date(millis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (year > nowYear) {
            return true;
        } else if (year == nowYear) {
            if (month > nowMonth) {
                return true;
            } else if (month == nowMonth) {
                if (day > nowDay) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取不包含状态栏(底部)的高度
     */

    public static int getScreenHeight(Context context) {
        // getMetrics reports the usable display height, which leaves out the system bar area that
        // getRealMetrics includes.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Raw height minus usable height gives the bottom bar size; for example 2400 minus 2280 gives
     * 120 px.
     */
    public static int getBottomStatusHeight(Context context) {
        int totalHeight = getRawScreenHeight(context);
        int contentHeight = getScreenHeight(context);
        return totalHeight - contentHeight;
    }

    /**
     * 判断URL地址中是否含有指定的key值，如果没有，就加上
     */
    public static String checkUrlKeyValue(String url, String key, String value) {

        // Null and empty URLs both return null rather than the input.
        if (url == null)
            return null;
        if (url.length() == 0)
            return null;

        // The presence check is a plain substring search for "key=" anywhere in the URL, so a
        // longer parameter name ending in the key also counts as present.
        int pos = url.indexOf(key + "=");
        if (pos >= 0) {
            return url;
        }
        // 不存在就加上
        String url2;
        pos = url.indexOf("?");
        if (pos >= 0) {
            url2 = url + "&" + key + "=" + value;
        } else {
            url2 = url + "?" + key + "=" + value;
        }
        return url2;

    }

    /**
     * Maps a fraction from 0 to 1 onto five icon strings. Exactly 0 gives battery0 and exactly 1
     * gives battery4. Values in (0, 0.3) give battery1, [0.3, 0.6) give battery2 and [0.6, 1) give
     * battery3. Anything else, such as a negative value, a value above 1 or NaN, falls through to
     * battery2. For example, 0.45 gives battery2.
     */
    public static String getBatteryIcon(double persent) {
        if (0 == persent) {
            return myApplication.getString(R.string.battery0);
        } else if (1 == persent) {
            return myApplication.getString(R.string.battery4);
        } else if (0 < persent && 0.3 > persent) {
            return myApplication.getString(R.string.battery1);
        } else if (0.3 <= persent && 0.6 > persent) {
            return myApplication.getString(R.string.battery2);
        } else if (0.6 <= persent && 1 > persent) {
            return myApplication.getString(R.string.battery3);
        }

        return myApplication.getString(R.string.battery2);
    }

    /**
     * IDs longer than 9 characters are shortened to their first five and last five characters
     * joined by "..."; for example "ABCDEFGHIJKL" becomes "ABCDE...HIJKL". Null, empty and shorter
     * IDs are returned unchanged.
     */
    public static String getLessDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        int length = deviceId.length();
        if (length > 9) {
            String headStr = deviceId.substring(0, 5);
            String endStr = deviceId.substring(length - 5, length);
            return headStr + "..." + endStr;
        } else {
            return deviceId;
        }
    }

    /**
     * Linear search over the operator's systems that returns the first one whose id equals
     * systemid, or null if none does.
     */
    public static com.dordatia.operator.bean.System getSystemById(Operator mOperator, String systemid) {
        if (mOperator == null || TextUtils.isEmpty(systemid)) {
            return null;
        }
        List<com.dordatia.operator.bean.System> systems = mOperator.getSystems();
        for (com.dordatia.operator.bean.System bean : systems) {
            if (systemid.equals(bean.getId())) {
                return bean;
            }
        }
        return null;
    }

    public static MessageBean getMessageById(Operator mOperator, String messageId) {
        if (mOperator == null || TextUtils.isEmpty(messageId)) {
            return null;
        }
        // Same first-match search over the operator's message list; the given id is compared with
        // equals against each message id.
        List<MessageBean> messages = mOperator.getMessageListBean().getList();
        for (MessageBean bean : messages) {
            if (bean.getId().equals(messageId)) {
                return bean;
            }
        }
        return null;
    }


    /**
     * 按字节长度截取字符串，注意这里传进来的参数长度是字节数，一个汉字算两个字节
     */
    public static String subStringCN(String str, int maxLength) {
        // Characters at or above 0xA1 count as 2 bytes and all others as 1. The first pass
        // measures the trimmed text, and if it fits in maxLength the original, untrimmed string is
        // returned.
        if (str == null)
            return null;

        StringBuilder stringBuilder = new StringBuilder();
        int byteCount = 0;
        char[] chars = str.trim().toCharArray();

        int strLen = 0;
        for (char c : chars) {
            if (c >= 0xA1)
                strLen += 2;
            else
                strLen++;
        }
        if (strLen <= maxLength)
            return str;

        // Keeps characters while the running count plus 3 bytes for the "..." suffix stays within
        // maxLength. For example, "abcdefgh" with maxLength 6 keeps "abc", because adding "d"
        // brings the count to 4 and 4 + 3 exceeds 6, so the result is "abc...".
        for (char c : chars) {
            if (c >= 0xA1) {
                byteCount += 2;
                if (byteCount + 3 > maxLength) { // 超过了限制
                    break;
                } else {
                    stringBuilder.append(c);
                }
            } else {
                byteCount++;
                if (byteCount + 3 > maxLength) { // 超过了限制
                    break;
                } else {
                    stringBuilder.append(c);
                }

            }
        }

        stringBuilder.append("...");
        return stringBuilder.toString();
    }

    public static void logout(BaseActivity baseActivity) {
    }

    public static boolean isTestVersion() {
        if (myApplication != null) {
            return myApplication.isTestVersion();
        } else {
            return true;
        }
    }

    public static boolean isSuperUser() {
        if (myApplication != null) {
            return myApplication.isSuperUser();
        } else {
            return true;
        }
    }

    /**
     * The type is unboxed for the switch, so a null Integer throws NullPointerException. Listed
     * codes are matched first no matter where default sits, so 10 gives dark_green and any
     * unlisted code, such as 7, gives green.
     */
    public static int getColorByType(Context context, Integer type) {
        {
            switch (type) {
                case -1:
                    return context.getResources().getColor(R.color.red);
                case 0:
                    return context.getResources().getColor(R.color.black);
                default:
                    return context.getResources().getColor(R.color.green);
                case 10:
                    return context.getResources().getColor(R.color.dark_green);
                case 1:
                    return context.getResources().getColor(R.color.yellow);
                case 2:
                    return context.getResources().getColor(R.color.black);
                case 3:
                    return context.getResources().getColor(R.color.blue);
                case 4:
                    return context.getResources().getColor(R.color.orange);
                case 5:
                    return context.getResources().getColor(R.color.purple);
            }
        }
    }


    public static boolean isEmail(String email) {
        if (email != null && email.length() > 0) {
            // The local part allows letters, digits, "_", "-" and ".". The domain is either a
            // bracketed dotted-number prefix or one or more dotted labels, and it ends in 2 to 4
            // letters or 1 to 3 digits, followed by an optional "]".
            String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(email);
            return m.matches();
        } else {
            return false;
        }

    }


    /**
     * 根据时间换算成具体的时间
     */
    public static String getFormatTimeString(long lDate) {
        // Non-positive timestamps return null. Otherwise a time from today is shown as "HH:mm",
        // one from the current year as "MM/dd", and any other as "yyyy/MM/dd".
        if (0 >= lDate) {
            return null;
        }

        SimpleDateFormat dateFormat;
        if (isToday(lDate)) {
            dateFormat = new SimpleDateFormat("HH:mm");
        } else if (inCurrentYear(lDate)) {
            dateFormat = new SimpleDateFormat("MM/dd");
        } else {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        }

        // DateFormat.format(Object) accepts the boxed long as a Number and treats it as epoch
        // milliseconds.
        return dateFormat.format(lDate);
    }

    public static String getYearMonthDayTime(long lDate) {
        if (0 >= lDate) {
            return null;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return dateFormat.format(lDate);
    }

    /**
     * 时间是否在今年
     */
    public static boolean inCurrentYear(long date) {
        // Only the year fields are compared; the fields set on start do not change its year, which
        // is still the current one.
        Date _date = new Date(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(_date);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.MONTH, 0);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        // The calendar year of the date must equal the current year.
        return calendar.get(Calendar.YEAR) == start.get(Calendar.YEAR);
    }

    /**
     * 时间是否在今天
     */

    public static boolean isToday(long date) {

        Date _date = new Date(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(_date);
        // start is built from the current time with its hour, minute and second set to 0; the date
        // counts as today if it is after this bound and not after the same day at 23:59:59.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        if (calendar.after(start)) {
            start.set(Calendar.HOUR_OF_DAY, 23);
            start.set(Calendar.MINUTE, 59);
            start.set(Calendar.SECOND, 59);
            return !calendar.after(start);
        } else {
            return false;
        }
    }


    /**
     * 距离今天开始时间的天数，不足一天按一天计算，最少返回1
     *
     * @param lDate 时间
     */
    public static int getDistanceTimeInfo(long lDate) {
        // Non-positive input, dates at or after the reference point and any distance under a full
        // day all give the minimum result of 1.
        if (0 >= lDate) {
            return 1;
        }

        // Only hour and minute are reset, so the reference point is 00:00 of today with the
        // current seconds and milliseconds kept.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        Date todayDate = cal.getTime();
        long startDate = todayDate.getTime();// 今天的开始时间
        long nowTime = System.currentTimeMillis();
        long distance = startDate - lDate;

        // 先算出多少天，剩余的，就是天数*24，得到相应的小时数
        long days = distance / (60 * 60 * 24 * 1000L);
        long hours = distance / (60 * 60 * 1000L) - days * 24;
        long minutes = distance / (60 * 1000L) - days * 24 * 60 - hours * 60;

        int distanceTime = 0;

        if (0 < distance) {
            // Any leftover hour or minute on top of whole days rounds the count up, so 2 days 3
            // hours gives 3 while exactly 2 days gives 2.
            if (days > 0) {
                //先只按天数计算
                distanceTime = (int) days;
                if (0 < hours) {
                    distanceTime++;
                } else if (0 == hours) {
                    if (0 < minutes) {
                        distanceTime++;
                    }
                }
            }

            if (distanceTime > 0) {
                return distanceTime;
            }
        }

        return 1;
    }

    /**
     * The string must hold epoch milliseconds; Long.valueOf throws NumberFormatException on
     * non-numeric text. Null or empty input gives the placeholder "- -".
     */
    public static String formatTimeUtil(String time) {
        if (TextUtils.isEmpty(time)) {
            return "- -";
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(Long.valueOf(time));
        String formatTime = format.format(date);
        return formatTime;
    }

    /**
     * 根据手机的分辨率从 dp(像素点) 的单位 成 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Without a context the value is only truncated to int. Adding 0.5 before truncating
        // rounds positive results to the nearest pixel; for example, 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        if (context == null)
            return (int) dpValue;

        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素点) 的单位 成 dp(像素)
     */
    public static int px2dip(Context context, float pxValue) {
        if (context == null)
            return (int) pxValue;

        // Inverse of dip2px with the same half-up rounding; for example, 28 px at density 2.75
        // gives about 10.18 + 0.5, which becomes 10.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * A non-Wi-Fi network counts as connected when it reports itself available. An available Wi-Fi
     * network counts as connected unless its SSID contains "zelk" or "cplk", ignoring case. A null
     * context or no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                boolean bAvailable = mNetworkInfo.isAvailable();
                int type = mNetworkInfo.getType();
                if (bAvailable && ConnectivityManager.TYPE_WIFI == type) {
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo connectionInfo = wifi.getConnectionInfo();
                    String s = connectionInfo.getSSID();
                    if (s.toLowerCase().contains("zelk") || s.toLowerCase().contains("cplk")) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return bAvailable;
                }
            }
        }
        return false;
    }

    /**
     * Counts stored to-install records whose install type is 0; a null or empty store gives 0. The
     * collected list is used only for its size.
     */
    public static int getLocalToinstallCount(Context context) {
        List<ToInstallModel> localToInstallList = MyUserLiteOrm.getInstance(context).getToInstallList();
        List<ToInstallModel> deletedList = new ArrayList<>();

        if (localToInstallList == null || localToInstallList.size() == 0) {
            return 0;
        }

        for (int i = 0; i < localToInstallList.size(); i++) {
            ToInstallModel model = localToInstallList.get(i);
            if (model.getInstallType() == 0) {
                deletedList.add(model);
            }
        }
        return deletedList.size();

    }

    /**
     * Compares the package of the top activity in the most recent running task with this app's
     * package name.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String currentPackageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }


    /**
     * Palette for chart lines, indexed through getChartLineColor.
     */
    private static String[] mColors = {
            "#8e24aa", "#4e6cef", "#0a8f08", "#6d4c41", "#DC143C",
            "#DB7093", "#FF1493",
            "#C71585", "#32CD32", "#DA70D6",
            "#FF00FF", "#8B008B", "#BA55D3",
            "#9932CC", "#4B0082", "#8A2BE2",
            "#7B68EE", "#483D8B", "#0000CD",
            "#191970", "#000080", "#4169E1",
            "#708090", "#1E90FF", "#4682B4",
            "#00BFFF", "#5F9EA0", "#00CED1",
            "#2F4F4F", "#008080", "#20B2AA",
            "#7FFFAA", "#F5FFFA", "#2E8B57",
            "#008000", "#006400", "#556B2F",
            "#BDB76B", "#EEE8AA", "#FFF8DC",
            "#DAA520", "#FFA500", "#D2B48C",
            "#DEB887", "#FF8C00", "#CD853F",
            "#F4A460", "#D2691E", "#8B4513",
            "#A0522D", "#FFA07A", "#FF7F50",
            "#FF4500", "#E9967A", "#FF6347",
            "#CD5C5C", "#696969", "#8B0000"};

    /**
     * The index wraps with modulo, so an index equal to the palette length reuses the first color.
     */
    public static String getChartLineColor(int i) {
        return mColors[i % mColors.length];
    }


    /**
     * Decodes in two passes. The first reads only the image bounds to pick a sample size for a
     * 480x800 target, and the second decodes the reduced bitmap. The EXIF orientation is then read
     * and the bitmap redrawn for 90, 180 or 270 degree tags. Other tags, or a failure to read EXIF
     * data, leave the decoded bitmap as it is.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        int rotaion = 0;
        options.inJustDecodeBounds = false;
        Bitmap oldbm = BitmapFactory.decodeFile(filePath, options); //原始图片
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            int result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (result) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotaion = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotaion = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotaion = 270;
                    break;
            }
            Matrix m = new Matrix();
            m.postRotate(rotaion);
            // Rotating copies the pixels into a new bitmap; with no rotation the decoded bitmap is
            // returned as is.
            if (rotaion != 0) {
                int width = oldbm.getWidth();
                int height = oldbm.getHeight();
                //oldbm即为需要旋转的图片。
                oldbm = Bitmap.createBitmap(oldbm, 0, 0, width, height, m, true);//创建一个新的bitmap
            }
        }
        return oldbm;
    }

    /**
     * Images within both limits keep a sample size of 1. Otherwise each ratio is rounded and the
     * smaller is used, so neither side drops far below its target. For example, a 3000x4000 image
     * against 480x800 gives a width ratio of 6.25, which rounds to 6, and a height ratio of 5, so
     * the result is 5.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    /**
     * 添加用户信息到数据库
     */
    public static void addUserInfoToDatabase(Context mContext, UserProfileResult result) {
        // A null result writes nothing.
        if (result == null) {
            return;
        }
        List<UserInfoModel> localModel = MyUserLiteOrm.getInstance(mContext).getLiteOrm()
                .query(UserInfoModel.class);
        String role = result.getRole();
        String sub = result.getSub();
        // Records are keyed by their sub field, and this method always uses Constant.ROLE_OPERATOR
        // as the key, not the sub returned by the server.
        String currentSub = Constant.ROLE_OPERATOR;
        boolean isExisted = false;
        // The first stored record with that key has its profile fields overwritten and is updated
        // in place, and the loop stops there.
        for (int i = 0; i < localModel.size(); i++) {
            UserInfoModel userInfo = localModel.get(i);
            String tSub = userInfo.getSub();
            if (!currentSub.equals(tSub)) {
                continue;
            }
            userInfo.setEmail(result.getEmail());
            userInfo.setName(result.getName());
            userInfo.setPhone(result.getMobile());
            userInfo.setUserId(result.getUserId());
            userInfo.setRole(result.getRole());

            MyUserLiteOrm.getInstance(mContext).getLiteOrm().update(userInfo);
            isExisted = true;
            break;
        }

        // When no record has the key, a new one is inserted with the key set, so repeated calls
        // keep one record for the key.
        if (!isExisted) {
            UserInfoModel userInfoModel = new UserInfoModel(result.getEmail(), result.getName(),
                    result.getMobile(), result.getUserId(), result.getRole());
            userInfoModel.setSub(currentSub);
            MyUserLiteOrm.getInstance(mContext).getLiteOrm().insert(userInfoModel);
        }
    }

    /**
     * Returns the first stored user record whose sub equals the given string, or null if there is
     * none or the string is empty.
     */
    public static UserInfoModel getUserInfoModel(Context mContext, String userToken) {
        if (TextUtils.isEmpty(userToken)) {
            return null;
        }
        UserInfoModel model = null;
        List<UserInfoModel> userInfoModels = MyUserLiteOrm.getInstance(mContext).getLiteOrm().query(UserInfoModel.class);
        for (int i = 0; i < userInfoModels.size(); i++) {
            UserInfoModel userInfoModel = userInfoModels.get(i);
            String tUserToken = userInfoModel.getSub();
            if (!userToken.equals(tUserToken)) {
                continue;
            }
            model = userInfoModel;
            break;
        }
        return model;
    }

    /**
     * Clears the in-memory user token on the activity, then clears the saved password in shared
     * preferences.
     */
    public static void myLogout(BaseActivity mComponentActivity) {
        if (mComponentActivity == null) {
            return;
        }
        mComponentActivity.setUserToken("");
        com.dordatia.g3.common.SPUtils.put(mComponentActivity, com.dordatia.g3.common.Constant.PASSWORD, "");

    }

    /**
     * 获取UTC时间
     */
    public static long getUTC() {
        // Returns the current epoch time in milliseconds, which is the same in every time zone.
        Date date = new Date();
        long now = date.getTime();
        return now;
    }


    /**
     * 获取时区(整数部分  -12 + 12)
     */
    public static int getLocalTimeZone() {
        // The "Z" pattern yields a string such as "+0530" or "-0800". Characters 1 and 2 are the
        // hour part and character 0 is the sign, so these give 5 and -8; any minute part is
        // dropped.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("Z");
        Date mCurrentDate = new Date();
        String timeZoneStr = mSimpleDateFormat.format(mCurrentDate);
        String preFixZoneStr = timeZoneStr.substring(1, 3);
        String sign = timeZoneStr.substring(0, 1);
        int localTimeZone = Integer.parseInt(preFixZoneStr);
        if (sign.equals("-")) {
            localTimeZone = localTimeZone * -1;
        }
        return localTimeZone;
    }

    /**
     * Skips the leading run of preffix characters; for example, "000123" with '0' gives "123". A
     * null str throws on the first call.
     */
    public static String removePreffix(String str, char preffix) {


        int length = str.length();
        //创建字符串对应的字符数组
        char chars[] = str.toCharArray();

        int start = 0, end = length;
        //从字符数组的第一个字符开始循环，停止条件是循环次数小于数组的长度，以保证不会发生数组越界
        for (int i = 0; i < length; i++) {
            //若有一个字符不是前缀字符，则停止循环
            if (preffix != chars[i]) {
                //获得第一个不为前缀字符的字符的对应角标
                start = i;
                break;
            }
        }

        return str.substring(start, end);
    }

    /**
     * Returns the register groups of the protocol configuration stored for pid, or null when no
     * configuration exists.
     */
    public static List<RegisterGroup> getProtocolFromeLocal(Context mContext, String pid) {
        LcdLessRegisterConfig config = ProtocolRepository.INSTANCE.takeProtocolContent(pid);
        if (config != null) {
            return config.getList();
        }
        return null;
    }

    /**
     * Scans the groups in order and returns the first register whose field tag name contains
     * "Model". It returns an empty RegisterBean instead of null when nothing matches or no
     * protocol is found.
     */
    public static RegisterBean getModelRegisterBean(Context mContext, int pid) {
        List<RegisterGroup> list = getProtocolFromeLocal(mContext, String.valueOf(pid));
        if (list == null) {
            return new RegisterBean();
        }

        for (RegisterGroup group : list) {
            for (RegisterBean registerBean : group.getTemplateList()) {
                String filedTagname = registerBean.getFieldTagName();
                if (filedTagname != null && filedTagname.contains("Model")) {
                    return registerBean;
                }
            }

        }

        return new RegisterBean();
    }

    /**
     * Same search as getModelRegisterBean, but it reads the configuration straight from the
     * repository and also returns an empty RegisterBean when the configuration itself is missing.
     */
    public static RegisterBean getNewModelRegisterBean(Context mContext, int pid) {
        LcdLessRegisterConfig config = ProtocolRepository.INSTANCE.takeProtocolContent(String.valueOf(pid));
        List<RegisterGroup> list;
        if (config != null) {
            list = config.getList();
        } else {
            return new RegisterBean();
        }

        if (list == null) {
            return new RegisterBean();
        }

        for (RegisterGroup group : list) {
            for (RegisterBean registerBean : group.getTemplateList()) {
                String filedTagname = registerBean.getFieldTagName();
                if (filedTagname != null && filedTagname.contains("Model")) {
                    return registerBean;
                }
            }

        }

        return new RegisterBean();
    }

    /**
     * Returns the brand type of the stored protocol for pid, or -1 when none is stored.
     */
    public static int getDeviceTypeByPid(Context mContext, String pid) {

        Protocols protocols = ProtocolRepository.INSTANCE.takeProtocol(pid);
        if (protocols != null) {
            return protocols.getBrandType();
        }

        return -1;
    }

    /**
     * 忽略null，否则保存带Bearer前缀的token
     */
    public static void setToken(String token) {
        if (token == null) {
            return;
        }
        CommonUtil.token = BearerUserToken(token);
    }

    public static String getStringToken() {
        // Never returns null; before any token is set it returns "".
        return token == null ? "" : token;
    }

    /**
     * Codes not listed return null.
     */
    public static String getEmsMessageTypeByInt(int emsMessageTypeInt) {
        String emsMessageTypeInfo = null;
        switch (emsMessageTypeInt) {
            case -1:
                emsMessageTypeInfo = "Unknown";
                break;
            case 0:
                emsMessageTypeInfo = "All";
                break;
            case 1:
                emsMessageTypeInfo = "Info";
                break;
            case 2:
                emsMessageTypeInfo = "Warning";
                break;
            case 3:
                emsMessageTypeInfo = "Error";
                break;
            case 4:
                emsMessageTypeInfo = "Fatal";
                break;
            case 5:
                emsMessageTypeInfo = "Alert";
                break;
            case 10:
                emsMessageTypeInfo = "Lost";
                break;
        }
        return emsMessageTypeInfo;
    }

    /**
     * Codes not listed return an empty string.
     */
    public static String getGatewayStatus(int status) {
        String statusInfo = "";

        switch (status) {
            case 0:
                statusInfo = "Unactive";
                break;
            case 1:
                statusInfo = "Activated";
                break;
            case 10:
                statusInfo = "Disabled";
                break;
            case 2:
                statusInfo = "to Install";
                break;
            case 3:
                statusInfo = "installing";
                break;
            case 4:
                statusInfo = "installed";
                break;
            case 5:
                statusInfo = "lauch";
                break;
            case 6:
                statusInfo = "unchecked";
                break;
            case 7:
                statusInfo = "checked";
                break;
            case 8:
                statusInfo = "clone";
                break;
            case 9:
                statusInfo = "to clone";
                break;
        }
        return statusInfo;
    }

    /**
     * Only 0x00, 0x1F and 0x20 have labels; every other code gives "Unknow".
     */
    public static String getMessageType(int messageTypeCode) {
        String alarmMessageInfo = "";
        switch (messageTypeCode) {
            case 0x00:
                alarmMessageInfo = "All";
                break;
            case 0x1F:
                alarmMessageInfo = "Info";
                break;
            case 0x20:
                alarmMessageInfo = "Alarm";
                break;
            default:
                alarmMessageInfo = "Unknow";
                break;
        }


        return alarmMessageInfo;
    }

    /**
     * Codes not matching any Constant.SYSTEMTYPE_ value give an empty string.
     */
    public static String getSystemTypeByCode(int code) {
        String typeStr;
        switch (code) {

            case Constant.SYSTEMTYPE_RESIDENTIAL_PV:
                typeStr = "RESIDENTIAL PV";
                break;
            case Constant.SYSTEMTYPE_DISTRIBUTED_SOLAR_ZONE:
                typeStr = "DISTRIBUTED SOLAR ZONE";
                break;
            case Constant.SYSTEMTYPE_COMMERCIAL_PV_STATION:
                typeStr = "COMMERCIAL PV STATION";
                break;
            case Constant.SYSTEMTYPE_RESIDENTIAL_EMS:
                typeStr = "RESIDENTIAL EMS/BMS";
                break;
            case Constant.SYSTEMTYPE_COMMERCIAL_EMS:
                typeStr = "COMMERCIAL EMS/BMS";
                break;
            case Constant.SYSTEMTYPE_RESIDENTIAL_EV_CHARGER:
                typeStr = "RESIDENTIAL EV-Charger";
                break;
            case Constant.SYSTEMTYPE_COMMERCIAL_EV_CHARGER_SITE:
                typeStr = "COMMERCIAL EV-CHARGER site";
                break;
            case Constant.SYSTEMTYPE_INTELLIGENCE_BREAKER:
                typeStr = "Smart Breaker";
                break;
            default:
                typeStr = "";
                break;
        }
        return typeStr;
    }


}
