/*
 * Builds a centered popup from the view_popup_window layout, 80% of the screen wide and as tall as
 * its content, holding a title, an edit text and two buttons. The constructor wires the
 * popup_cancel view to report position 0 and the popup_confirm view to report position 1. Each
 * click reads whichever listener is set at that moment, so the listener may be set before or after
 * construction. The two-argument constructor hides the edit text and places a caller-supplied view
 * in the container instead. show() anchors the popup to the activity's decor view, and hide()
 * dismisses it.
 */
package com.dordatia.operator.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dordatia.operator.R;
import com.dordatia.operator.common.DimenUtil;
import com.dordatia.operator.listener.OnMyPositionClickListener;

public class PopupWindowHelper {
    /**
     * Read on every button click; while it is null, clicks do nothing.
     */
    OnMyPositionClickListener onMyPositionClickListener = null;
    private PopupWindow popupWindow;
    private MyTextView mTvTitle;
    private RelativeLayout mRlContainer;
    private EditText mEditText;
    private MyTextView mTvCancel;
    private MyTextView mTvConfirm;
    Activity activity;

    public PopupWindowHelper(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_popup_window, null);
        // Width is 80% of the first value from DimenUtil.getScreenSize, truncated; for example
        // 1080 becomes (int) 864.0 = 864.
        popupWindow = new PopupWindow(view, (int) (DimenUtil.getScreenSize(activity)[0] * .8), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the embedded EditText can take keyboard input.
        popupWindow.setFocusable(true);
        // A transparent drawable, so only the inflated layout's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.my_popup_anim_style);

        mTvTitle = view.findViewById(R.id.popup_title);
        mRlContainer = view.findViewById(R.id.rl_container);
        mEditText = view.findViewById(R.id.popup_edit_text);
        mTvCancel = view.findViewById(R.id.popup_cancel);
        mTvConfirm = view.findViewById(R.id.popup_confirm);
        mTvCancel.setOnClickListener(v -> {
            if (onMyPositionClickListener != null) {
                onMyPositionClickListener.onMyPositionClick(0);
            }
        });
        mTvConfirm.setOnClickListener(v -> {
            if (onMyPositionClickListener != null) {
                onMyPositionClickListener.onMyPositionClick(1);
            }
        });
    }

    public void show() {
        // Centered over the whole activity window with no offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    public void hide() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    public void setTvTitle(String str) {
        mTvTitle.setText(str);
    }

    public void setOnMyPositionClickListener(OnMyPositionClickListener onMyPositionClickListener) {
        this.onMyPositionClickListener = onMyPositionClickListener;
    }

    public void setContent(String content) {
        mEditText.setText(content);
    }

    /**
     * In the custom-view mode the edit text is hidden, so this returns only what setContent last
     * put there, or an empty string.
     */
    public String getContent() {
        return mEditText.getText().toString();
    }

    /**
     * The base constructor runs first, so the edit text and container already exist. addView must
     * come before getLayoutParams, because adding a view without params to a RelativeLayout gives
     * it default params; reading them earlier could return null. The width is then forced to
     * MATCH_PARENT so the view fills the container.
     */
    public PopupWindowHelper(Activity activity, View view) {
        this(activity);
        mEditText.setVisibility(View.GONE);
        mRlContainer.addView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }
}
