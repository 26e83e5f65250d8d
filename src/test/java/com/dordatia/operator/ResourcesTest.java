package com.dordatia.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The resource pipeline: aapt's R, the resources apk and the merged manifest as the app reads them.
 * A plain Application: these checks read resources only, not what MyApplication sets up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** SpalashActivity formats the tips with APP_NAME and splits them at the privacy statement link. */
    @Test
    public void privacyTipsTakeTheAppNameAndContainTheLinkText() {
        String text = context.getString(R.string.privacy_statement_tips, "Operator");
        String privacyStatement = context.getString(R.string.privacy_statement);
        assertTrue(text, text.contains("Operator"));
        assertEquals(2, text.split(java.util.regex.Pattern.quote(privacyStatement)).length);
    }

    /** A control's states differ: the pressed row is not drawn like the idle one. */
    @Test
    public void rippleStateListTellsPressedFromIdle() {
        Drawable drawable = context.getDrawable(R.drawable.item_ripple_gray);
        assertNotNull(drawable);
        drawable.setState(new int[]{android.R.attr.state_pressed});
        int pressed = ((ColorDrawable) drawable.getCurrent()).getColor();
        drawable.setState(new int[0]);
        int idle = ((ColorDrawable) drawable.getCurrent()).getColor();
        assertNotEquals(pressed, idle);
    }

    @Test
    public void manifestLaunchesTheSplashScreen() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals("com.dordatia.operator.mvp.spalash.SpalashActivity", launch.getComponent().getClassName());
    }
}
