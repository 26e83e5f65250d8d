/*
 * Connects a MyLoginButton's progress-bar and title fields to the child views of a given source
 * view, and later clears them again. The constructor must run after the button's layout exists,
 * and unbind may run only once.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class MyLoginButton_ViewBinding implements Unbinder {
  private MyLoginButton target;

  @UiThread
  public MyLoginButton_ViewBinding(MyLoginButton target) {
    this(target, target);
  }

  @UiThread
  public MyLoginButton_ViewBinding(MyLoginButton target, View source) {
    this.target = target;

    // Looks up the view by id and casts it; the quoted field name labels the error raised when the
    // view is missing or of another type.
    target.mViewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mViewProgress'", CircularProgressBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoginButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewProgress = null;
    target.mTvTitle = null;
  }
}
