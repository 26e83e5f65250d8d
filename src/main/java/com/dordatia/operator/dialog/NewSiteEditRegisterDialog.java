/*
 * Shows the same value-editing layout as the register editor, filled from a NewRegisterBean whose
 * ranges are a list of maps. Constructing the dialog inflates, wires and shows it. Confirm
 * dismisses and passes the typed text unchanged to OnClick.onSure, and cancel only dismisses.
 * getRange prints each map's raw minValue and maxValue entries with no offset scaling.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatia.g3.bean.NewRegisterBean;
import com.dordatia.operator.R;
import com.dordatia.operator.common.CommonUtil;

import java.util.Map;

public class NewSiteEditRegisterDialog {
    private Context context;
    private NewRegisterBean bean;
    private Dialog dialog;
    private OnClick onClick;
    public NewSiteEditRegisterDialog(NewSiteEditRegisterDialogBuilder builder){
        this.context = builder.context;
        this.bean = builder.bean;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_edit_register, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        TextView registerNameTV = view.findViewById(R.id.registerNameTV);
        EditText contentET = view.findViewById(R.id.contentET);
        TextView rangeTV = view.findViewById(R.id.rangeTV);
        TextView unitTV = view.findViewById(R.id.unitTV);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        TextView sureTV = view.findViewById(R.id.sureTV);

        registerNameTV.setText(CommonUtil.languageIsChinese() ? bean.getCnName():bean.getName());
        if (TextUtils.isEmpty(bean.getUnits()) || "N/A".equals(bean.getUnits().trim())) {
            contentET.setHint(bean.getValue());
        }else{
            // Value and units are joined with no space, so "12" and "V" give "12V".
            contentET.setHint(bean.getValue()+""+bean.getUnits());
        }
        // Shows the raw text from getRange, unscaled and unrounded.
        rangeTV.setText(getRange());
        unitTV.setText(bean.getUnits());

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClick.onSure(contentET.getText().toString());
            }
        });

        dialog.show();
    }

    /**
     * For each map, builds "min~max" from the entries keyed "minValue" and "maxValue" and ignores
     * other keys. Each non-empty piece is prefixed by two spaces. Both values are cast to Double,
     * so a value of another type throws ClassCastException.
     */
    private String getRange(){
        String str = "";
        if(bean.getValueRange()!=null){
            for(Map<String,Object> map:bean.getValueRange()){
                String sStr = "";
                // Entries arrive in the map's own iteration order, so maxValue may be read before
                // minValue.
                for(Map.Entry<String,Object> entry:map.entrySet()){
                    if(entry.getKey().equals("minValue")){
                        double minValue = (Double)entry.getValue();
                        // the minimum always goes in front, even if the maximum was read first
                        if(TextUtils.isEmpty(sStr)){
                            sStr = sStr+minValue;
                        }else{
                            // If maxValue 50.0 came first, sStr is "~50.0", and minValue 0.0 is
                            // placed in front to give "0.0~50.0".
                            sStr = minValue+sStr;
                        }
                    }else if(entry.getKey().equals("maxValue")){
                        // A map with only maxValue yields "~50.0". A map with only minValue yields
                        // "0.0".
                        sStr = sStr+"~"+((Double)entry.getValue()).doubleValue();
                    }
                }
                // A map with neither key adds nothing.
                if(!TextUtils.isEmpty(sStr)){
                    str+="  "+sStr;
                }
            }
        }
        return str;
    }

    public static class NewSiteEditRegisterDialogBuilder{
        private Context context;
        private NewRegisterBean bean;
        private OnClick onClick;
        public NewSiteEditRegisterDialogBuilder(Context context, NewRegisterBean bean,OnClick onClick){
            this.context = context;
            this.bean = bean;
            this.onClick = onClick;
        }
    }

    public interface OnClick{
        void onSure(String value);
    }
}
