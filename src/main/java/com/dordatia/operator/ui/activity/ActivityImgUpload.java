/*
 * Shows a downscaled copy of a local image file with a description field, and uploads the image,
 * the description and a site id as one multipart POST when the toolbar's done item is tapped.
 * onCreate reads both intent extras, creates the Volley queue and sets up the toolbar and preview,
 * so these must be in place before sendImage can run. The bitmap and the queue are shared fields
 * that onDestroy releases. A JSON reply with "success" true posts an EventFilePath on RxBus, sets
 * result code 2002 and closes the screen.
 */
package com.dordatia.operator.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.dordatia.operator.Event.EventFilePath;
import com.dordatia.operator.R;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.httpclient.CloudHost;
import com.dordatia.operator.httpvolley.FormImage;
import com.dordatia.operator.httpvolley.PostUploadRequest;
import com.dordatia.operator.httpvolley.ResponseListener;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityImgUpload extends BaseActivity {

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

    /**
     * Created once in onCreate and stopped and set to null in onDestroy, so a request is only
     * queued while the activity is alive.
     */
    protected RequestQueue mDownloadQueue = null;

    private String mFilePath;
    private String mSiteId;
    /**
     * Holds the preview bitmap, which is also the image that gets uploaded. It is recycled
     * whenever it is replaced and in onDestroy.
     */
    private Bitmap newBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_upload);
        ButterKnife.bind(this);
        mFilePath = getIntent().getStringExtra("filePath");
        mSiteId = getIntent().getStringExtra("siteId");
        // Both extras are required. A missing or empty value closes the screen, and the return
        // stops initViews from touching views with no file to load.
        if(TextUtils.isEmpty(mFilePath) || TextUtils.isEmpty(mSiteId)){
            this.finish();
            return;
        }
        if (mDownloadQueue == null) {
            mDownloadQueue = Volley.newRequestQueue(this);
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Frees the bitmap memory and stops the queue before super.onDestroy, so no request
        // callback is delivered after teardown.
        if (newBitmap != null && !newBitmap.isRecycled()) {
            newBitmap.recycle();
            newBitmap = null;
        }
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
        mToolbar.setOnPositionClickListener(new MyToolBar.OnPositionClickListener() {
            @Override
            public void onPositionClick(View v, int position) {
                // Position 0 closes the screen without uploading, 2 starts the upload, and any
                // other position is ignored.
                if (0==position) {
                    finish();
                }else if(2==position){
                    sendImage();
                }
            }
        });
        setImage();
    }

    private void setImage() {
        // Recycles any earlier bitmap before loading the new one, so a repeated call does not keep
        // two images in memory.
        if (newBitmap != null && !newBitmap.isRecycled()) {
            newBitmap.recycle();
            newBitmap = null;
        }
        newBitmap = CommonUtil.getSmallBitmap(mFilePath);
        mIvPhoto.setImageBitmap(newBitmap);
    }
    private void sendImage() {
        String description = mEtDescription.getText().toString().trim();
        // Because of trim, a description of only spaces counts as empty and blocks the upload.
        if(TextUtils.isEmpty(description)){
            showMsg(getString(R.string.common_input_error));
            return;
        }
        // The wait indicator stays up until either callback below hides it.
        showWaitInfo(true);
        String url = CloudHost.url("https://monitor.solar-portal.example:8443"
                + "/site/config/picture");
        // The parts are added in this order: the image as form field "file" named "image.jpg",
        // then the description, then the site id, both as text/plain.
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
        PostUploadRequest request = new PostUploadRequest(ActivityImgUpload.this, url,
                formImages, new ResponseListener<String>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showWaitInfo(false);
                // An error with no message shows the generic upload-failed text. Any message, for
                // example "timeout", shows the network error text instead.
                if (TextUtils.isEmpty(error.getMessage())) {
                    showMsg(getString(R.string.upload_failed));
                } else {
                    showMsg(getString(R.string.error_network));
                }
                error.printStackTrace();
            }
            @Override
            public void onResponse(String response) {
                showWaitInfo(false);
                try {
                    JSONObject result = new JSONObject(response);
                    result.toString();
                    // A body that is not JSON or lacks the "success" key throws JSONException, which
                    // shows the upload-failed message. A false result leaves the screen open with no
                    // message.
                    Boolean success = result.getBoolean("success");
                    if(success) {
                        // Posts the uploaded path on RxBus and returns result code 2002 to the
                        // caller before finishing.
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
        }
        );
        // The queue is null only after onDestroy has run, so a late tap just drops the request.
        if (mDownloadQueue != null) {
            mDownloadQueue.add(request);
        }
    }
}
