/*
 * Inflates the Modbus TCP client item layout and hands back typed references to its root
 * ConstraintLayout, two text views and a guideline. Both inflate overloads end in bind, which
 * checks each required ID in turn and either builds the binding or throws an error naming the
 * first ID it could not find. Callers may also call bind directly on a view they inflated
 * elsewhere. Each call returns a new binding over the given view tree.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;

/**
 * This class provides access to the variable views listed in the {@code item_modbus_tcp_client.xml}
 * layout file.
 *
 * @noinspection unused
 */
public final class ItemModbusTcpClientBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the layout's top-level view typed as
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ip;

  @NonNull
  public final Guideline line;

  @NonNull
  public final AppCompatTextView port;

  /**
   * Private, so every instance comes from bind, which has already checked that no view is null.
   */
  private ItemModbusTcpClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ip, @NonNull Guideline line, @NonNull AppCompatTextView port) {
    this.rootView = rootView;
    this.ip = ip;
    this.line = line;
    this.port = port;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModbusTcpClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModbusTcpClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, and false
    // leaves attaching to the next step so it happens only on request.
    View root = inflater.inflate(R.layout.item_modbus_tcp_client, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModbusTcpClientBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this block to the error path, so the first missing view, in the
    // order ip, line, port, is the one reported.
    missingId: {
      id = R.id.ip;
      AppCompatTextView ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.port;
      AppCompatTextView port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ItemModbusTcpClientBinding((ConstraintLayout) rootView, ip, line, port);
    }
    // Converts the numeric ID to its resource name, for example package:id/port, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
