/*
 * Exercises the Fragmentation stack (SupportActivity and SupportFragment) with a bare activity and
 * a bare page. This checks the library's own rules, not any app screen. StackActivity loads one
 * root Page, and each test starts more pages from it, pops them or presses back. Every step idles
 * the main looper before asserting, because the fragment transactions only run when the looper
 * does. Page records its visibility callbacks, back-key answer and delivered result in fields, and
 * the tests assert on those fields.
 */
package com.dordatia.operator.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dordatia.operator.R;
import com.dordatia.operator.mvp.OnlyTitleBlankFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fragment stack the app's screens run in (SupportActivity/SupportFragment): start, pop, results
 * back to the caller, visibility callbacks and the back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportFragmentStackTest {
    /**
     * Rebuilt before each test, so every test begins with only the root on the stack.
     */
    private StackActivity activity;
    private Page root;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume. The idle then runs the
        // pending transaction that adds the root fragment.
        activity = Robolectric.buildActivity(StackActivity.class).setup().get();
        idle();
        // Kept from the activity's own field, so assertSame can compare it with getTopFragment().
        root = activity.root;
    }

    @Test
    public void startHidesTheCallerAndBackShowsItAgain() {
        assertSame(root, activity.getTopFragment());
        assertTrue(root.isSupportVisible());

        Page next = new Page();
        // start() adds the new page and hides the caller rather than removing it, so root stays
        // added but hidden.
        root.start(next);
        idle();

        assertSame(next, activity.getTopFragment());
        assertTrue(root.isHidden());
        assertFalse(root.isSupportVisible());
        assertTrue(next.isSupportVisible());

        // next.keepBack is false, so the page lets the key through and the stack pops it.
        activity.onBackPressed();
        idle();

        assertSame(root, activity.getTopFragment());
        assertFalse(next.isAdded());
        assertTrue(root.isSupportVisible());
        // visible when loaded, invisible when covered by next, visible again when next is popped.
        assertEquals(Arrays.asList("visible", "invisible", "visible"), root.events);
        // next sees one visible and one invisible, the invisible coming as it is popped.
        assertEquals(Arrays.asList("visible", "invisible"), next.events);
        // With two pages on the stack, back pops the top page and does not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resultOfAPoppedFragmentReachesItsCaller() {
        Page config = new Page();
        // Request code 7 is handed back unchanged to root.onFragmentResult when config leaves.
        root.startForResult(config, 7);
        idle();

        Bundle data = new Bundle();
        data.putInt("Address", 5);
        // The result has to be set before pop(). The pop is what delivers it to the caller.
        config.setFragmentResult(ISupportFragment.RESULT_OK, data);
        config.pop();
        idle();

        assertSame(root, activity.getTopFragment());
        assertEquals(7, root.requestCode);
        assertEquals(ISupportFragment.RESULT_OK, root.resultCode);
        // Address 5, put into the bundle above, arrives in root.resultData.
        assertEquals(5, root.resultData.getInt("Address"));
    }

    @Test
    public void backGoesToTheTopFragmentFirstAndFinishesAtTheRoot() {
        Page upgrading = new Page();
        // With keepBack true, onBackPressedSupport returns true, which consumes the key.
        upgrading.keepBack = true;
        root.start(upgrading);
        idle();

        activity.onBackPressed();
        idle();
        // The key was consumed, so the page is still on top.
        assertSame(upgrading, activity.getTopFragment());

        upgrading.keepBack = false;
        activity.onBackPressed();
        idle();
        assertSame(root, activity.getTopFragment());
        assertFalse(activity.isFinishing());

        // With only the root left, back finishes the activity. No idle is needed here, because
        // isFinishing is already true right after the call.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aTitledBlankPageShowsItsFragmentAndBackLeavesIt() {
        // The raw Class cast gets Page.class past the generic parameter type of newInstance.
        OnlyTitleBlankFragment page = OnlyTitleBlankFragment.newInstance("Title", (Class) Page.class, null);
        root.start(page);
        idle();
        // One child in the page's container: the view of the inner Page that the titled page was
        // given.
        assertEquals(1, ((ViewGroup) page.requireView().findViewById(R.id.fragmentLayout)).getChildCount());

        activity.onBackPressed();
        idle();
        assertSame(root, activity.getTopFragment());
    }

    /**
     * Runs every task queued on the main looper. Without it, starts, pops and back presses would
     * not have taken effect when the asserts run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class StackActivity extends SupportActivity {
        /**
         * A fixed view id, so loadRootFragment has a container without any layout resource.
         */
        static final int CONTAINER = 0x7f7f0001;
        Page root;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the activity's views are made with the
            // app's theme.
            setTheme(com.dordatia.operator.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
            root = new Page();
            loadRootFragment(CONTAINER, root);
        }
    }

    /**
     * A minimal page. events lists the visibility callbacks in the order they came, and keepBack
     * sets what the back key returns.
     */
    public static class Page extends SupportFragment {
        final List<String> events = new ArrayList<>();
        boolean keepBack;
        int requestCode;
        int resultCode;
        Bundle resultData;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A plain FrameLayout is enough, since no test reads any content from a Page.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onSupportVisible() {
            super.onSupportVisible();
            events.add("visible");
        }

        @Override
        public void onSupportInvisible() {
            super.onSupportInvisible();
            events.add("invisible");
        }

        @Override
        public boolean onBackPressedSupport() {
            // true keeps the page and consumes the back key, while false lets the stack pop it.
            return keepBack;
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            // The superclass runs first, then the values are kept so the tests can assert on them.
            super.onFragmentResult(requestCode, resultCode, data);
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.resultData = data;
        }
    }
}
