/*
 * Robolectric tests of Sunrise Farm's site detail (s-1), reached by searching the station list and
 * tapping its single row. They cover the devices, picture, chart and events pages, a photo upload,
 * the picture carousel, the subscriptions list, and the event search kept across a page change and
 * an event check. Several tests move event dates in the CloudServer store relative to the current
 * clock, so they fall inside or outside the events page's range. After each test, loggedOut writes
 * fixed dates back, clears s-1's picture and description, and unchecks e-1. page finds the resumed
 * fragment of a class, and rows copies a fragment's list data.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.assets_management.homepage.BottomHomePageActivity;
import com.dordatia.operator.mvp.assets_management.homepage.BottomHomePageTest;
import com.dordatia.operator.mvp.assets_management.powercenter.PowerCenterActivity;
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.ChartDataFragment;
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.DateInfo;
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.DeviceInfo;
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.EventAlarmlFragment;
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.ImageFragment;
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.PowerDetalFragment;
import com.dordatia.operator.util.WheelView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * The old asset management's site detail: a station of the list opens PowerDetalActivity,
 * whose pages show the site's devices and its picture (/site/get), its chart data
 * (/app/site/get2) and its events (/event/{id}/list) narrowed to the range picked in the time
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerDetalTest {
    /**
     * Null until a test assigns it, and loggedOut destroys it only when it is set.
     */
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
        // e-2 goes back to E2_DATE because the first test moves it to five days ago.
        CloudServer.shared().store().find("events", "id", "e-2").addProperty("actionDate", E2_DATE);
        JsonObject site = CloudServer.shared().store().find("sites", "id", "s-1");
        // The picture is set back to JsonNull and the description key removed, whatever a test
        // left in them.
        site.add("picture", null);
        site.remove("description");
        JsonObject e1 = CloudServer.shared().store().find("events", "id", "e-1");
        // e-1 and e-3 get their fixed dates back after insulationSearched moves them to a day ago.
        // e-1's checked flag is reset because aConfirmedEventKeepsTheSearch sets it.
        e1.addProperty("actionDate", "2024-06-02T11:20:00.000+0000");
        e1.addProperty("checked", false);
        CloudServer.shared().store().find("events", "id", "e-3").addProperty("actionDate", "2024-05-30T12:40:00.000+0000");
    }

    private static final String E2_DATE = "2024-05-28T13:05:00.000+0000";

    /** The station list's search, then its one row: the site detail of Sunrise Farm (s-1). */
    public static PowerDetalActivity sunriseFarm(AppHost host) {
        // Waits for the first load, then searches; only when the list is exactly ["Sunrise Farm"]
        // is row 0 clicked, so the detail always opens s-1.
        BottomHomePageActivity a = BottomHomePageTest.assets(host, "operator@example.com", "operator123");
        PowerCenterActivity p = BottomHomePageTest.centre(host, a, R.id.mc_3, PowerCenterActivity.class);
        RecyclerView list = AppHost.list(p, R.id.rv_homepage);
        AppHost.waitFor("the station list", () -> !BottomHomePageTest.siteNames(list).isEmpty(), 10_000);
        EditText search = p.findViewById(R.id.searchSiteNameET);
        search.setText("Sunrise");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor("the search result", () -> BottomHomePageTest.siteNames(list).equals(List.of("Sunrise Farm")), 10_000);
        AppHost.clickRow(list, 0, 0);
        return host.next(PowerDetalActivity.class, 5_000);
    }

    /**
     * Returns the first fragment of the class that is also resumed, or null. A fragment that is
     * attached but not resumed is skipped, so waiting for a non-null result also waits for the
     * page to be shown.
     */
    public static <T extends Fragment> T page(androidx.fragment.app.FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isResumed()) return cls.cast(f);
        }
        return null;
    }

    /**
     * Copies the adapter data into a new list, so later reloads do not change a snapshot already
     * taken.
     */
    private static List<Object> rows(Fragment f) {
        RecyclerView list = f.requireView().findViewById(R.id.rv_homepage);
        return new ArrayList<>(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }

    /**
     * Uses the default time zone, like the wheels, and Locale.ROOT so digits are ASCII; "MM" and
     * "dd" give two digits, for example 03.
     */
    private static String day(long millis, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        return f.format(new Date(millis));
    }

    @Test
    public void theSiteDetailShowsDevicesPictureChartAndEventsOfAPickedRange() {
        host = new AppHost();
        // s-1's event e-2 five days ago: outside the events page's first three days
        long fiveDaysAgo = System.currentTimeMillis() - 5L * 24 * 3600 * 1000;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
        // In UTC the Z pattern prints +0000, the same shape as the fixed dates loggedOut writes
        // back.
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        CloudServer.shared().store().find("events", "id", "e-2").addProperty("actionDate", iso.format(new Date(fiveDaysAgo)));

        PowerDetalActivity d = sunriseFarm(host);
        androidx.fragment.app.FragmentManager fm = d.getSupportFragmentManager();

        // devices
        AppHost.waitFor("the detail page", () -> page(fm, PowerDetalFragment.class) != null, 5_000);
        PowerDetalFragment detail = page(fm, PowerDetalFragment.class);
        // The site's gateway FG21030001 among the device rows shows that the /site/get data has
        // arrived.
        AppHost.waitFor("the site's gateway", () -> rows(detail).stream()
                .anyMatch(r -> "FG21030001".equals(((DeviceInfo) r).getSn())), 10_000);

        // the picture page of the detail's carousel
        ((androidx.viewpager2.widget.ViewPager2) detail.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Page 1 of the carousel holds ImageFragment, which lives in the detail fragment's child
        // manager, not the activity's.
        AppHost.waitFor("the picture page", () -> page(detail.getChildFragmentManager(), ImageFragment.class) != null, 5_000);

        // chart data
        BottomNavigationView nav = d.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        AppHost.waitFor("the chart page", () -> page(fm, ChartDataFragment.class) != null, 5_000);
        ChartDataFragment chart = page(fm, ChartDataFragment.class);
        // Today's energy text gains a "Wh" unit once the chart data has loaded.
        AppHost.waitFor("today's energy", () -> AppHost.containsText(chart.requireView().findViewById(R.id.todayTV), "Wh"), 10_000);
        // the chart page has loaded; its energy tab draws the days of the range as bars
        WebView web = chart.requireView().findViewById(R.id.mSelfWebView);
        // Robolectric's WebView does not load the page, so the client's onPageFinished is called
        // directly, as if the chart page had loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/qs_inv_chart.html");
        AppHost.click(d, R.id.selectTimeRB);
        // The series goes into the script as a quoted JSON string, so its quotes are
        // backslash-escaped. The Java literal therefore matches the text \"lineType\":\"bar\".
        AppHost.waitFor("the energy bars", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript())
                .contains("\\\"lineType\\\":\\\"bar\\\""), 10_000);

        // events: the first three days hold no e-2, the picked span from six to four days ago does
        nav.setSelectedItemId(R.id.navigation_notifications);
        AppHost.waitFor("the events page", () -> page(fm, EventAlarmlFragment.class) != null, 5_000);
        EventAlarmlFragment events = page(fm, EventAlarmlFragment.class);
        // Gives the first load time to finish; without it, the next assertFalse could pass on a
        // list that is still empty.
        AppHost.idle(1_000);
        assertFalse(rows(events).stream().anyMatch(r -> "e-2".equals(((DateInfo) r).getId())));
        events.requireView().findViewById(R.id.date).performClick();
        AppHost.idle(50);
        // With today as day D, the range becomes D-6 to D-4, which holds e-2 at D-5.
        long sixDaysAgo = System.currentTimeMillis() - 6L * 24 * 3600 * 1000;
        // startRB and endRB choose which end of the range the year, month and day wheels set.
        host.tap(R.id.startRB);
        ((WheelView) AppHost.shown(d, R.id.yearWheelView)).setSelectedItem(day(sixDaysAgo, "yyyy"));
        ((WheelView) AppHost.shown(d, R.id.mouthWheelView)).setSelectedItem(day(sixDaysAgo, "MM"));
        ((WheelView) AppHost.shown(d, R.id.dayWheelView)).setSelectedItem(day(sixDaysAgo, "dd"));
        long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 3600 * 1000;
        host.tap(R.id.endRB);
        ((WheelView) AppHost.shown(d, R.id.yearWheelView)).setSelectedItem(day(fourDaysAgo, "yyyy"));
        ((WheelView) AppHost.shown(d, R.id.mouthWheelView)).setSelectedItem(day(fourDaysAgo, "MM"));
        ((WheelView) AppHost.shown(d, R.id.dayWheelView)).setSelectedItem(day(fourDaysAgo, "dd"));
        // Confirms the picked range, which reloads the events for it.
        host.tap(R.id.sureTV);
        AppHost.waitFor("the event of five days ago", () -> rows(events).stream()
                .anyMatch(r -> "e-2".equals(((DateInfo) r).getId())), 10_000);
        assertTrue(rows(events).size() >= 1);
    }

    @Test
    public void aPhotoPickedOnThePicturePageIsUploadedForTheSite() throws Exception {
        host = new AppHost();
        PowerDetalActivity d = sunriseFarm(host);
        androidx.fragment.app.FragmentManager fm = d.getSupportFragmentManager();
        AppHost.waitFor("the detail page", () -> page(fm, PowerDetalFragment.class) != null, 5_000);
        PowerDetalFragment detail = page(fm, PowerDetalFragment.class);
        ((androidx.viewpager2.widget.ViewPager2) detail.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppHost.waitFor("the picture page", () -> page(detail.getChildFragmentManager(), ImageFragment.class) != null, 5_000);

        // the album, with the camera and storage permissions granted
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // manager on the picture page opens a choice, and albumTV asks for the photo picker once
        // the permissions above are granted.
        page(detail.getChildFragmentManager(), ImageFragment.class).requireView().findViewById(R.id.manager).performClick();
        AppHost.idle(50);
        host.tap(R.id.albumTV);
        android.content.Intent picker = AppHost.startedForResult(d, me.iwf.photopicker.PhotoPickerActivity.class);
        assertTrue("the photo picker was not asked for", picker != null);

        // the picker hands back one photo for the site
        java.io.File photo = new java.io.File(d.getFilesDir(), "farm.jpg");
        // Writes a real 64×48 JPEG, so the path handed back points at a file that exists and
        // decodes.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries the chosen path under SELECTED_PHOTOS and echoes the SITE_ID from the
        // picker's request.
        android.content.Intent picked = new android.content.Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of(photo.getPath())))
                .putExtra("SITE_ID", picker.getStringExtra("SITE_ID"));
        org.robolectric.Shadows.shadowOf(d).receiveResult(picker, android.app.Activity.RESULT_OK, picked);
        AppHost.idle(50);
        // Robolectric records started activities without launching them, so the upload screen is
        // started by hand from the recorded intent.
        android.content.Intent asked = AppHost.startedForResult(d, com.dordatia.operator.ui.activity.ActivityImgUpload.class);
        com.dordatia.operator.ui.activity.ActivityImgUpload upload = host.start(asked);
        AppHost.type(upload, R.id.et_description, "Farm roof");
        AppHost.click(upload, R.id.tv_right_icon);
        AppHost.waitFor("the upload", upload::isFinishing, 20_000);
        // Hands the upload's result back to the detail activity for the intent it was started
        // with.
        host.returnResult(upload, d, asked);
        AppHost.waitFor("the upload reported", () -> d.getString(R.string.upload_success)
                .equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 5_000);
        // The store's picture for s-1 must now end with ".jpg".
        assertTrue(CloudServer.shared().store().find("sites", "id", "s-1").get("picture").getAsString().endsWith(".jpg"));
    }

    @Test
    public void swipingOnFromThePicturePageKeepsTheCarousel() {
        host = new AppHost();
        PowerDetalActivity d = sunriseFarm(host);
        androidx.fragment.app.FragmentManager fm = d.getSupportFragmentManager();
        AppHost.waitFor("the detail page", () -> page(fm, PowerDetalFragment.class) != null, 5_000);
        PowerDetalFragment detail = page(fm, PowerDetalFragment.class);
        androidx.viewpager2.widget.ViewPager2 pager = detail.requireView().findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        AppHost.waitFor("the picture page", () -> page(detail.getChildFragmentManager(), ImageFragment.class) != null, 5_000);
        // Moves one page past the picture page; the carousel must still hold a resumed
        // ImageFragment afterwards.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        AppHost.idle(100);
        assertTrue(page(detail.getChildFragmentManager(), ImageFragment.class) != null);
    }

    @Test
    public void theSubscribeEntryListsTheSitesSubscriptions() {
        host = new AppHost();
        PowerDetalActivity d = sunriseFarm(host);
        AppHost.waitFor("the detail page", () -> page(d.getSupportFragmentManager(), PowerDetalFragment.class) != null, 5_000);
        shadowOf(d).clickMenuItem(R.id.subscribe);
        com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber.SubscribeActivity subs =
                host.next(com.dordatia.operator.mvp.assets_management.powerdetal.detail.subscriber.SubscribeActivity.class, 5_000);
        AppHost.waitForRows(AppHost.list(subs, R.id.rv_homepage), 1, 10_000);
        // The subscriptions list must show the logged-in operator's address.
        assertTrue(AppHost.containsText(subs.findViewById(R.id.rv_homepage), "operator@example.com"));
    }

    /** Sunrise Farm's events page with e-1 and e-3 a day old, searched down to e-1 ("Insulation"). */
    private EventAlarmlFragment insulationSearched() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 24 × 3600 × 1000 = 86,400,000 ms before now, which puts both events inside the page's
        // first range.
        String dayAgo = iso.format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        CloudServer.shared().store().find("events", "id", "e-1").addProperty("actionDate", dayAgo);
        CloudServer.shared().store().find("events", "id", "e-3").addProperty("actionDate", dayAgo);
        PowerDetalActivity d = sunriseFarm(host);
        ((BottomNavigationView) d.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        AppHost.waitFor("the events page", () -> page(d.getSupportFragmentManager(), EventAlarmlFragment.class) != null, 5_000);
        EventAlarmlFragment events = page(d.getSupportFragmentManager(), EventAlarmlFragment.class);
        // Both e-1 and e-3 must appear before "Insulation" narrows the list to e-1.
        AppHost.waitFor("the two recent events", () -> rows(events).size() == 2, 10_000);
        EditText search = events.requireView().findViewById(R.id.searchSiteNameET);
        search.setText("Insulation");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor("the search result", () -> rows(events).size() == 1, 10_000);
        return events;
    }

    @Test
    public void theSearchStillNarrowsTheEventsAfterLeavingThePage() {
        host = new AppHost();
        EventAlarmlFragment events = insulationSearched();
        BottomNavigationView nav = events.requireActivity().findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        AppHost.waitFor("the chart page", () -> !events.isResumed(), 5_000);
        // A one-element array lets the anonymous observer set the flag, since captured locals must
        // be effectively final.
        boolean[] reloaded = {false};
        ((RecyclerView) events.requireView().findViewById(R.id.rv_homepage)).getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // onChanged runs only for notifyDataSetChanged, so the wait counts only a
                        // full reload, not item-level changes.
                        reloaded[0] = true;
                    }
                });
        nav.setSelectedItemId(R.id.navigation_notifications);
        AppHost.waitFor("the reload on return", () -> reloaded[0], 10_000);
        // Still one row after the reload, so the search text is still applied.
        assertEquals(1, rows(events).size());
    }

    @Test
    public void aConfirmedEventKeepsTheSearch() {
        host = new AppHost();
        EventAlarmlFragment events = insulationSearched();
        RecyclerView list = events.requireView().findViewById(R.id.rv_homepage);
        // Position 0 is the only row left after the search.
        android.view.View check = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check);
        check.setPressed(true);
        check.performClick();
        AppHost.idle(50);
        host.tap(R.id.cupertinoDialogRightButton);
        // Waits until the reloaded data marks the event checked, then the list must still hold
        // only the searched row.
        AppHost.waitFor("the reload after the check", () -> rows(events).stream()
                .anyMatch(r -> Boolean.TRUE.equals(((DateInfo) r).getChecked())), 10_000);
        assertEquals(1, rows(events).size());
    }
}
