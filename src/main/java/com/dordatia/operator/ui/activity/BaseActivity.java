/*
 * Serves as the shared base for the app's screens. onCreate registers the instance with greenrobot
 * EventBus, RxBus and a "STATUS_ACTION" broadcast receiver, raises the application's activity
 * count, creates the wait HUDs, assigns a random id and records a weak reference in a static list.
 * onDestroy unregisters, lowers the count and drops that reference. Tokens, user id and server
 * settings are read and written through SPUtils preferences, so every subclass sees the same
 * stored values. Most progress and tip calls are posted with runOnUiThread. The static list lets
 * closeAllActivities finish every tracked screen before token-error and language-change events
 * restart MainActivity.
 */
package com.dordatia.operator.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.dordatia.MyApplication;
import com.dordatia.operator.Event.ChangeLanguageEventBus;
import com.dordatia.operator.Event.LogoutEventBus;
import com.dordatia.operator.Event.MainEventBus;
import com.dordatia.operator.Event.NoInternetEventBus;
import com.dordatia.operator.Event.UserTokenErrorEventBus;
import com.dordatia.operator.R;
import com.dordatia.operator.base.MvpView;
import com.dordatia.operator.common.Constant;
import com.dordatia.g3.common.SPUtils;
import com.dordatia.operator.common.SnackUtil;
import com.dordatia.operator.common.ToastUtil;
import com.dordatia.operator.cupertino.CupertinoDialog;
import com.dordatia.operator.dialog.LoadingDialog;
import com.dordatia.operator.dialog.TokenErrorHintDialog;
import com.dordatia.operator.httpservice.resultbean.ServerConfig;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.util.dialog.Tips;
import com.dordatia.operator.util.dialog.TipsDelegate;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.yokeyword.fragmentation.SupportActivity;

public class BaseActivity extends SupportActivity implements MvpView, Tips {

    private static final String TAG = "BaseActivity";

