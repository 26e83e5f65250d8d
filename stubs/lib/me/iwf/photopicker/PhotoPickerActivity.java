// Part of the PhotoPicker stand-in (me.iwf.photopicker): opens the system's image picker (with the camera
// offered beside it), copies the picked images into the app's picture folder and returns their paths.
// Needs an <activity android:name="me.iwf.photopicker.PhotoPickerActivity"/> in the app's manifest.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.ImageCaptureManager;

/**
 * Hands the choice to the system's picker, with the camera beside it, and returns the paths of
 * copies written into the app's picture folder, or of the new camera file. The library's activity
 * instead shows its own grid of the device's photos, with a camera cell and a preview, and returns
 * the chosen files' own paths.
 */
public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final String STATE_PHOTO_PATH = "photo_path";

    private ImageCaptureManager captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        captureManager = new ImageCaptureManager(this);
        if (savedInstanceState != null) {
            captureManager.setCurrentPhotoPath(savedInstanceState.getString(STATE_PHOTO_PATH));
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (!getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false)) {
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        if (getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9) > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true)) {
            try {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        new Parcelable[]{captureManager.dispatchTakePictureIntent()});
            } catch (IOException e) {
                // no place for a photo: only picking is offered
            }
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_PATH, captureManager.getCurrentPhotoPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> photos = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            List<Uri> uris = new ArrayList<>();
            if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
            // Picks past MAX_COUNT are dropped here after the fact, whereas the library's grid
            // stops the user from selecting more than the count.
            for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
                String path = copy(uri);
                if (path != null) {
                    photos.add(path);
                }
            }
            String photoPath = captureManager.getCurrentPhotoPath();
            if (uris.isEmpty() && photoPath != null && new File(photoPath).length() > 0) {
                captureManager.galleryAddPic();
                photos.add(photoPath);
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos);
            result.putExtra(PhotoPicker.KEY_SITE_ID, getIntent().getStringExtra(PhotoPicker.KEY_SITE_ID));
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** Copies the picked image into the app's picture folder; returns its path, or null if it can't be read. */
    private String copy(Uri uri) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, "picked_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }
}
