// Stand-in for com.j1adong.library's TextUtil: puts the cursor of an EditText after its text.
package com.j1adong.library.utils;

import android.widget.EditText;

public class TextUtil {

    public static void selectionToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
