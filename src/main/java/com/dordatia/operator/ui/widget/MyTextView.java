package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dordatia.operator.common.FontUtil;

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
}
