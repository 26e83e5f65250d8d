/*
 * Assigns a MyUserNameView's icon label, text field and row layout from a source view, and sets
 * them to null on unbind.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class MyUserNameView_ViewBinding implements Unbinder {
  private MyUserNameView target;

  @UiThread
  public MyUserNameView_ViewBinding(MyUserNameView target) {
    this(target, target);
  }

  @UiThread
  public MyUserNameView_ViewBinding(MyUserNameView target, View source) {
    // Kept so unbind can clear the same instance; the null check on this field is what stops a
    // repeated unbind.
    this.target = target;

    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'mTvIcon'", MyTextView.class);
    // The text field is looked up as an EditText; a view of another class under this id raises an
    // error here.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", EditText.class);
    target.mLlUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'mLlUsername'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserNameView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIcon = null;
    target.mTvText = null;
    target.mLlUsername = null;
  }
}
