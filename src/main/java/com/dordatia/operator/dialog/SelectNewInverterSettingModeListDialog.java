/*
 * Keeps the Context from its one-field builder and calls initView from the constructor. initView
 * has no statements, so no layout is inflated and the dialog field is never assigned or shown.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;

public class SelectNewInverterSettingModeListDialog {

    public static class SelectNewInverterSettingModeListDialogBuilder{
        private Context context;

        public SelectNewInverterSettingModeListDialogBuilder(Context context){
            this.context = context;
        }
    }

    private Context context;
    private Dialog dialog;

    public SelectNewInverterSettingModeListDialog(SelectNewInverterSettingModeListDialogBuilder builder){
        this.context = builder.context;
        initView();
    }

    private void initView(){

    }
}
