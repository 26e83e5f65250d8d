/*
 * Binds the item_sacn_modbus_dev_result layout, which is a single AppCompatTextView with no
 * children to look up. inflate creates it detached, optionally adds it to a parent, and hands it
 * to bind. bind only checks for null and casts, so modbusDevTv and getRoot return the same view.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dordatia.operator.R;

public final class ItemSacnModbusDevResultBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView modbusDevTv;

    private ItemSacnModbusDevResultBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView modbusDevTv) {
        this.rootView = rootView;
        this.modbusDevTv = modbusDevTv;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSacnModbusDevResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSacnModbusDevResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is the text view itself, and it is what bind receives even when addView
        // attaches it.
        View root = inflater.inflate(R.layout.item_sacn_modbus_dev_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSacnModbusDevResultBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would yield a binding
        // whose NonNull fields are null. The message is only the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The whole layout is this one view, so a root of any other type throws ClassCastException
        // here.
        AppCompatTextView modbusDevTv = (AppCompatTextView) rootView;
        return new ItemSacnModbusDevResultBinding((AppCompatTextView) rootView, modbusDevTv);
    }
}
