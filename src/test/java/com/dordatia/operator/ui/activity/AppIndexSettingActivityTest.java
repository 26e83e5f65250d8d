/*
 * Tests the settings screen reached from the home screen's appSetting button. The language test
 * turns System.exit into a ProcessExit exception through a temporary SecurityManager, then checks
 * the saved language, the restart intent and the restarted home screen's locale. The other tests
 * follow the sync progress to its end and check the URL the policy page loads in its WebView.
 * After each test the screens are destroyed and the cached language is reset.
 */
package com.dordatia.operator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.mvp.sync_data.SyncDataActivity;
import com.dordatia.operator.webview_activity.WebViewActivity;
import java.security.Permission;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app settings: language with the app's restart, sync again, the policy page. */
@RunWith(RobolectricTestRunner.class)
public class AppIndexSettingActivityTest {

    /** Stands for the end of the process the language change asks for. */
    static final class ProcessExit extends SecurityException {
    }

    private AppHost host;

    @After
    public void appLanguageBack() {
        if (host != null) host.destroyAll();
        // The cached language goes back to null, so later tests do not start in Portuguese.
        StaticCache.Companion.setLanguage(null);
    }

    /**
     * Opens the settings screen from the host's home screen, waiting up to five seconds for it.
     */
    private static AppIndexSettingActivity settings(AppHost host) {
        AppHost.click(host.home(), R.id.appSetting);
        return host.next(AppIndexSettingActivity.class, 5_000);
    }

    @Test
    @SuppressWarnings("removal")
    public void portugueseIsSavedAndTheAppRestartsInIt() {
        host = new AppHost();
        AppHost.click(settings(host), R.id.selectLangRL);
        AppSelectLangActivity lang = host.next(AppSelectLangActivity.class, 5_000);
        AppHost.click(lang, R.id.ptRL);

        // The current manager is kept so the finally block can put it back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // The exit becomes an exception, so the JVM running the tests keeps going. The
                // exit status is ignored.
                throw new ProcessExit();
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            lang.findViewById(R.id.saveTV).performClick();
            // Reaching this line means the save returned without asking the process to exit.
            fail("the app was not restarted");
        } catch (ProcessExit expected) {
            // the process ends; the home screen it asked for starts the app again
        } finally {
            // The manager is restored even when fail throws, so the later tests run without it.
            System.setSecurityManager(before);
        }
        assertEquals("pt-PT", StaticCache.Companion.getAppLanguage());
        Intent restart = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart has to clear the task, which is checked on the CLEAR_TASK flag bit.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The restart intent is started as the app would start it, and the locale the new home
        // screen runs in is checked.
        MainActivity home = host.start(restart);
        assertEquals("pt-PT", home.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
    }

    @Test
    public void syncRunsAgainWithItsProgress() {
        host = new AppHost();
        AppHost.click(settings(host), R.id.syncRL);
        Activity sync = host.next(SyncDataActivity.class, 5_000);
        // Polls the progress text until it reads exactly "100%", for up to a minute.
        AppHost.waitFor("the sync to end", () -> "100%".equals(AppHost.text(sync, R.id.progressTV)), 60_000);
        // the last download shows 100% a moment before the end of the sync is told
        AppHost.waitFor("the sync's end told", () -> host.shows(sync.getString(R.string.common_done)), 10_000);
    }

    @Test
    public void thePolicyPageOpensInTheWebView() {
        host = new AppHost();
        // The URL is built from the operator.cloud system property, and the WebView's last loaded
        // URL must equal this exact string.
        String url = System.getProperty("operator.cloud") + "/policy/#/policy_en-US";
        WebViewActivity.Companion.start(settings(host), "Privacy statement", url);
        WebViewActivity page = host.next(WebViewActivity.class, 5_000);
        WebView web = find(page.findViewById(R.id.webViewLl));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if there is none.
     * A null view matches neither check, so it also returns null.
     */
    private static WebView find(Object view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = find(((ViewGroup) view).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
