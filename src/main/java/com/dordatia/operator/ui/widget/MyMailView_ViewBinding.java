/*
 * Assigns a MyMailView's top-row and content fields from the child views of a source view, and
 * releases them on unbind.
 */
package com.dordatia.operator.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class MyMailView_ViewBinding implements Unbinder {
  private MyMailView target;

  @UiThread
  public MyMailView_ViewBinding(MyMailView target) {
    this(target, target);
  }

  @UiThread
  public MyMailView_ViewBinding(MyMailView target, View source) {
    // Stored so unbind knows which view to clear; a null value afterwards marks the binding as
    // spent.
    this.target = target;

    target.mMailViewTop = Utils.findRequiredViewAsType(source, R.id.mail_view_top, "field 'mMailViewTop'", LinearLayout.class);
    target.mMailTvContent = Utils.findRequiredViewAsType(source, R.id.mail_tv_content, "field 'mMailTvContent'", MyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMailView target = this.target;
    // A second unbind fails here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMailViewTop = null;
    target.mMailTvContent = null;
  }
}
