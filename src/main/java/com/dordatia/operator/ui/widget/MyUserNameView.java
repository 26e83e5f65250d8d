/*
 * Username input row that inflates its layout, binds an icon label, a text field and the
 * surrounding row, and exposes the icon and the field through getters.
 */
package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.R;

public class MyUserNameView extends FrameLayout {
    @BindView(R.id.tv_icon)
    MyTextView mTvIcon;
    @BindView(R.id.tv_text)
    EditText mTvText;
    @BindView(R.id.ll_username)
    LinearLayout mLlUsername;

    /**
     * Gives callers the bound view itself, so changes they make show on screen.
     */
    public MyTextView getTvIcon() {
        return mTvIcon;
    }

    public EditText getTvText() {
        return mTvText;
    }

    public MyUserNameView(@NonNull Context context) {
        this(context, null);
    }

    public MyUserNameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyUserNameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.view_user_name, this, true);
        ButterKnife.bind(view);
        // Mirrors the text field's focus onto the row's selected state: gaining focus selects the
        // row and losing it clears the selection. This must run after binding, because it uses
        // mTvText and mLlUsername.
        mTvText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mLlUsername.setSelected(true);
            } else {
                mLlUsername.setSelected(false);
            }
        });
    }

}
