package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordatia.operator.common.FontUtil;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.j1adong.library.utils.ReboundUtil;

/**
 * The app's text view. It draws with the Font Awesome family, so a text such as
 * getString(R.string.fa_warning) shows as an icon, while letters and digits the icon font lacks
 * fall back to the system font.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            FontUtil.setFontFamilyFontawesome(this);
        }
    }

    private Spring mTouchSpring;

    /**
     * With touch spring on, the view springs down to 90% of its size while pressed and back when
     * released; clicks are handled as before.
     */
    public void setTouchSprint(boolean touchSprint) {
        if (!touchSprint) {
            setOnTouchListener(null);
            setScaleX(1f);
            setScaleY(1f);
            return;
        }
        if (mTouchSpring == null) {
            mTouchSpring = ReboundUtil.getSpring();
            mTouchSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40, 7));
            mTouchSpring.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    float scale = 1f - (float) spring.getCurrentValue() * 0.1f;
                    setScaleX(scale);
                    setScaleY(scale);
                }
            });
        }
        setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mTouchSpring.setEndValue(1);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mTouchSpring.setEndValue(0);
            }
            return false;
        });
    }
}
