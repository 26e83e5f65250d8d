/*
 * Starts LcdlessRS485ConfigFragment for a result from a bare Caller page inside a BaseActivity,
 * presses back once, and checks what reaches the caller. Host loads Caller as the root fragment.
 * Caller saves the values given to onFragmentResult in fields, and the test reads those fields
 * after the main looper has been idled.
 */
package com.dordatia.operator.ui.fragment.linkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;

import me.yokeyword.fragmentation.ISupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's RS485 settings screen, started for a result on the fragment stack: the back key leaves
 * it and hands the Modbus address and baud-rate index back to the screen that started it.
 */
@RunWith(RobolectricTestRunner.class)
public class Rs485ConfigResultTest {
    /**
     * Must come back unchanged in caller.requestCode for the result to count as this request's.
     */
    private static final int RS485_REQUEST_CODE = 1001;

    @Test
    public void theBackKeyHandsTheAddressAndRateBackToTheCaller() {
        // setup() creates and resumes the activity. The idle that follows lets the root fragment
        // be added.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        idle();
        Caller caller = host.caller;

        // Per the asserts below, 2 comes back under "Position" and 5 under "Address".
        caller.startForResult(LcdlessRS485ConfigFragment.newInstance(2, 5), RS485_REQUEST_CODE);
        idle();
        assertTrue(host.getTopFragment() instanceof LcdlessRS485ConfigFragment);
        LcdlessRS485ConfigFragment config = (LcdlessRS485ConfigFragment) host.getTopFragment();
        // Starting the config page hides the caller until the config page leaves.
        assertFalse(caller.isSupportVisible());

        // One back press both removes the config page and delivers its result. No button on the
        // screen is pressed.
        host.onBackPressed();
        idle();

        assertSame(caller, host.getTopFragment());
        assertFalse(config.isAdded());
        assertTrue(caller.isSupportVisible());
        // Only the config page is popped. The caller is left as the root, so the activity keeps
        // running.
        assertFalse(host.isFinishing());
        assertEquals(RS485_REQUEST_CODE, caller.requestCode);
        // The result arrives as RESULT_OK even though the page was left with the back key.
        assertEquals(ISupportFragment.RESULT_OK, caller.resultCode);
        assertEquals(5, caller.data.getInt("Address"));
        assertEquals(2, caller.data.getInt("Position"));
    }

    /**
     * Transactions and result delivery only run when the main looper runs, so every step idles
     * before it asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class Host extends BaseActivity {
        /**
         * A fixed id for the container made in code, since no layout resource is used.
         */
        static final int CONTAINER = 0x7f7f0002;
        Caller caller;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
            caller = new Caller();
            loadRootFragment(CONTAINER, caller);
        }
    }

    /**
     * Keeps the last result it received. The fields stay at their defaults until a result arrives.
     */
    public static class Caller extends BaseSupportFragment {
        int requestCode;
        int resultCode;
        Bundle data;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            // The superclass runs first, and then the values are kept for the asserts.
            super.onFragmentResult(requestCode, resultCode, data);
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
