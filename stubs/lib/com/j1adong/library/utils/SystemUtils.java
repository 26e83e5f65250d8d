// Stand-in for com.j1adong.library's SystemUtils: the app's version name.
package com.j1adong.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtils {

    /** The version name of the app, or "" when the package manager does not know it. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
