/*
 * Keeps the Context from its one-field builder and calls initView from the constructor. initView
 * has no statements, so nothing is inflated or shown.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;

public class SelectLangDialog {

    public static class SelectLangDialogBuilder{
        private Context context;

        public SelectLangDialogBuilder(Context context){
            this.context = context;
        }
    }

    private Context context;
    private Dialog dialog;

    public SelectLangDialog(SelectLangDialogBuilder builder){
        this.context = builder.context;
        initView();
    }

    private void initView(){

    }
}
