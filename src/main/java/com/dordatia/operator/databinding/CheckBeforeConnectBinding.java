/*
 * Maps the check_before_connect layout onto final fields of a binding rooted in a
 * ConstraintLayout: a TitleBar, Bluetooth and location image, text and container views, three
 * dividers and a text field. Every instance is built by bind, since the constructor is private and
 * called only there. bind resolves the eleven ids in order and either returns the complete holder
 * or throws, naming the first missing id.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;

public final class CheckBeforeConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bluetoothStatusTv;

  @NonNull
  public final View bluetoothView;

  @NonNull
  public final AppCompatImageView icBluetoothIv;

  @NonNull
  public final AppCompatImageView icLocationIv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final AppCompatTextView locationStatusTv;

  @NonNull
  public final View locationView;

  /**
   * Here toolbar is a TitleBar, while the toolbar field in BlequcikcheckFragmentBinding is a
   * MyToolBar; sharing an id name does not mean sharing a type.
   */
  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * Fields are final and assigned once here, so the views a holder exposes cannot be swapped after
   * bind returns.
   */
  private CheckBeforeConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bluetoothStatusTv, @NonNull View bluetoothView,
      @NonNull AppCompatImageView icBluetoothIv, @NonNull AppCompatImageView icLocationIv,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull AppCompatTextView locationStatusTv, @NonNull View locationView,
      @NonNull TitleBar toolbar, @NonNull AppCompatTextView tv1) {
    this.rootView = rootView;
    this.bluetoothStatusTv = bluetoothStatusTv;
    this.bluetoothView = bluetoothView;
    this.icBluetoothIv = icBluetoothIv;
    this.icLocationIv = icLocationIv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.locationStatusTv = locationStatusTv;
    this.locationView = locationView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBeforeConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root with no parent: no parent layout params are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBeforeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_before_connect, parent, false);
    // addView runs only after inflating with attachToParent false, so the root is attached once at
    // most; calling with true and a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBeforeConnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup and read only after a break, which is what ties the
      // error message to the first absent view.
      id = R.id.bluetoothStatusTv;
      AppCompatTextView bluetoothStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStatusTv == null) {
        break missingId;
      }

      id = R.id.bluetoothView;
      // bluetoothView and locationView are typed View, so a view of any class with these ids is
      // accepted; only absence makes them fail.
      View bluetoothView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothView == null) {
        break missingId;
      }

      id = R.id.icBluetoothIv;
      AppCompatImageView icBluetoothIv = ViewBindings.findChildViewById(rootView, id);
      if (icBluetoothIv == null) {
        break missingId;
      }

      id = R.id.icLocationIv;
      AppCompatImageView icLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (icLocationIv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.locationStatusTv;
      AppCompatTextView locationStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (locationStatusTv == null) {
        break missingId;
      }

      id = R.id.locationView;
      View locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view with id toolbar that is not a TitleBar throws ClassCastException at this assignment
      // and skips the missing-id report.
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // With all eleven views found, the root is cast to ConstraintLayout without a check; a root
      // of a different class fails with ClassCastException here.
      return new CheckBeforeConnectBinding((ConstraintLayout) rootView, bluetoothStatusTv,
          bluetoothView, icBluetoothIv, icLocationIv, line1, line2, line3, locationStatusTv,
          locationView, toolbar, tv1);
    }
    // Worked case: if the first nine lookups succeed and toolbar is missing, id equals
    // R.id.toolbar, tv1 is never searched, and the message is the fixed prefix followed by a
    // resource name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
