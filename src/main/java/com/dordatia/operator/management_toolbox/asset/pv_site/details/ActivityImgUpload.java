/*
 * Shows a site's current picture and message, lets the user replace the picture from the camera or
 * a photo picker, and uploads the new image with a description and the site id as a multipart
 * Volley request. onCreate reads the site id, picture url and message from the intent, and
 * finishes at once if the site id is empty. Both buttons lead to onActivityResult, which stores
 * the chosen path in mFilePath and calls setImage to show the bitmap and unlock the description.
 * The toolbar's right item calls sendImage; a successful reply posts the path on RxBus, sets
 * result 2002 and closes the screen.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.dordatia.operator.Event.EventFilePath;
import com.dordatia.operator.R;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.httpclient.CloudHost;
import com.dordatia.operator.httpvolley.FormImage;
import com.dordatia.operator.httpvolley.PostUploadRequest;
import com.dordatia.operator.httpvolley.ResponseListener;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.google.android.material.button.MaterialButton;
import com.hwangjr.rxbus.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.utils.ImageCaptureManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图像上传界面
 */
public class ActivityImgUpload extends BaseActivity {
    /**
     * Request code for the camera intent, matched in onActivityResult together with RESULT_OK.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Request code for the photo picker; onActivityResult handles it whatever the result code is.
     */
    private static final int REQUEST_PERMISSION_PICTURE = 233;

    /**
     * Required: if the intent carries no site id, onCreate finishes before any view is set up.
     */
    private String mSiteId;

