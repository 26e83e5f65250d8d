/*
 * Sets up app-wide state once at process start and tracks how many activities are live, so that
 * one connectivity receiver is registered only while at least one activity is counted. onCreate
 * first reads two build flags from the manifest meta-data. It then publishes the singleton behind
 * getInstance and starts Koin, the Bluetooth library, both CommonUtil classes, the empty-view
 * defaults and the stored token. plusActivityCount and minusActivityCount share mActivityCount and
 * netWorkStateReceiver. Callers must pair these two calls so the receiver is registered on the
 * first activity and unregistered after the last.
 */
package com.dordatia;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.common.Constant;
import com.dordatia.g3.common.SPUtils;
import com.dordatia.g3.receiver.NetWorkStateReceiver;
import com.dordatia.operator.recycler_view.MyLoadMoreView;
import com.inuker.bluetooth.library.BluetoothContext;
import com.j1adong.library.ui.EmptyView.TEmptyView;
import com.j1adong.library.ui.EmptyView.TViewUtil;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Locale;

public class MyApplication extends MultiDexApplication {

    /**
     * Read from the IS_SUPERUSER manifest meta-data in onCreate; stays false if the package lookup
     * fails or the key is absent.
     */
    private boolean isSuperUser;
    /**
     * Read from the VERSION_TYPE manifest meta-data in onCreate and returned by isTestVersion.
     */
    private boolean testVersion;
    private static MyApplication _instance;
    /**
     * Number of activities reported live by callers; minusActivityCount clamps it so it never
     * drops below zero.
     */
    private int mActivityCount = 0;
    /**
     * Created on first use and kept after unregistering, so the same instance is registered again
     * on the next 0 to 1 transition.
     */
    private NetWorkStateReceiver netWorkStateReceiver;

    /**
     * Returns null until onCreate reaches the assignment to _instance, so code that runs earlier,
     * such as attachBaseContext, cannot rely on it.
     */
    public static MyApplication getInstance() {
        return _instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);

        try {
            // A WebView is built and destroyed straight away; any exception from this, for example
            // when no WebView provider is available, is ignored so startup continues.
            WebView webView = new WebView(this);
            webView.destroy();
        } catch (Exception ignored) {
        }

        // Both flags are read before _instance is set, so they already hold their values once
        // getInstance returns non-null.
        getVersionType();
        getIsSuperUser();
        _instance = this;
        KoinContext.start(this);
        BluetoothContext.set(this);
        CommonUtil.initParams(this);
        com.dordatia.g3.common.CommonUtil.initParams(this);
        TEmptyView.init(TViewUtil.EmptyViewBuilder.getInstance(MyApplication.this)
                                .setShowText(true).setEmptyText("No Data")
                                .setShowButton(false)
                                .setShowIcon(true)
        );
        // Restores the saved user token into CommonUtil at startup, with a default when none has
        // been stored.
        CommonUtil.setToken((String) SPUtils.get(this, Constant.USER_TOKEN, ""));

        // Errors that reach RxJava's global handler, such as ones with no subscriber left to
        // receive them, are dropped here instead of going to the thread's uncaught exception
        // handler.
        RxJavaPlugins.setErrorHandler(e -> {
        });
        LoadMoreModuleConfig.setDefLoadMoreView(new MyLoadMoreView());
    }

    private void getIsSuperUser() {
        try {
            ApplicationInfo appInfo = MyApplication.this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            isSuperUser = appInfo.metaData.getBoolean("IS_SUPERUSER");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getVersionType() {
        try {
            ApplicationInfo appInfo = MyApplication.this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            testVersion = appInfo.metaData.getBoolean("VERSION_TYPE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean isTestVersion() {
        return testVersion;
    }

    public boolean isSuperUser() {
        return isSuperUser;
    }

    public void unregisterStateReceiver() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is swallowed here.
        try {
            if (netWorkStateReceiver != null)
                unregisterReceiver(netWorkStateReceiver);
        } catch (Exception ignored) {
        }
    }

    public void plusActivityCount() {
        // Only the 0 to 1 transition registers the receiver; with calls at counts 0, 1 and 2, only
        // the first registers and the other two just increment.
        if (mActivityCount == 0) {
            if (netWorkStateReceiver == null) {
                netWorkStateReceiver = new NetWorkStateReceiver();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netWorkStateReceiver, intentFilter);
        }
        ++mActivityCount;
    }

    public void minusActivityCount() {
        // Decrement and then clamp, so an unmatched extra call leaves the count at 0. That extra
        // call also unregisters again, and the catch in unregisterStateReceiver absorbs the
        // resulting exception.
        --mActivityCount;
        if (mActivityCount < 0) {
            mActivityCount = 0;
        }
        if (mActivityCount == 0) {
            unregisterStateReceiver();
        }
    }

    public int getActivityCount() {
        return mActivityCount;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the app's UI becomes fully hidden, the stored last_wifi value is overwritten.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            SPUtils.put(MyApplication.this, "last_wifi", "");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files here, before onCreate runs, so classes in them can be
        // found later.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Picks a locale and applies it to the app context. A stored APP_LANGUAGE code is preferred;
     * without one, the language LanguageUtils last applied is used.
     */
    private void uploadLocale() {
        com.blankj.utilcode.util.SPUtils spUtils = com.blankj.utilcode.util.SPUtils.getInstance("fomConnect");
        String localeStr = spUtils.getString("APP_LANGUAGE", null);
        Locale targetLocale = null;
        if (localeStr == null) {
            targetLocale = LanguageUtils.getAppliedLanguage();
            targetLocale = targetLocale != null ? targetLocale : null;
        } else {
            // Only the three listed codes map to a locale; any other stored string leaves
            // targetLocale null, so nothing is saved or applied.
            switch (localeStr) {
                case "zh-CN":
                    targetLocale = new Locale("zh", "CN");
                    break;
                case "en-US":
                    targetLocale = new Locale("en", "US");
                    break;
                case "pt-PT":
                    targetLocale = new Locale("pt", "PT");
                    break;
            }
            // Moves the choice into the Utils prefs as language$country (pt-PT becomes pt$PT) and
            // deletes APP_LANGUAGE, so this mapping runs once.
            if (targetLocale != null) {
                String language = targetLocale.getLanguage();
                String country = targetLocale.getCountry();
                com.blankj.utilcode.util.SPUtils.getInstance("Utils").put("KEY_LOCALE", language + "$" + country);
                spUtils.remove("APP_LANGUAGE");
            }
        }
        if (targetLocale != null) {
            LanguageUtils.updateAppContextLanguage(targetLocale, null);
        }
    }
}
