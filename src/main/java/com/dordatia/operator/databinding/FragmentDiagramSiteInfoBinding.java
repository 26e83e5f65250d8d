/*
 * Wraps the diagram site-info layout, a RelativeLayout root with a single ListView, in a typed
 * holder. inflate builds the tree and passes it to bind, which finds the ListView by id and either
 * returns the binding or throws a NullPointerException naming the missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

public final class FragmentDiagramSiteInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView diagramListView;

  private FragmentDiagramSiteInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView diagramListView) {
    this.rootView = rootView;
    this.diagramListView = diagramListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagramSiteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagramSiteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred: the inflater uses parent only for layout parameters, and addView
    // below runs only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_diagram_site_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagramSiteInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.diagram_list_view;
      ListView diagramListView = ViewBindings.findChildViewById(rootView, id);
      if (diagramListView == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other type throws
      // ClassCastException after the list lookup succeeded.
      return new FragmentDiagramSiteInfoBinding((RelativeLayout) rootView, diagramListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
