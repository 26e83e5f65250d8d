/*
 * Static helpers shared across the app: time and label formatting, screen and unit measurements,
 * network and foreground checks, image loading, protocol JSON files and stored login state.
 * Several helpers read the application saved by initParams, so initParams must run before
 * getBatteryIcon or getVersionCode give real results, while getLanguage and isTestVersion fall
 * back to defaults. User records live in a local ORM table, written by role in
 * addUserInfoToDatabase and looked up by token in getUserInfoModel. Date helpers use the device's
 * default time zone and calendar.
 */
package com.dordatia.g3.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dordatia.MyApplication;
import com.dordatia.g3.bean.RegisterBean;
import com.dordatia.operator.bean.protocol.RegisterGroup;
import com.dordatia.g3.model.UserInfoModel;
import com.dordatia.operator.R;
import com.dordatia.operator.httpclient.reslutbean.UserPrivileges;
import com.dordatia.operator.httpclient.reslutbean.UserProfileResult;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.activity.MainActivity;
import com.dordatia.operator.util.Constants;
import com.dordatia.operator.util.MyUserLiteOrm;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    /**
     * Application set by initParams and read by the locale, version, test-flag and battery
     * helpers; until it is set, getLanguage returns "zh", isTestVersion returns true and
     * getVersionCode returns 0, while getBatteryIcon dereferences it directly.
     */
    private static MyApplication myApplication;

    /**
     * Prefixes the token with the HTTP bearer scheme, so "abc" becomes "Bearer abc"; a null token
     * yields "Bearer null" through string concatenation.
     */
    public static String BearerUserToken(String token) {
        return "Bearer " + token;
    }

    public static void initParams(MyApplication m) {
        myApplication = m;
    }

    public static String getLanguage() {
        String language = "zh";
        // Uses the two-letter language of the app's current configuration locale, e.g. "en" on an
        // English device; getRegisterName compares this value against Constant.LAN_ZH.
        if (myApplication != null) language = myApplication.getResources().getConfiguration().locale.getLanguage();
        return language;
    }

    public static int getVersionCode() {
        int versionCode = 0;

        // Any exception, including a missing application when initParams has not run, is swallowed
        // and leaves the version code at 0.
        try {
            PackageInfo pkg = myApplication.getPackageManager().getPackageInfo(myApplication.getPackageName(), 0);
            versionCode = pkg.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 获取屏幕原始尺寸高度，包括虚拟功能键高度
     */
    public static int getRawScreenHeight(Context context) {
        // Reflection calls Display.getRealMetrics, whose height includes the system navigation
        // bar; if the lookup or the call throws, the trace is printed and 0 is returned, which
        // getBottomStatusHeight then turns into a negative value.
        int rawHeight = 0;
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            rawHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rawHeight;
    }

    /**
     * Compares calendar fields instead of millisecond values, so only the day matters: any time
     * tomorrow or later returns true, while a later hour today, or any earlier day, returns false.
     * Year is checked first, then month, then day of month, all in the device's default time zone.
     */
    public static boolean nextDayTime(long paramDate) {
        boolean result = false;
        Date date = new Date(paramDate);
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        int dateYear = c.get(Calendar.YEAR);
        int dateMonth = c.get(Calendar.MONTH);
        int dateDay = c.get(Calendar.DAY_OF_MONTH);

        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);

        if (dateYear > todayYear) {
            return true;
        } else if (dateYear == todayYear) {
            if (dateMonth > todayMonth) {
                return true;
            } else if (dateMonth == todayMonth) {
                if (dateDay > todayDay) result = true;
            }
        }
        return result;
    }

    /**
     * 获取屏幕像素尺寸高度，不包括虚拟功能键高度
     */
    public static int getScreenHeight(Context context) {
        // getMetrics reports the area available to apps, which excludes the navigation bar that
        // getRawScreenHeight counts.
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取底部虚拟功能键高度
     */
    public static int getBottomStatusHeight(Context context) {
        int totalHeight = getRawScreenHeight(context);
        int contentHeight = getScreenHeight(context);
        // Raw minus usable height, e.g. 2340 - 2210 = 130 px for the bottom bar; 0 when there is
        // no bar.
        return totalHeight - contentHeight;
    }

    /**
     * Adds key=value only when the URL does not already contain "key=": "a/b?x=1" with lang and en
     * gives "a/b?x=1&lang=en", and "a/b" gives "a/b?lang=en". The check is a plain substring test,
     * so "xlang=1" already counts as present; the value is appended without encoding.
     */
    public static String checkUrlKeyValue(String url, String key, String value) {
        if (url == null) return null;
        if (url.length() == 0) return null;

        if (url.indexOf(key + "=") >= 0) return url;

        if (url.indexOf("?") >= 0) {
            return url + "&" + key + "=" + value;
        }

        return url + "?" + key + "=" + value;
    }

    public static String getBatteryIcon(double value) {
        String batteryNumber = "";
        // Maps a fraction in 0..1 to one of five battery strings: exactly 0 and exactly 1 get
        // battery0 and battery4, (0, 0.3) battery1, [0.3, 0.6) battery2, [0.6, 1) battery3.
        // Anything outside 0..1, including NaN, falls to battery2; e.g. 0.45 and 0.3 both give
        // battery2.
        if (0.0d == value) {
            batteryNumber = myApplication.getString(R.string.battery0);
        } else if (1.0d == value) {
            batteryNumber = myApplication.getString(R.string.battery4);
        } else if (0.0d < value && 0.3d > value) {
            batteryNumber = myApplication.getString(R.string.battery1);
        } else if (0.3d <= value && 0.6d > value) {
            batteryNumber = myApplication.getString(R.string.battery2);
        } else if (0.6d <= value && 1.0d > value) {
            batteryNumber = myApplication.getString(R.string.battery3);
        } else {
            batteryNumber = myApplication.getString(R.string.battery2);
        }
        return batteryNumber;
    }

    public static String getLessDeviceId(String id) {
        String lessId = "";
        // Null and empty ids come back unchanged, as do ids shorter than 10 chars.
        if (TextUtils.isEmpty(id))
            return id;
        if (10 > id.length())
            return id;
        // Keeps the first and last five characters around "...", so "ABCDEFGHIJKL" becomes
        // "ABCDE...HIJKL"; an id of exactly 10 chars grows to 13 this way.
        lessId = id.substring(0, 5) + "..." + id.substring(id.length() - 5, id.length());
        return lessId;
    }

    /**
     * Truncates by display width, where a char with code 161 or above counts 2 units and any other
     * counts 1, and appends "..." so the result fits in length units.
     */
    public static String subStringCN(String text, int length) {
        if (text == null) return null;

        StringBuilder sb = new StringBuilder();
        int currentLength = 0;
        // Width is measured on the trimmed text, but when it fits, the untrimmed original is
        // returned.
        for (char c : text.trim().toCharArray()) {
            if (c >= 161) {
                currentLength += 2;
            } else {
                currentLength += 1;
            }
        }

        if (currentLength <= length) return text;

        int newLength = 0;
        for (char c : text.trim().toCharArray()) {
            if (c >= 161) {
                newLength += 2;
                // Three units are reserved for the "...": with length 7 and "abcdefgh" (width 8)
                // it keeps a to d, since d brings the width to 4 + 3 = 7 and e would make 8,
                // giving "abcd...". Two wide chars use 4 units and also fit at length 7; a length
                // below 4 leaves only "...".
                if ((newLength + 3) <= length) {
                    sb.append(c);
                } else {
                    break;
                }
            } else {
                newLength += 1;
                if ((newLength + 3) <= length) {
                    sb.append(c);
                } else {
                    break;
                }
            }
        }
        return sb.append("...").toString();
    }

    public static boolean isTestVersion() {
        // Without an application the app is treated as a test build.
        if (myApplication != null) return myApplication.isTestVersion();
        return true;
    }

    public static int getColorByType(Context context, Integer levelType) {
        // Green is the fallback for any level not listed; the cases cover the same codes that
        // getEmsMessageTypeByInt names, with 0 and 2 both black. levelType is unboxed by the
        // switch, so it must not be null.
        int color = context.getResources().getColor(com.kcode.bottomlib.R.color.green);
        switch (levelType) {
            case -1:
                color = context.getResources().getColor(com.j1adong.library.R.color.red);
                break;
            case 0:
                color = context.getResources().getColor(com.dordatia.common.R.color.black);
                break;
            case 1:
                color = context.getResources().getColor(R.color.yellow);
                break;
            case 2:
                color = context.getResources().getColor(com.dordatia.common.R.color.black);
                break;
            case 3:
                color = context.getResources().getColor(com.kcode.bottomlib.R.color.blue);
                break;
            case 4:
                color = context.getResources().getColor(R.color.orange);
                break;
            case 5:
                color = context.getResources().getColor(R.color.purple);
                break;
            case 10:
                color = context.getResources().getColor(R.color.dark_green);
                break;
        }
        return color;
    }

    public static boolean isEmail(String eMail) {
        boolean result = false;
        if (null == eMail || 0 >= eMail.length()) return result;

        String regEx = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(eMail);
        result = m.matches();
        return result;
    }

    //将long型时间格式化为字符串
    public static String getFormatTimeString(long paramLong) {
        String strResult = null;
        // Non-positive times give null rather than a formatted string.
        if (0l >= paramLong) return strResult;

        SimpleDateFormat sdf;
        // Picks the shortest form for the date: time only for today, month/day for other days in
        // the current year, full date otherwise.
        if (isToday(paramLong)) {
            sdf = new SimpleDateFormat("HH:mm");
        } else if (inCurrentYear(paramLong)) {
            sdf = new SimpleDateFormat("MM/dd");
        } else {
            sdf = new SimpleDateFormat("yyyy/MM/dd");
        }
        strResult = sdf.format(paramLong);
        return strResult;
    }

    public static String getYearMonthDayTime(long paramLong) {
        String strResult = null;
        if (0l >= paramLong) return strResult;

        // Unlike getFormatTimeString this always prints the full date with seconds, and also
        // returns null for times at or before the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        strResult = sdf.format(paramLong);
        return strResult;
    }

    /**
     * Only the year of the given time is compared with the current year; the January-first
     * adjustments on currentC do not change that year.
     */
    public static boolean inCurrentYear(long paramLong) {
        boolean result = false;
        Date date = new Date(paramLong);
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        Calendar currentC = Calendar.getInstance();
        currentC.set(Calendar.MONTH, Calendar.JANUARY);
        currentC.set(Calendar.DATE, 1);
        currentC.set(Calendar.HOUR_OF_DAY, 0);
        currentC.set(Calendar.MINUTE, 0);

        // The calendar year of the date must equal the current year.
        if (c.get(Calendar.YEAR) == currentC.get(Calendar.YEAR)) {
            result = true;
        }
        return result;
    }

    public static boolean isToday(long paramLong) {
        boolean result = false;
        Date date = new Date(paramLong);
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        // The window runs from today's midnight to 23:59:59; both bounds keep the current
        // millisecond, and the lower bound is exclusive because of after(), so a time exactly at
        // that bound does not count as today.
        Calendar currentC = Calendar.getInstance();
        currentC.set(Calendar.HOUR_OF_DAY, 0);
        currentC.set(Calendar.MINUTE, 0);
        currentC.set(Calendar.SECOND, 0);

        if (c.after(currentC)) {
            currentC.set(Calendar.HOUR_OF_DAY, 23);
            currentC.set(Calendar.MINUTE, 59);
            currentC.set(Calendar.SECOND, 59);

            if (!c.after(currentC)) result = true;
        }
        return result;
    }

    /**
     * Counts whole days from paramDate up to the start of today, rounding any leftover hour or
     * minute up, and never returns less than 1.
     */
    public static int getDistanceTimeInfo(long paramDate) {
        int days = 1;
        if (0l >= paramDate) return days;

        // Only hour and minute are zeroed, so endTime keeps the current second and millisecond.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);

        long endTime = c.getTime().getTime();
        long currentTime = System.currentTimeMillis();

        long distance = endTime - paramDate;
        // Example: a paramDate 2 days 3 hours before endTime gives day 2 and hour 3, so the result
        // is 3; exactly 2 days gives 2; less than one day, or a paramDate at or after endTime,
        // gives 1. Leftover seconds alone are not rounded up.
        int day = (int) (distance / (1000 * 60 * 60 * 24));
        long hour = distance / (1000 * 60 * 60) - 24 * day;
        long min = (distance / (1000 * 60)) - day * 24 * 60 - hour * 60;
        if (0 < distance) {
            if (day > 0) {
                if (hour > 0) {
                    day = day + 1;
                } else if (hour == 0 && min > 0) {
                    day = day + 1;
                }
            }
        } else {
            return days;
        }

        if (0 < day) {
            days = day;
        }

        return days;
    }

    public static String formatTimeUtil(String strTime) {
        // Empty or null input gives the "- -" placeholder; otherwise the string must be epoch
        // milliseconds, since Long.valueOf throws NumberFormatException on anything else.
        String strReturn = "- -";
        if (TextUtils.isEmpty(strTime)) return strReturn;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(Long.valueOf(strTime)));
    }

    public static int dip2px(Context context, float dpValue) {
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
            // density 2.75 is 27.5, giving 28. With no context the value is truncated unscaled.
            return (int) (dpValue * scale + 0.5f);
        } else {
            return (int)dpValue;
        }
    }

    public static int px2dip(Context context, float pxValue) {
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Inverse of dip2px with the same rounding: 100 px at density 3.0 is 33.3, giving 33.
            return (int) (pxValue / scale + 0.5f);
        } else {
            return (int)pxValue;
        }
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns true only for an available active network; on Wi-Fi the SSID is lowercased and
        // checked for two fixed substrings, and a match makes the method return false even though
        // Wi-Fi is connected.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                boolean isAvalible = mNetworkInfo.isAvailable();
                if(isAvalible){
                    if(mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        String ssid = wifiInfo.getSSID();
                        if(ssid.toLowerCase().contains("zelk") || ssid.toLowerCase().contains("cplk")){
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 判断应用是否在前台
     */
    @SuppressWarnings("deprecation")
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the top activity of the most recent task; the result is true when that
        // activity belongs to this app's package.
        ComponentName componentName = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = componentName.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Fixed palette of 58 hex colour strings, indexed cyclically by getChartLineColor.
     */
    private static String[] mColors = new String[]{"#8e24aa", "#4e6cef", "#0a8f08", "#6d4c41", "#DC143C", "#DB7093",
            "#FF1493", "#C71585", "#32CD32", "#DA70D6", "#FF00FF", "#8B008B", "#BA55D3", "#9932CC", "#4B0082",
            "#8A2BE2", "#7B68EE", "#483D8B", "#0000CD", "#191970", "#000080", "#4169E1", "#708090", "#1E90FF",
            "#4682B4", "#00BFFF", "#5F9EA0", "#00CED1", "#2F4F4F", "#008080", "#20B2AA", "#7FFFAA", "#F5FFFA",
            "#2E8B57", "#008000", "#006400", "#556B2F", "#BDB76B", "#EEE8AA", "#FFF8DC", "#DAA520", "#FFA500",
            "#D2B48C", "#DEB887", "#FF8C00", "#CD853F", "#F4A460", "#D2691E", "#8B4513", "#A0522D", "#FFA07A",
            "#FF7F50", "#FF4500", "#E9967A", "#FF6347", "#CD5C5C", "#696969", "#8B0000"};

    public static String getChartLineColor(int index) {
        // Wraps past the end: index 60 maps to entry 2, "#0a8f08". A negative index gives a
        // negative remainder and throws ArrayIndexOutOfBoundsException, so callers pass
        // non-negative indexes.
        return mColors[index % mColors.length];
    }

    /**
     * Loads an image at reduced size and then corrects its rotation: the first decode only fills
     * in the dimensions, the sample size is chosen from them for a 480 x 800 target, and the
     * second decode produces the pixels.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap scanBitmap = BitmapFactory.decodeFile(filePath, options);

        // EXIF orientation is read separately; if the file has no readable EXIF the decoded bitmap
        // is returned unrotated, and orientations other than 90, 180 and 270, including mirrored
        // ones, leave degree at 0.
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != exif) {
            //获取图片的旋转信息
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {  //获取旋转的角度
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            if (0 != degree) {
                Matrix m = new Matrix();
                m.postRotate(degree); //旋转bitmap
                // createBitmap with the rotation matrix returns a new bitmap whose width and
                // height are swapped for 90 and 270 degrees.
                scanBitmap = Bitmap.createBitmap(scanBitmap, 0, 0, scanBitmap.getWidth(), scanBitmap.getHeight(), m, true);
            }
        }
        return scanBitmap;
    }

    /**
     * Takes the smaller of the two rounded ratios, so neither side drops far below its target.
     * Example: outHeight 4000 and outWidth 3000 against 800 x 480 give round(5.0) = 5 and
     * round(6.25) = 6, so 5 is used; an image within both limits keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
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
     * Strips the leading run of removeChar: "000123" with '0' gives "123", and an empty string
     * gives "".
     */
    public static String removePreffix(String origin, char removeChar) {
        String returnStr = "";
        int size = origin.length();
        char[] chars = origin.toCharArray();
        // stays 0 when every char equals removeChar, so the whole string is returned
        int start = 0;
        for (int i = 0; i < size; i++) {
            if (removeChar != chars[i]) {
                start = i;
                break;
            }
        }
        returnStr = origin.substring(start, size);
        return returnStr;
    }

    /**
     * Clears the saved token and password, then starts MainActivity with logout=true in a fresh
     * task and finishes the calling activity.
     */
    public static void logout(BaseActivity context) {
        if (context == null) return;

        context.setUserToken("");
        SPUtils.put(context, Constant.PASSWORD, "");

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("logout", true);
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair removes every existing
        // activity of the task before MainActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Same credential clearing as logout, without navigating or finishing the activity.
     */
    public static void myLogout(BaseActivity context) {
        if (context == null) return;

        context.setUserToken("");
        SPUtils.put(context, Constant.PASSWORD, "");
    }

    /**
     * Upserts by role: the first stored row whose role matches is updated from the profile; if
     * none matches, a new row is inserted.
     */
    public static void addUserInfoToDatabase(Context appContext,
                                             UserProfileResult userProfileResult) {
        if (userProfileResult == null) return;
        List<UserInfoModel> userInfoModels = MyUserLiteOrm.getInstance(appContext).getLiteOrm()
                .query(UserInfoModel.class);
        boolean updated = false;
        String role = userProfileResult.getRole();
        for (int i = 0; i < userInfoModels.size(); i++) {
            UserInfoModel modelTemp = userInfoModels.get(i);
            // role comes from the profile and equals is called on it, so a profile without a role
            // throws here.
            if (role.equals(modelTemp.getRole())) {
                // The update path rewrites contact, token and id fields but leaves the stored
                // privilege string untouched.
                modelTemp.setEmail(userProfileResult.getEmail());
                modelTemp.setUserName(userProfileResult.getUserName());
                modelTemp.setMobile(userProfileResult.getMobile());
                modelTemp.setCompanyName(userProfileResult.getCompanyName());
                modelTemp.setToken(userProfileResult.getToken());
                modelTemp.setUserId(userProfileResult.getUserId());
                MyUserLiteOrm.getInstance(appContext).getLiteOrm().update(modelTemp);
                updated = true;
                break;
            }
        }
        if (!updated) {
            // Privileges are flattened to five values joined by commas, in the order read
            // register, write register, event, firmware, gateway setting; with no privileges the
            // string is empty.
            StringBuilder userPrivileges = new StringBuilder();
            UserPrivileges privileges = userProfileResult.getUserPrivileges();
            if (privileges != null) {
                userPrivileges.append(privileges.getReadRegister() + ",");
                userPrivileges.append(privileges.getWriteRegister() + ",");
                userPrivileges.append(privileges.getEvent() + ",");
                userPrivileges.append(privileges.getFirmware() + ",");
                userPrivileges.append(privileges.getSettingGateway());
            }
            UserInfoModel infoModel = new UserInfoModel(userProfileResult.getEmail(),
                    userProfileResult.getUserName(), userProfileResult.getMobile(), userProfileResult.getUserId(),
                    userProfileResult.getRole(), userProfileResult.getToken(), userProfileResult.getCompanyName(),
                    userPrivileges.toString());
            MyUserLiteOrm.getInstance(appContext).getLiteOrm().insert(infoModel);
        }
    }

    /**
     * Finds the stored user by exact token match with a linear scan over all rows and returns the
     * first hit; an empty or null token, or no match, gives null.
     */
    public static UserInfoModel getUserInfoModel(Context context, String token) {
        if (TextUtils.isEmpty(token)) return null;
        List<UserInfoModel> userInfoModels = MyUserLiteOrm.getInstance(context).getLiteOrm()
                .query(UserInfoModel.class);

        UserInfoModel userInfoModel = null;
        int max = userInfoModels.size();
        for (int i = 0; i < max; i++) {
            userInfoModel = userInfoModels.get(i);
            if (token.equals(userInfoModel.getToken())) {
                return userInfoModel;
            }
        }
        return null;
    }

    /**
     * Returns the Chinese name when the app locale language is "zh" and the default name
     * otherwise; before initParams the language defaults to "zh".
     */
    public static String getRegisterName(RegisterBean bean) {
        String language = getLanguage();
        if (language.equals(Constant.LAN_ZH)) {
            return bean.getCnName();
        } else {
            return bean.getName();
        }
    }

    /**
     * Writes the register groups as one JSON line to protocolFileName + ".json" in the app's
     * internal files directory, replacing any previous file; an IOException is printed and not
     * passed to the caller.
     */
    public static void saveProtocolToLocal(Context context, String protocolFileName, List<RegisterGroup>
            registerGroups) {
        try {
            Gson gson = new GsonBuilder()
                    .create();
            File protocolFile = new File(context.getFilesDir().getAbsoluteFile() + File.separator + protocolFileName + ".json");
            if (protocolFile.exists()) {
                protocolFile.delete();
            }
            protocolFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(protocolFile);
            PrintWriter pWriter = new PrintWriter(new OutputStreamWriter(fos), true);
            pWriter.println(gson.toJson(registerGroups));
            pWriter.flush();
            pWriter.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads protocolName + ".json" from a fixed folder under external storage, with the folder
     * path taken from Constants.
     */
    public static List<RegisterGroup> getProtocolFromeLocal(Context context, String protocolName) {
        File sdCardDir = Environment.getExternalStorageDirectory();
        File loadFileDir = new File(sdCardDir, Constants.Companion.getNEW_APP_PROTOCOL_PATH());
        File protocolFile = new File(loadFileDir.getAbsoluteFile() + "/" + protocolName + ".json");
        // A missing file, or any read error below, returns null, which callers must handle.
        if (!protocolFile.exists()) return null;
        String protocolString = "";
        BufferedReader buffreader = null;
        try {
            InputStream instream = new FileInputStream(protocolFile);
            InputStreamReader inputreader = new InputStreamReader(instream);
            buffreader = new BufferedReader(inputreader);
            String line = "";
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                // Lines are joined without separators, which JSON tolerates because line breaks
                // outside strings are only whitespace.
                protocolString += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (buffreader != null) {
                try {
                    buffreader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Gson gson = new GsonBuilder()
                .create();
        // The anonymous TypeToken subclass keeps the generic List<RegisterGroup> type, so Gson
        // builds RegisterGroup elements rather than maps.
        return gson.fromJson(protocolString, new TypeToken<List<RegisterGroup>>() {
        }.getType());
    }

    /**
     * Unlisted codes return null, unlike -1, which returns the text "Unknown".
     */
    public static String getEmsMessageTypeByInt(final int type) {
        String typeStr = null;
        switch (type) {
            case -1:
                typeStr = "Unknown";
                break;
            case 0:
                typeStr = "All";
                break;
            case 1:
                typeStr = "Info";
                break;
            case 2:
                typeStr = "Warning";
                break;
            case 3:
                typeStr = "Error";
                break;
            case 4:
                typeStr = "Fatal";
                break;
            case 5:
                typeStr = "Alert";
                break;
            case 10:
                typeStr = "Lost";
                break;
            default:
                break;
        }
        return typeStr;
    }

    /**
     * Only 0, 31 and 32 have names; every other code gives the fallback "Unknow", spelled as
     * shown.
     */
    public static String getMessageType(int type) {
        String typeStr = "Unknow";
        switch (type) {
            case 0:
                typeStr = "All";
                break;
            case 31:
                typeStr = "Info";
                break;
            case 32:
                typeStr = "Alarm";
                break;
        }
        return typeStr;
    }

    /**
     * Labels the system type codes 0 to 7 declared in Constant; any other code gives an empty
     * string.
     */
    public static String getSystemTypeByCode(int code) {
        String typeStr = "";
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
                break;
        }
        return typeStr;
    }
}
