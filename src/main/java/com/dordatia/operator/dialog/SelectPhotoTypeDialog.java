/*
 * Shows a full-screen dialog with three choices: take a picture, pick from the album, or cancel.
 * The picture and album choices are reported through the OnClick callback. The constructor copies
 * the builder's context and callback and runs initView, which inflates the layout, wires the three
 * buttons and shows the dialog, so creating an instance is enough to display it. Each button
 * dismisses the dialog before any callback runs.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatia.operator.R;

public class SelectPhotoTypeDialog {

    private Context context;
    private Dialog dialog;
    /**
     * Called with no null check when picture or album is tapped, so the builder must be given a
     * non-null callback.
     */
    private OnClick onClick;

    public SelectPhotoTypeDialog(SelectPhotoTypeDialogBuilder builder) {
        this.context = builder.context;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_photo_type, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        // dialog视图对象
        TextView pictureTV = view.findViewById(R.id.pictureTV);
        TextView albumTV = view.findViewById(R.id.albumTV);
        TextView cancelTV = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.cancelTV);
        pictureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when the caller reacts to
                // the choice, for example by opening the camera.
                dialog.dismiss();
                onClick.onPicture();
            }
        });
        albumTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClick.onAlbum();
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; neither callback method is invoked.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Holds the two values the constructor copies; there are no setters, so both must be passed
     * here.
     */
    public static class SelectPhotoTypeDialogBuilder {
        private Context context;
        private OnClick onClick;

        public SelectPhotoTypeDialogBuilder(Context context, OnClick onClick) {
            this.context = context;
            this.onClick = onClick;
        }
    }

    public interface OnClick {
        void onPicture();

        void onAlbum();
    }

}
