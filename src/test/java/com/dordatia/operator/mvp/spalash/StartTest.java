package com.dordatia.operator.mvp.spalash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.BuildConfig;
import com.dordatia.operator.R;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.main.MainActivity;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.mvp.sync_data.SyncDataViewModel;
import com.dordatia.operator.ui.activity.NoInternetActivity;
import com.google.android.material.tabs.TabLayout;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the manifest's launcher with the real Application checks the app version (the
 * cloud's newer one handed on), seeds protocols from the asset p.zip, syncs protocols, firmware,
 * grid codes and countries from the cloud with its progress shown, and opens the home screen;
 * without the cloud it offers retry and, with the seeded protocols, skip.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppHost host;

    @After
    public void screensEnded() {
        if (host != null) host.destroyAll();
    }

    @Test
    public void theLauncherSyncsWithProgressAndOpensHomeWithItsTwoTabs() {
        host = new AppHost();
        Activity splash = host.launch();
        assertTrue(splash instanceof SpalashActivity);
        assertEquals("V" + BuildConfig.VERSION_NAME + "(" + BuildConfig.VERSION_CODE + ")",
                AppHost.text(splash, R.id.tv_version_name));

        Set<String> progress = new LinkedHashSet<>();
        AppHost.waitFor("the sync to end", () -> progress.add(AppHost.text(splash, R.id.progressTV))
                && progress.contains("100%") || splash.isFinishing(), 60_000);
        assertTrue("progress shown: " + progress, progress.contains("0%") && progress.contains("100%"));

        MainActivity home = host.next(MainActivity.class, 10_000);
        TabLayout tabs = home.findViewById(R.id.mainTabLayout);
        assertEquals(home.getString(R.string.main_installation), tabs.getTabAt(0).getText());
        assertEquals(home.getString(R.string.main_om_service), tabs.getTabAt(1).getText());

        // the protocol only the cloud has, the LinKIT firmware, the countries
        assertNotNull(ProtocolRepository.INSTANCE.takeProtocol("19046214"));
        assertTrue(linkitFirmwareStored());
        assertNotNull(StaticCache.Companion.getCountryAndTimezone());
    }

    @Test
    public void theVersionCheckHandsOnTheNewerVersionTheCloudHas() {
        host = new AppHost();
        SpalashActivity splash = (SpalashActivity) host.launch();
        SyncDataViewModel sync = new ViewModelProvider(splash).get(SyncDataViewModel.class);
        AppHost.waitFor("the version check's answer", () -> sync.getNewVerLiveData().getValue() != null, 10_000);
        CheckAppVerData latest = sync.getNewVerLiveData().getValue();
        assertEquals("2.6.1", latest.getVersionName());
        assertEquals(Integer.valueOf(1), latest.getUpdate());
    }

    @Test
    public void withoutTheCloudTheSeededProtocolsAllowSkippingAndRetryStartsAgain() {
        host = new AppHost();
        NoInternetActivity noInternet = withoutCloud(host);
        // p.zip seeded the protocols though nothing came from the cloud
        assertTrue(ProtocolRepository.INSTANCE.haveProtocolData());
        assertNotNull(ProtocolRepository.INSTANCE.takeProtocol("20038943"));
        assertEquals(View.VISIBLE, noInternet.findViewById(R.id.skipStepTv).getVisibility());

        // retry: the Wi-Fi settings, back with a network, the start again
        AppHost.click(noInternet, R.id.settingTV);
        Intent wifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
        shadowOf(noInternet).receiveResult(wifi, Activity.RESULT_OK, null);
        host.next(SpalashActivity.class, 5_000);
        host.next(MainActivity.class, 60_000);
    }

    @Test
    public void skipGoesHome() {
        host = new AppHost();
        AppHost.click(withoutCloud(host), R.id.skipStepTv);
        host.next(MainActivity.class, 5_000);
    }

    /** The LinKIT firmware the sync downloads for everyone (no user), with its file. */
    private static boolean linkitFirmwareStored() {
        for (FirmwareInfo f : FirmwareRepository.INSTANCE.takeFirmwareInfoListByUserIdIsNull()) {
            if ("ZELINKIT".equals(f.getHardwareModel()) && new File(f.getLocalPath()).isFile()) return true;
        }
        return false;
    }

    private static NoInternetActivity withoutCloud(AppHost host) {
        String cloud = System.getProperty("operator.cloud");
        System.setProperty("operator.cloud", "http://127.0.0.1:9");
        try {
            host.launch();
            return host.next(NoInternetActivity.class, 60_000);
        } finally {
            System.setProperty("operator.cloud", cloud);
        }
    }
}
