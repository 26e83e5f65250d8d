/*
 * Binds a LinearLayout screen to typed fields for its toolbar, its status view, a ListView and a
 * set of MyTextView labels, so screen code can reach each one directly. The inflate overloads
 * create the view tree and pass its root to bind. bind looks up all eleven children by id in field
 * order and builds the binding only when every one is present. A missing child stops the lookup
 * and raises an exception naming that id; otherwise the result holds final references and no other
 * state.
 */
package com.dordatia.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordatia.operator.R;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;

public final class FragmentB4eActivatedInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The ListView is only located here; no adapter or rows are set up in this class.
     */
    @NonNull
    public final ListView inverterListView;

    @NonNull
    public final MyTextView modbusRangeTv;

    @NonNull
    public final MyTextView mqttLastUploadTimeTv;

    @NonNull
    public final MyTextView mqttStatusTv;

    /**
     * shadowView is a plain View, so any widget carrying shadow_view satisfies the lookup.
     */
    @NonNull
    public final View shadowView;

    @NonNull
    public final MyTextView siteNameTv;

    @NonNull
    public final MyTextView sunsLastUploadTimeTv;

    @NonNull
    public final MyTextView sunsStatusTv;

    @NonNull
    public final MyTextView sunsUrlTv;

    @NonNull
    public final MyToolBar toolbar;

    @NonNull
    public final StatusViewKitkat viewStatus;

    /**
     * Argument order must match the order bind passes. Several MyTextView parameters sit side by
     * side, so a swap would compile and bind the wrong label to a field.
     */
    private FragmentB4eActivatedInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ListView inverterListView, @NonNull MyTextView modbusRangeTv,
            @NonNull MyTextView mqttLastUploadTimeTv, @NonNull MyTextView mqttStatusTv,
            @NonNull View shadowView, @NonNull MyTextView siteNameTv,
            @NonNull MyTextView sunsLastUploadTimeTv, @NonNull MyTextView sunsStatusTv,
            @NonNull MyTextView sunsUrlTv, @NonNull MyToolBar toolbar,
            @NonNull StatusViewKitkat viewStatus) {
        this.rootView = rootView;
        this.inverterListView = inverterListView;
        this.modbusRangeTv = modbusRangeTv;
        this.mqttLastUploadTimeTv = mqttLastUploadTimeTv;
        this.mqttStatusTv = mqttStatusTv;
        this.shadowView = shadowView;
        this.siteNameTv = siteNameTv;
        this.sunsLastUploadTimeTv = sunsLastUploadTimeTv;
        this.sunsStatusTv = sunsStatusTv;
        this.sunsUrlTv = sunsUrlTv;
        this.toolbar = toolbar;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentB4eActivatedInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so nothing is attached and the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentB4eActivatedInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Passing false makes the call return the layout
        // root itself, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.fragment_b4e_activated_info, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentB4eActivatedInfoBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it holds the id of the view that
        // was not found.
        int id;
        // Lookups stop at the first miss. If both mqtt_status_tv and toolbar are absent, only
        // mqtt_status_tv, the earlier of the two, is reported.
        missingId: {
            id = R.id.inverter_list_view;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and returns null for an absent id.
            ListView inverterListView = ViewBindings.findChildViewById(rootView, id);
            if (inverterListView == null) {
                break missingId;
            }

            id = R.id.modbus_range_tv;
            MyTextView modbusRangeTv = ViewBindings.findChildViewById(rootView, id);
            if (modbusRangeTv == null) {
                break missingId;
            }

            id = R.id.mqtt_last_upload_time_tv;
            MyTextView mqttLastUploadTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (mqttLastUploadTimeTv == null) {
                break missingId;
            }

            id = R.id.mqtt_status_tv;
            MyTextView mqttStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (mqttStatusTv == null) {
                break missingId;
            }

            id = R.id.shadow_view;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.site_name_tv;
            MyTextView siteNameTv = ViewBindings.findChildViewById(rootView, id);
            if (siteNameTv == null) {
                break missingId;
            }

            id = R.id.suns_last_upload_time_tv;
            MyTextView sunsLastUploadTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (sunsLastUploadTimeTv == null) {
                break missingId;
            }

            id = R.id.suns_status_tv;
            MyTextView sunsStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (sunsStatusTv == null) {
                break missingId;
            }

            id = R.id.suns_url_tv;
            MyTextView sunsUrlTv = ViewBindings.findChildViewById(rootView, id);
            if (sunsUrlTv == null) {
                break missingId;
            }

            id = com.zeninfor.operator.YaskawaPro.R.id.toolbar;
            // The result is cast to MyToolBar, so a view of another class under this id throws
            // ClassCastException instead of reaching the null check.
            MyToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_status;
            StatusViewKitkat viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentB4eActivatedInfoBinding((LinearLayout) rootView, inverterListView,
                    modbusRangeTv, mqttLastUploadTimeTv, mqttStatusTv, shadowView, siteNameTv,
                    sunsLastUploadTimeTv, sunsStatusTv, sunsUrlTv, toolbar, viewStatus);
        }
        // getResourceName renders the failed numeric id as its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