    /**
     * HUD driven by both showWaitInfo overloads, showWaitStatus and isShowingProgress; init
     * creates it in onCreate.
     */
    protected SVProgressHUD mWaitProgress;
    /**
     * A second, independent HUD used only by showLoading() and hideLoading(), so it can be visible
     * while mWaitProgress is not.
     */
    protected SVProgressHUD myWaitProgress;
    /**
     * Holds the last id passed to setContentView(int); it stays 0 if that overload is never
     * called.
     */
    private int mLayoutId;
    protected LinkitDialog mNoNetworkDialog;
    /**
     * Non-null exactly while a dialog from showMyLoading is up, which makes it the guard against
     * showing a second one.
     */
    private LoadingDialog loadingDialog;
    private final TipsDelegate tipsDelegate = new TipsDelegate();
    /**
     * Per-instance id of 32 lowercase hex characters, set once in onCreate.
     */
    private String uuid;
    /**
     * Static, so it is shared by every instance; weak references keep the list from holding
     * destroyed activities alive, and an entry may read null once its activity is collected.
     */
    private static ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this,true);
        // Paired with the unregister at the end of onDestroy.
        EventBus.getDefault().register(this);
        myWaitProgress = new SVProgressHUD(this);
        String className = getClass().getSimpleName();

        // The hwangjr @Subscribe annotations make the onEventMainThread methods RxBus subscribers,
        // while greenrobot EventBus finds the same methods by their onEvent name.
        RxBus.get().register(this);
        // The field is only assigned here, so each instance registers its own receiver once.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new Receive();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("STATUS_ACTION");
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
        MyApplication app = (MyApplication) getApplication();
        // Matched by minusActivityCount in onDestroy, so the application's count tracks live
        // screens.
        app.plusActivityCount();
        init();
        // A UUID string has 36 characters including 4 hyphens; removing the hyphens leaves 32.
        uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();

        activities.add(new WeakReference<Activity>(this));

    }

    private void init() {
        if (mWaitProgress == null) {
            mWaitProgress = new SVProgressHUD(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent adds another reference to the same instance, so it can appear in the
        // list more than once; onDestroy removes only the first match.
        activities.add(new WeakReference<Activity>(this));
    }

    @Override
    protected void onResume() {
        // Reapplies the in-app locale every time the screen returns to the foreground, before
        // super.onResume.
        recoverLanguage();
        super.onResume();
    }

    private void recoverLanguage() {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Locale applied = LanguageUtils.getAppliedLanguage();
        // Null when no language was chosen in the app, so the current configuration is left
        // unchanged.
        if (applied == null) return;
        configuration.locale = applied;
        resources.updateConfiguration(configuration, dm);
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    public void setContentView(int layoutId) {
        this.mLayoutId = layoutId;
        super.setContentView(layoutId);
    }


    /**
     * Teardown mirrors onCreate: tips, RxBus, receiver, activity count, EventBus, then the static
     * list.
     */
    @Override
    protected void onDestroy() {
        cancelTips();
        RxBus.get().unregister(this);
        // unregisterReceiver throws when the receiver is not registered; the exception is
        // swallowed so teardown continues.
        try {
            if (mBroadcastReceiver != null) {
                unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {

        }

        MyApplication app = (MyApplication) getApplication();
        app.minusActivityCount();

        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Returning right after the remove keeps the loop from advancing over a list it has just
        // changed, which would throw ConcurrentModificationException.
        if (activities != null && activities.size() > 0) {
            for (WeakReference<Activity> ref : activities) {
                if (ref.get() == this) {
                    activities.remove(ref);
                    return;
                }
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources carry the chosen language from creation, which
        // recoverLanguage then keeps in place on resume.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase));
    }

    /**
     * Each getter returns "" when nothing is stored; the cast expects a String under that key.
     */
    public String getUserToken() {
        return (String) SPUtils.get(this, Constant.USER_TOKEN, "");
    }

    public String getSuperUserToken() {
        return (String) SPUtils.get(this, Constant.SUPER_USER_TOKEN, "");
    }

    public String getInstallerToken() {
        return (String) SPUtils.get(this, Constant.INSTALLER_TOKEN, "");
    }

    public void setInstallerToken(String token) {
        SPUtils.put(this, Constant.INSTALLER_TOKEN, token);
    }

    public void setUserToken(String token) {
        SPUtils.put(this, Constant.USER_TOKEN, token);
    }

    public void setSuperUserToken(String token) {
        SPUtils.put(this, Constant.SUPER_USER_TOKEN, token);
    }

    public void setUserId(String userId) {
        SPUtils.put(this, Constant.USER_ID, userId);
    }

    /**
     * Only non-empty strings and a non-zero interval overwrite the stored values, while the enable
     * flag is always written. For example, a config with host "" and interval 0 keeps the previous
     * host and interval, and isSunsEn false stores false.
     */
    public void setServerConfig(ServerConfig serverConfig) {
        if (!TextUtils.isEmpty(serverConfig.getHost())) {
            SPUtils.put(this, Constant.MQTT_SERVER, serverConfig.getHost());
        }
        if (!TextUtils.isEmpty(serverConfig.getSunsURL())) {
            SPUtils.put(this, Constant.SUNS_URL, serverConfig.getSunsURL());
        }
        if (!TextUtils.isEmpty(serverConfig.getSunsPwd())) {
            SPUtils.put(this, Constant.SUNS_PSD, serverConfig.getSunsPwd());
        }
        if (!TextUtils.isEmpty(serverConfig.getSunsUser())) {
            SPUtils.put(this, Constant.SUNS_USER, serverConfig.getSunsUser());
        }
        if (serverConfig.getSunsIntv() != 0) {
            SPUtils.put(this, Constant.SUNS_INTV, serverConfig.getSunsIntv());
        }
        SPUtils.put(this, Constant.SUNS_ENA, serverConfig.isSunsEn());
    }


    public String getStoredUserId() {
        return (String) com.dordatia.g3.common.SPUtils.get(this, Constant.USER_ID, "");
    }

    /**
     * Rebuilds a config from preferences, with "", false and 0 for unset keys; the casts expect
     * the types setServerConfig stores.
     */
    public ServerConfig getServerConfig() {
        ServerConfig serverConfig = new ServerConfig();
        serverConfig.setHost((String) SPUtils.get(this, Constant.MQTT_SERVER, ""));
        serverConfig.setSunsEn((boolean) SPUtils.get(this, Constant.SUNS_ENA, false));
        serverConfig.setSunsIntv((int) SPUtils.get(this, Constant.SUNS_INTV, 0));
        serverConfig.setSunsPwd((String) SPUtils.get(this, Constant.SUNS_PSD, ""));
        serverConfig.setSunsUser((String) SPUtils.get(this, Constant.SUNS_USER, ""));
        serverConfig.setSunsURL((String) SPUtils.get(this, Constant.SUNS_URL, ""));
        return serverConfig;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void closeNoNetworkDialog() {
        if (mNoNetworkDialog != null && mNoNetworkDialog.isShowing()) {
            mNoNetworkDialog.closeDialog();
        }
    }

    /**
     * The dialog is built once and reused. The argument sets cancelability only: it is shown in
     * both cases, and true also installs the cancel listener. Its OK button opens the system Wi-Fi
     * settings screen.
     */
    public void showNoNetworkDialog(boolean show) {
        if (mNoNetworkDialog == null) {
            mNoNetworkDialog = new LinkitDialog(this);
            mNoNetworkDialog.setContent(getString(R.string.network_unavailable));
            mNoNetworkDialog.setTitleIcon(getString(R.string.fa_cloud));
            mNoNetworkDialog.setOkText(getString(R.string.common_setting));
            mNoNetworkDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onClick() {
                    Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                    startActivity(wifiSettingsIntent);
                }
            });
        }

        if (show) {
            mNoNetworkDialog.setOnCancelListener();
            mNoNetworkDialog.setCancelAble(true);
        } else {
            mNoNetworkDialog.setCancelAble(false);
        }
        // Keeps a repeated call from showing the dialog again while it is already up.
        if (!mNoNetworkDialog.isShowing()) {
            mNoNetworkDialog.showMyDialog();
        }
    }

    /**
     * Both branches post to the UI thread, so callers may be on any thread. The Handler is created
     * inside that runnable and is therefore bound to the main looper. Because hiding waits 100 ms,
     * a show call made within 100 ms after a hide finds the HUD still visible and does nothing,
     * and the pending dismissal then hides it.
     */
    public void showWaitInfo(final boolean show) {
        if (show) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mWaitProgress.isShowing()) {
                        mWaitProgress.showWithMaskType(SVProgressHUD.SVProgressHUDMaskType.Black);
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mWaitProgress.isShowing()) {
                                mWaitProgress.dismissImmediately();
                            }
                        }
                    }, 100);
                }
            });
        }
    }

    /**
     * If the HUD is already visible, only its text is replaced, so repeated calls update the
     * status without restarting the HUD.
     */
    public void showWaitStatus(final boolean show, final String statusStr) {
        if (show) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mWaitProgress.isShowing()) {
                        mWaitProgress.showWithStatus(statusStr);
                    } else {
                        mWaitProgress.setText(statusStr);
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mWaitProgress.isShowing()) {
                                mWaitProgress.dismissImmediately();
                            }
                        }
                    }, 100);
                }
            });
        }
    }

    public void showMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SnackUtil.shortWithoutAct(BaseActivity.this, msg);
            }
        });

    }

    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(BaseActivity.this, msg);
            }
        });

    }

    /**
     * Unlike showWaitInfo, there is no isShowing check, and hideLoading dismisses unconditionally
     * after 100 ms.
     */
    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myWaitProgress.showWithMaskType(SVProgressHUD.SVProgressHUDMaskType.Black);
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myWaitProgress.dismissImmediately();
                    }
                }, 100);
            }
        });
    }

    /**
     * 等待信息框
     * @param isShow true: 弹出 false: 取消
     */
    public void showWaitInfo(Boolean isShow) {
        // A primitive argument such as showWaitInfo(true) binds to the boolean overload, and a
        // Boolean object binds here; a null Boolean throws NullPointerException when unboxed.
        if (isShow) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mWaitProgress.isShowing()) {
                        mWaitProgress.showWithMaskType(SVProgressHUD.SVProgressHUDMaskType.Black);
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mWaitProgress.isShowing()) {
                                mWaitProgress.dismissImmediately();
                            }
                        }
                    }, 100);
                }
            });
        }
    }

    /**
     * Stays the same for the instance's life; a recreated activity gets a new one.
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Reports only mWaitProgress, not myWaitProgress or loadingDialog.
     */
    public boolean isShowingProgress() {
        return mWaitProgress.isShowing();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 the platform throws IllegalStateException when a translucent or floating
        // activity requests an orientation, so the request is skipped for those.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads the internal Window styleable array by reflection, resolves those theme attributes and
     * calls the hidden static ActivityInfo.isTranslucentOrFloating on them. Any reflection failure
     * is printed and yields false, so the orientation request goes ahead.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the calling thread, unlike the HUD methods; a second call while the dialog is up
     * returns at once.
     */
    public void showMyLoading() {
        if (loadingDialog != null) {
            return;
        }
        loadingDialog = new LoadingDialog(new LoadingDialog.Builder(this));
        loadingDialog.showDialog();
    }

    public void hideMyLoading() {
        if (loadingDialog == null) {
            return;
        }
        // Clearing the field lets the next showMyLoading build a fresh dialog.
        loadingDialog.dismissDialog();
        loadingDialog = null;
    }


    /**
     * 登出 必须的公共code
     */
    public static void logout(BaseActivity baseActivity) {
        if (baseActivity == null) {
            return;
        }
        // Only the user token and the stored password are cleared; installer and super-user tokens
        // remain.
        baseActivity.setUserToken("");
        com.dordatia.g3.common.SPUtils.put(baseActivity, com.dordatia.g3.common.Constant.PASSWORD, "");
        // The unqualified MainActivity is this package's class, distinct from
        // com.dordatia.operator.main.MainActivity used by onConflictClick. NEW_TASK together with
        // CLEAR_TASK empties the back stack before it starts.
        Intent intent = new Intent(baseActivity, MainActivity.class);
        intent.putExtra("logout", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        baseActivity.startActivity(intent);
        baseActivity.finish();
    }

    /**
     * 有人登录时，无需判断是否登录，直接回到首页
     */
    public void onConflictClick(boolean isTokenError) {
        // The flag is not read; every path finishes all tracked screens and restarts main with 0.
        closeAllActivities();
        com.dordatia.operator.main.MainActivity.start(this, 0);
    }

    public static void closeAllActivities() {
        // finish does not run onDestroy during the loop, so the list is not changed while it is
        // iterated; later onDestroy calls search the cleared list and find nothing.
        for (WeakReference<Activity> w : activities) {
            if (w.get() != null && !w.get().isFinishing()) {
                w.get().finish();
            }
        }
        activities.clear();
    }

    /**
     * Empty hook that subclasses can override; Receive calls it with the broadcast's STATUS_KEY
     * value.
     */
    protected void netStatusChanged(boolean netIsUse) {
    }

    /**
     * Empty so that subclasses can override only the events they need.
     */
    @Subscribe
    public void onEventMainThread(MainEventBus status) {
    }

    @Subscribe
    public void onEventMainThread(NoInternetEventBus noInternetEventBus) {

    }

    @Subscribe
    public void onEventMainThread(UserTokenErrorEventBus userTokenErrorEventBus) {
        // Every registered instance receives the event and builds its own dialog. Confirming posts
        // LogoutEventBus(true), then calls onConflictClick.
        TokenErrorHintDialog.TokenErrorHintDialogBuilder tokenErrorHintDialogBuilder =
                new TokenErrorHintDialog.TokenErrorHintDialogBuilder(this,
                        getString(R.string.common_re_register),
                        new TokenErrorHintDialog.OnClick() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onSure() {
                                EventBus.getDefault().post(new LogoutEventBus(true));
                                onConflictClick(true);
                            }
                        });
        TokenErrorHintDialog tokenErrorHintDialog = new TokenErrorHintDialog(tokenErrorHintDialogBuilder);
    }

    @Subscribe
    public void onEventMainThread(ChangeLanguageEventBus changeLanguageEventBus) {
        // Restarting main after finishing every screen makes new screens pick up the language
        // through attachBaseContext.
        closeAllActivities();
        com.dordatia.operator.main.MainActivity.start(this, 0);
    }

    /**
     * Passes the activity as the context and posts the Tips call to the UI thread.
     */
    public void showLoading(final String content) {
        runOnUiThread(() -> {
            showLoading(this, content);
        });
    }

    public void cancelTips() {
        runOnUiThread(() -> {
            cancelTips(this);
        });
    }

    public void showTipsByDialog(final String content, final Integer duration) {
        runOnUiThread(() -> {
            showTipsByDialog(this, content, duration);
        });
    }

    /**
     * Calls the delegate on the caller's thread, unlike showTipsByDialog(String, Integer).
     */
    public void showMsg(final String content, final Integer duration) {
        showTipsByDialog(this, content, duration);
    }


    /**
     * The Tips interface methods all forward to this instance's own TipsDelegate.
     */
    @Override
    public void showLoading(Context context, String content) {
        tipsDelegate.showLoading(context, content);
    }

    @Override
    public void showTipsByDialog(Context context, String content, Integer duration) {
        tipsDelegate.showTipsByDialog(context, content, duration);
    }


    @Override
    public void showTipsByToast(Context context, String content, int g, Integer duration) {
        tipsDelegate.showTipsByToast(context, content, g, duration);
    }


    @Override
    public void cancelTips(Context context) {
        tipsDelegate.cancelTips(context);
    }

    @Override
    public void showTipsWillUserClose(Context context, String content, int duration, Integer type, Function1<? super CupertinoDialog, Unit> onInitListener) {
        tipsDelegate.showTipsWillUserClose(context, content, duration, type, onInitListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When a finger lifts, the keyboard is hidden if an EditText has focus and the touch ended
        // outside it; the event is still dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (isShouldHideKeyboard(getCurrentFocus(), ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle using strict
     * inequalities, so a touch exactly on an edge counts as outside. For example, an EditText at
     * (100, 200) sized 300×50 gives left 100, right 400, top 200 and bottom 250; a lift at (150,
     * 300) is below bottom, so the result is true. A null focus or a non-EditText view returns
     * false.
     */
    private Boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0,};
            view.getLocationOnScreen(location);
            int top = location[1];
            int bottom = top + view.getHeight();
            int left = location[0];
            int right = left + view.getWidth();
            return !(
                    event.getRawX() > left
                            && event.getRawX() < right
                            && event.getRawY() > top
                            && event.getRawY() < bottom
            );
        }
        return false;
    }


    /**
     * Always false here; subclasses may override it.
     */
    public boolean isDebug() {
        return false;
    }

    private class Receive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing STATUS_KEY extra reads as false; the flag is passed to netStatusChanged as
            // received.
            if (action.equals("STATUS_ACTION")) {
                boolean isUse = intent.getBooleanExtra("STATUS_KEY",
                        false);
                if (!isUse) {
                    netStatusChanged(isUse);
                } else {
                    netStatusChanged(isUse);
                }
            }
        }
    }

    private Receive mBroadcastReceiver;

}
