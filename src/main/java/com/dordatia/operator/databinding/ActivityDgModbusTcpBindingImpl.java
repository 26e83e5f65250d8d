/*
 * Implements the binding for activity_dg_modbus_tcp. mapBindings walks the inflated tree once and
 * fills an array in which slot 0 is the root view and slots 1 to 16 hold the views whose IDs
 * appear in sViewsWithIds. The private constructor casts each slot into its superclass field,
 * clears the tag on slot 0 and stores this binding as the root's tag. No variables or observable
 * fields exist here, so the dirty flag only records that one pass is pending until executeBindings
 * clears it.
 */
package com.dordatia.operator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zeninfor.operator.YaskawaPro.R;

public class ActivityDgModbusTcpBindingImpl extends ActivityDgModbusTcpBinding {

    /**
     * Null because the layout includes no other layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slots in the bindings array; the highest slot, 16, plus
        // slot 0 for the root gives the size 17 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.iv1, 2);
        sViewsWithIds.put(R.id.pb1, 3);
        // The keys come from more than one R class; a view is captured only if the ID on the
        // inflated view equals the key stored here.
        sViewsWithIds.put(com.dordatia.operator.R.id.barrier, 4);
        sViewsWithIds.put(R.id.statusTv, 5);
        sViewsWithIds.put(R.id.tipsTv, 6);
        sViewsWithIds.put(R.id.ipPortCv, 7);
        sViewsWithIds.put(R.id.ipPortTv, 8);
        sViewsWithIds.put(R.id.cListCv, 9);
        sViewsWithIds.put(com.dordatia.common.R.id.tv1, 10);
        sViewsWithIds.put(com.dordatia.operator.R.id.line2, 11);
        sViewsWithIds.put(R.id.tv2, 12);
        sViewsWithIds.put(com.dordatia.operator.R.id.line, 13);
        sViewsWithIds.put(com.dordatia.operator.R.id.tv3, 14);
        sViewsWithIds.put(R.id.clientRv, 15);
        sViewsWithIds.put(R.id.startOrStopBtn, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDgModbusTcpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before the private constructor because every field is read from the
        // array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityDgModbusTcpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match sViewsWithIds; for example barrier is registered at 4 and
        // read from bindings[4], and titleBar at 1 and read from bindings[1].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.ProgressBar) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.dordatia.operator.smart_link.ui.TitleBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the slot-0 view before setRootTag below writes this binding as the
        // root's tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the library can later return it for that view.
        setRootTag(root);
        // Replaces the all-ones initial dirty value with a single pending flag and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used and means a full rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pending-bindings pass, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, whatever variableId is given, and the method still reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view values are written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