    @BindView(R.id.status_view)
    StatusViewKitkat mStatusView;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.toolbar)
    MyToolBar mToolbar;
    @BindView(R.id.shadow_view)
    View mShadowView;
    @BindView(R.id.et_description)
    EditText mEtDescription;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.pictureBtn)
    MaterialButton pictureTV;
    @BindView(R.id.albumBtn)
    MaterialButton albumTV;

    /**
     * Created in onCreate; showCamera and showPhotoPicker are passed this same object and store it
     * back.
     */
    private ImageCaptureManager captureManager;
    /**
     * Path of the image chosen for upload, set only in onActivityResult; setImage and sendImage
     * both refuse to go on while it is empty.
     */
    private String mFilePath;
    private String mCameraFilePath;

    /**
     * Volley queue owned by this screen: created in onCreate, stopped and set to null in
     * onDestroy, which is why sendImage checks it for null.
     */
    protected RequestQueue mDownloadQueue = null;
    /**
     * Bitmap that is both displayed and uploaded; it is recycled before being replaced and again
     * in onDestroy.
     */
    private Bitmap newBitmap;


    /**
     * Existing picture url and message from the intent, shown read-only by setImageZero until a
     * new image is picked.
     */
    private String url;
    private String message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before ButterKnife.bind, because binding looks up the views
        // inside it.
        setContentView(R.layout.activity_img_upload2);
        ButterKnife.bind(this);

        mSiteId = getIntent().getStringExtra("siteId");
        url=getIntent().getStringExtra("url");
        message=getIntent().getStringExtra("message");

        if (TextUtils.isEmpty(mSiteId)) {
            finish();
            return;
        }

        // onCreate only reaches this point once the site id check has passed, so a finished screen
        // never creates a queue.
        if (mDownloadQueue == null)
            mDownloadQueue = Volley.newRequestQueue(this);

        initViews();

        captureManager = new ImageCaptureManager(this);
    }

    @Override
    protected void onDestroy() {
        // Frees the bitmap's pixels before the screen goes away.
        if (newBitmap != null && !newBitmap.isRecycled()) {
            newBitmap.recycle();
            newBitmap = null;
        }

        // Stops the queue's dispatchers and drops the reference, so a later sendImage does not
        // queue anything.
        if (mDownloadQueue != null) {
            mDownloadQueue.stop();
            mDownloadQueue = null;
        }

        super.onDestroy();
    }

    private void initViews() {
        mToolbar.setTvCenter(getString(R.string.common_site_uploadImage));
        mToolbar.setLeftBackIcon();
        mToolbar.setRightText(getString(R.string.common_done));
        // Position 0 is the left back icon and closes the screen; position 2 is the right "done"
        // text and starts the upload; any other position is ignored.
        mToolbar.setOnPositionClickListener(new MyToolBar.OnPositionClickListener() {
            @Override
            public void onPositionClick(View v, int position) {
                if (position == 0) {
                    finish();
                } else if (2 == position) {
                    sendImage();
                }
            }
        });
        // The description box starts disabled and is enabled only by setImage, so the user has to
        // pick a new image before typing a description.
        setImageZero();
        pictureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the temp file cannot be created, the error is only logged and the camera is
                // not launched.
                try {
                    showCamera(captureManager);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        albumTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPicker(captureManager);
            }
        });
    }

    private void setImageZero(){
        // With no url, the image view keeps whatever the layout put in it; the message is still
        // copied into the disabled description box.
        if(url!=null){
            Glide.with(this).load(url).into(mIvPhoto);
        }
        mEtDescription.setText(message);
        mEtDescription.setEnabled(false);
    }

    private void setImage() {
        // The old bitmap is recycled first, even when the new path turns out to be empty.
        if (newBitmap != null && !newBitmap.isRecycled()) {
            newBitmap.recycle();
            newBitmap = null;
        }

        if (TextUtils.isEmpty(mFilePath)) {
            showMsg(getString(R.string.cm_select_picture));
            return;
        }

        // The bitmap from CommonUtil.getSmallBitmap is also what sendImage uploads, not the file
        // at mFilePath.
        newBitmap = CommonUtil.getSmallBitmap(mFilePath);
        mIvPhoto.setImageBitmap(newBitmap);
        mEtDescription.setEnabled(true);
    }

    private void sendImage() {
        // The description is checked first, so with both fields empty only the input error message
        // is shown.
        String description = mEtDescription.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            showMsg(getString(R.string.common_input_error));
            return;
        }

        if (TextUtils.isEmpty(mFilePath)) {
            showMsg(getString(R.string.cm_select_picture));
            return;
        }

        // The wait indicator is hidden again in both the error and the success callback.
        showWaitInfo(true);

        String url = CloudHost.url("https://monitor.example:8443" + "/site/config/picture");

        // Three parts are sent: the bitmap as "file"/"image.jpg" in JPEG, then the description and
        // the site id as plain text.
        List<FormImage> formImages = new ArrayList<>();

        FormImage imagePart = new FormImage(newBitmap);
        imagePart.setName("file");
        imagePart.setFileName("image.jpg");
        imagePart.setMime("image/jpeg");
        formImages.add(imagePart);

        FormImage descriptionPart = new FormImage();
        descriptionPart.setDescription(description);
        descriptionPart.setMime("text/plain");
        formImages.add(descriptionPart);

        FormImage siteIdPart = new FormImage();
        siteIdPart.setMime("text/plain");
        siteIdPart.setSiteId(mSiteId);
        formImages.add(siteIdPart);

        PostUploadRequest uploadRequest = new PostUploadRequest(this, url, formImages,
                new ResponseListener<String>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        showWaitInfo(false);

                        // An error with an empty message shows upload_failed; one with any message
                        // shows error_network.
                        if (TextUtils.isEmpty(error.getMessage())) {
                            showMsg(getString(R.string.upload_failed));
                        } else {
                            showMsg(getString(R.string.error_network));
                        }
                        error.printStackTrace();
                    }

                    @Override
                    public void onResponse(String jsonArray) {

                        showWaitInfo(false);

                        // A reply whose "success" is false only hides the wait indicator and
                        // leaves the screen open; a reply that is not a JSON object or lacks a
                        // boolean "success" shows upload_failed.
                        try {
                            JSONObject obj = new JSONObject(jsonArray);
                            obj.toString();

                            Boolean success = obj.getBoolean("success");
                            if (success) {
                                // Subscribers on RxBus receive the local path of the uploaded
                                // image.
                                RxBus.get().post(new EventFilePath(mFilePath));

                                showMsg(getString(R.string.upload_success));
                                setResult(2002);

                                finish();
                            }
                        } catch (JSONException e) {
                            showMsg(getString(R.string.upload_failed));
                            e.printStackTrace();
                        }
                    }
                });

        // The request is only queued while the activity still owns a queue.
        if (mDownloadQueue != null)
            mDownloadQueue.add(uploadRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PERMISSION_PICTURE) {
            // The picker is started with a photo count of 1, so only the first entry of
            // "SELECTED_PHOTOS" is used.
            if (null == data) return;

            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            data.getStringExtra("SITE_ID");

            mFilePath = photos.get(0);
            setImage();
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            mFilePath = mCameraFilePath;
            setImage();
        }
    }

    private void showPhotoPicker(ImageCaptureManager captureManager) {
        this.captureManager = captureManager;

        // Allows one photo, with a camera tile, no GIFs and preview on; the site id is passed on
        // to the picker, and its result comes back under REQUEST_PERMISSION_PICTURE.
        PhotoPicker
                .builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .setSiteId(mSiteId)
                .start(ActivityImgUpload.this, REQUEST_PERMISSION_PICTURE);
    }

    private void showCamera(ImageCaptureManager captureManager) throws IOException {
        this.captureManager = captureManager;
        // The temp file path is stored before launching and is handed to setImage when the
        // camera returns a photo. The camera writes into it through EXTRA_OUTPUT.
        File photoFile = File.createTempFile("S_P", ".jpg");
        mCameraFilePath = photoFile.getPath();
        Uri contentUri = UriUtils.file2Uri(photoFile);
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                contentUri);
        // The result arrives in onActivityResult under REQUEST_TAKE_PHOTO.
        startActivityForResult(i, REQUEST_TAKE_PHOTO);
    }
}
