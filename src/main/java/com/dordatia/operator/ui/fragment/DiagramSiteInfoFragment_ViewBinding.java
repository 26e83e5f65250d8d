/*
 * Looks up the fragment's single ListView by id inside the given root view and clears it on
 * unbind.
 */
package com.dordatia.operator.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordatia.operator.R;

public class DiagramSiteInfoFragment_ViewBinding implements Unbinder {
  private DiagramSiteInfoFragment target;

  @UiThread
  public DiagramSiteInfoFragment_ViewBinding(DiagramSiteInfoFragment target, View source) {
    this.target = target;

    target.mDiagramListView = Utils.findRequiredViewAsType(source, R.id.diagram_list_view, "field 'mDiagramListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagramSiteInfoFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiagramListView = null;
  }
}
