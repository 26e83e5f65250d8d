/*
 * Wraps the inflated item layout in an object that holds its root LinearLayout and three required
 * MyTextView children, so callers read typed fields instead of searching the tree. Both inflate
 * overloads end in bind, which looks up each child by id once. If a child is absent, bind throws
 * with that child's id. Otherwise the binding is a fixed set of final references with no other
 * state.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;

public final class FragmentActivatedInverterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyTextView currentTv;

    @NonNull
    public final MyTextView modbusIdTv;

    @NonNull
    public final MyTextView voltageTv;

    private FragmentActivatedInverterItemBinding(@NonNull LinearLayout rootView,
            @NonNull MyTextView currentTv, @NonNull MyTextView modbusIdTv,
            @NonNull MyTextView voltageTv) {
        this.rootView = rootView;
        this.currentTv = currentTv;
        this.modbusIdTv = modbusIdTv;
        this.voltageTv = voltageTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivatedInverterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and the false flag
        // is required because there is nothing to attach to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivatedInverterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root. Passing
        // false makes the call return the layout root itself, which bind needs, rather than the
        // parent.
        View root = inflater.inflate(R.layout.fragment_activated_inverter_item, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivatedInverterItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a break it still holds the id of the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.current_tv;
            MyTextView currentTv = ViewBindings.findChildViewById(rootView, id);
            if (currentTv == null) {
                break missingId;
            }

            id = R.id.modbus_id_tv;
            MyTextView modbusIdTv = ViewBindings.findChildViewById(rootView, id);
            if (modbusIdTv == null) {
                break missingId;
            }

            id = R.id.voltage_tv;
            MyTextView voltageTv = ViewBindings.findChildViewById(rootView, id);
            if (voltageTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; a root of any other type
            // throws ClassCastException here.
            return new FragmentActivatedInverterItemBinding((LinearLayout) rootView, currentTv,
                    modbusIdTv, voltageTv);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // reads as a resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
