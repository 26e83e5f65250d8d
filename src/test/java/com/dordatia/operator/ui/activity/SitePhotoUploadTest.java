/*
 * Tests ActivityImgUpload, started with a 64x48 JPEG written into the app's files directory and
 * the id of site s-1. A first send without a description must show the input error and leave the
 * site's updatedAt unchanged. A second send, with a description, must finish the screen with
 * result 2002 and store the description and a .jpg picture on the site.
 */
package com.dordatia.operator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import com.dordatia.common.constantandcache.StaticCache;
import com.dordatia.operator.AppHost;
import com.dordatia.operator.R;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.cloud.CloudServer;

/**
 * A site's photo: the picked picture, with the description typed for it, goes up to the
 * cloud as a multipart form (Volley's PostUploadRequest of FormImage parts) and becomes the site's
 * picture; without a description nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SitePhotoUploadTest {

    /**
     * Set by the test, so loggedOut can destroy its screens before clearing the cached user info.
     */
    private AppHost host;

    @After
    public void loggedOut() {
        if (host != null) host.destroyAll();
        StaticCache.Companion.cleanUserInfo();
    }

    @Test
    public void thePhotoWithItsDescriptionBecomesTheSitesPicture() throws Exception {
        host = new AppHost();
        Activity home = host.logIn("operator@example.com", "operator123");
        File photo = new File(home.getFilesDir(), "roof.jpg");
        // The photo is a blank 64x48 bitmap, compressed to JPEG at quality 90.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // as the site's detail screen starts it with the picked photo
        ActivityImgUpload upload = host.start(new Intent(home, ActivityImgUpload.class)
                .putExtra("filePath", photo.getPath()).putExtra("siteId", "s-1"));

        // String.valueOf allows comparing the field even when it is absent or JSON null.
        String before = String.valueOf(site("s-1").get("updatedAt"));
        AppHost.click(upload, R.id.tv_right_icon);
        AppHost.waitFor("the empty description refused", () -> host.shows(upload.getString(R.string.common_input_error)), 5_000);
        // An unchanged updatedAt shows that the refused attempt sent nothing.
        assertEquals(before, String.valueOf(site("s-1").get("updatedAt")));

        AppHost.type(upload, R.id.et_description, "Roof array after cleaning");
        AppHost.click(upload, R.id.tv_right_icon);
        AppHost.waitFor("the upload", upload::isFinishing, 20_000);
        // The screen finishes with result code 2002 once the upload is done.
        assertEquals(2002, shadowOf(upload).getResultCode());
        JsonObject site = site("s-1");
        assertEquals("Roof array after cleaning", site.get("description").getAsString());
        assertTrue(site.get("picture").getAsString().endsWith(".jpg"));
    }

    /**
     * Reads the site record from CloudServer's shared store by its id.
     */
    private static JsonObject site(String id) {
        return CloudServer.shared().store().find("sites", "id", id);
    }
}
