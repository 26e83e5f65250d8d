package com.dordatia.operator.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dordatia.operator.R;

/**
 * An IPv4 address entered in four fields (custom_my_edittext). Typing three digits or a dot moves
 * to the next field, and backspace in an empty field goes back to the previous one.
 */
public class IPEditText extends LinearLayout {

    private final EditText[] mFields = new EditText[4];
    /** True while setIp fills the fields, so filling moves no focus. */
    private boolean mFilling;

    public IPEditText(Context context) {
        this(context, null);
    }

    public IPEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_my_edittext, this, true);
        mFields[0] = findViewById(R.id.ip_first);
        mFields[1] = findViewById(R.id.ip_second);
        mFields[2] = findViewById(R.id.ip_third);
        mFields[3] = findViewById(R.id.ip_fourth);
        for (int i = 0; i < mFields.length; i++) {
            setUpField(i);
        }
    }

    private void setUpField(final int index) {
        final EditText field = mFields[index];
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789."));
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFilling) {
                    return;
                }
                String text = s.toString();
                int dot = text.indexOf('.');
                if (dot >= 0) {
                    // A dot ends this part: it is dropped and the cursor moves on.
                    s.replace(0, s.length(), text.substring(0, dot) + text.substring(dot + 1).replace(".", ""));
                    focusField(index + 1);
                } else if (text.length() >= 3) {
                    if (text.length() > 3) {
                        s.delete(3, s.length());
                    }
                    focusField(index + 1);
                }
            }
        });
        field.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && field.getText().length() == 0 && index > 0) {
                focusField(index - 1);
                return true;
            }
            return false;
        });
    }

    private void focusField(int index) {
        if (index >= 0 && index < mFields.length) {
            EditText next = mFields[index];
            next.requestFocus();
            next.setSelection(next.getText().length());
        }
    }

    /**
     * Fills the four fields from "a.b.c.d"; parts beyond the fourth are ignored and missing ones
     * are left empty. Null or empty clears the fields.
     */
    public void setIp(String ip) {
        String[] parts = TextUtils.isEmpty(ip) ? new String[0] : ip.trim().split("\\.", -1);
        mFilling = true;
        for (int i = 0; i < mFields.length; i++) {
            mFields[i].setText(i < parts.length ? parts[i] : "");
        }
        mFilling = false;
    }

    /**
     * The address as "a.b.c.d", or null, with a short message, when a field is empty or above 255.
     * Leading zeros are dropped ("010" gives 10).
     */
    public String getText(Context context) {
        StringBuilder ip = new StringBuilder();
        for (int i = 0; i < mFields.length; i++) {
            String part = mFields[i].getText().toString().trim();
            int value;
            try {
                value = Integer.parseInt(part);
            } catch (NumberFormatException e) {
                value = -1;
            }
            if (value < 0 || value > 255) {
                Toast.makeText(context, "Please enter a valid IP address", Toast.LENGTH_SHORT).show();
                return null;
            }
            if (i > 0) {
                ip.append('.');
            }
            ip.append(value);
        }
        return ip.toString();
    }
}
