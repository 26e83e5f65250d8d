/*
 * Declares the data-binding type for the activity_dg_modbus_tcp layout: sixteen typed view fields
 * plus static factories. Each inflate overload reaches ViewDataBinding.inflateInternal with the
 * layout ID and a binding component, which defaults to DataBindingUtil.getDefaultComponent. Each
 * bind overload goes through ViewDataBinding.bind. The data-binding library then creates the
 * concrete subclass mapped to this layout, and that subclass fills the fields through the
 * protected constructor.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.R;
import com.dordatia.operator.smart_link.ui.TitleBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityDgModbusTcpBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView cListCv;

  @NonNull
  public final RecyclerView clientRv;

  @NonNull
  public final MaterialCardView ipPortCv;

  @NonNull
  public final AppCompatTextView ipPortTv;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final MaterialButton startOrStopBtn;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final AppCompatTextView tipsTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks;
   * the implementation passes 0.
   */
  protected ActivityDgModbusTcpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, MaterialCardView cListCv, RecyclerView clientRv, MaterialCardView ipPortCv,
      AppCompatTextView ipPortTv, AppCompatImageView iv1, View line, View line2, ProgressBar pb1,
      MaterialButton startOrStopBtn, AppCompatTextView statusTv, AppCompatTextView tipsTv,
      TitleBar titleBar, AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cListCv = cListCv;
    this.clientRv = clientRv;
    this.ipPortCv = ipPortCv;
    this.ipPortTv = ipPortTv;
    this.iv1 = iv1;
    this.line = line;
    this.line2 = line2;
    this.pb1 = pb1;
    this.startOrStopBtn = startOrStopBtn;
    this.statusTv = statusTv;
    this.tipsTv = tipsTv;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @NonNull
  public static ActivityDgModbusTcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever component is registered as the default on DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDgModbusTcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout ID selects the binding class the library creates; the explicit type argument lets
    // the result be returned without a cast.
    return ViewDataBinding.<ActivityDgModbusTcpBinding>inflateInternal(inflater, R.layout.activity_dg_modbus_tcp, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityDgModbusTcpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDgModbusTcpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, fixed to a null parent and attachToParent false.
    return ViewDataBinding.<ActivityDgModbusTcpBinding>inflateInternal(inflater, R.layout.activity_dg_modbus_tcp, null, false, component);
  }

  @NonNull
  public static ActivityDgModbusTcpBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_dg_modbus_tcp layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDgModbusTcpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping activity_dg_modbus_tcp to a subclass of this type; a
    // view from another layout fails here or inside bind.
    return (ActivityDgModbusTcpBinding)bind(component, view, R.layout.activity_dg_modbus_tcp);
  }
}
