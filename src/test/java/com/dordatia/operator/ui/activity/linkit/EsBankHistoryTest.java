package com.dordatia.operator.ui.activity.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.dordatia.operator.mvp.linkit.bank.history.BankHistoryAlarmFragment;
import com.dordatia.operator.mvp.linkit.bank.history.BankHistoryFragment;
import com.dordatia.operator.mvp.linkit.bank.history.BankHistoryRunStatusFragment;
import com.dordatia.operator.ui.fragment.linkit.BankLcdLessMainFragment;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.EsInverter;
import standin.device.LinKitDongle;

/**
 * The ES bank's history behind a LinKIT, from LinkitMainActivity's entry over TCP: the records the
 * inverter logged of what happened to it, read page by page from its record ranges.
 */
@RunWith(RobolectricTestRunner.class)
public class EsBankHistoryTest {
    private LinkitHost linkit;

    @After
    public void tearDown() throws Exception {
        if (linkit != null) linkit.close();
    }

    @Test
    public void listsTheRunRecordsAndTheAlarmRecords() throws Exception {
        linkit = new LinkitHost("linkit-es");
        linkit.host.home(); // the start syncs the register protocols
        LinkitMainActivity a = linkit.open("ONLY_LCDLESS_TYPE");
        BankLcdLessMainFragment home = LinkitHost.byWifi(linkit, a, BankLcdLessMainFragment.class);
        EsInverter es = (EsInverter) ((LinKitDongle) linkit.device.device()).bus().inverters().get(0);

        // the grid goes over its limit and back, then the bank turns from charging to discharging
        long from = System.currentTimeMillis() / 1000 * 1000;
        es.set(4, EsInverter.REG_GRID, 5400);
        es.set(4, EsInverter.REG_GRID, 4800);
        es.rack(1).current(-600);
        long to = System.currentTimeMillis();

        home.getView().findViewById(R.id.bankHistoryTv).performClick();
        BankHistoryFragment history = LinkitHost.waitForTop(a, BankHistoryFragment.class, 5_000);
        View alarms = page(history, BankHistoryAlarmFragment.class);
        AppHost.waitFor("the alarm records", () -> rows(alarms, R.id.alarmTv).size() == 2, 20_000);
        assertEquals(Arrays.asList("Grid overvoltage", "Grid overvoltage"), rows(alarms, R.id.alarmTv));
        assertEquals(Arrays.asList("Recovered", "Occurred"), rows(alarms, R.id.statusTv));
        assertWithin(rows(alarms, R.id.timeTv), from, to);

        ((ViewPager2) history.getView().findViewById(R.id.bankHistoryViewPager)).setCurrentItem(1, false);
        View runs = page(history, BankHistoryRunStatusFragment.class);
        // the zero records after the four the inverter logged (the last one at its start) are left out
        AppHost.waitFor("the run records", () -> rows(runs, R.id.runStatusTv).size() == 4, 20_000);
        assertEquals(Arrays.asList("Discharging  BMS normal  On-grid", "Charging  BMS normal  On-grid",
                "Fault  BMS normal  Off-grid", "Charging  BMS normal  On-grid"), rows(runs, R.id.runStatusTv));
        assertWithin(rows(runs, R.id.timeTv).subList(0, 3), from, to);
        AppHost.waitFor("the last page read", a::isCommandEmpty, 10_000);
    }

    /** The view of the history's tab page of class cls, once it is there. */
    private static View page(BankHistoryFragment history, Class<? extends Fragment> cls) {
        Fragment[] found = new Fragment[1];
        AppHost.waitFor(cls.getSimpleName(), () -> {
            for (Fragment f : history.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        }, 5_000);
        return found[0].getView();
    }

    /** The texts of the views with the id in the rows of the page's list, scrolled to one by one. */
    private static List<String> rows(View page, int id) {
        RecyclerView list = page.findViewById(R.id.bank_history_recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.idle(10);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) out.addAll(texts(row.itemView, id));
        }
        return out;
    }

    /** The texts of the shown views with the id under v, in order. */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    private static void assertWithin(List<String> times, long from, long to) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (String t : times) {
            long at = format.parse(t).getTime();
            assertTrue(t + " not the time of the events", at >= from && at <= to);
        }
    }
}
