/*
 * Shows a full-screen dialog where the user types a new value for one register taken from a
 * RegisterBean. The current value and unit appear as the hint, and the allowed ranges appear
 * beside the field. The builder carries the context, bean and callback, and constructing the
 * dialog inflates, wires and shows it at once, so there is no separate show call. Cancel only
 * dismisses. Confirm dismisses and hands the typed text to OnClick.onSure as it is, without
 * checking it against the displayed range. getRange scales each range bound by the bean's offset
 * before printing it.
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

import com.dordatia.operator.R;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.util.NumberHandle;

import java.math.BigDecimal;

public class NewEditRegisterDialog {
    private Context context;
    private RegisterBean bean;
    private Dialog dialog;
    private OnClick onClick;
    public NewEditRegisterDialog(NewEditRegisterDialogBuilder builder){
        this.context = builder.context;
        this.bean = builder.bean;
        this.onClick = builder.onClick;
        // initView runs last because it reads bean and onClick, so both fields must already be
        // set.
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
        // An empty unit, or one that is "N/A" after trimming, counts as no unit. For example,
        // value "12" with units "V" gives the hint "12 V", while units " N/A " give just "12".
        if (TextUtils.isEmpty(bean.getUnits()) || "N/A".equals(bean.getUnits().trim())) {
            contentET.setHint(bean.getValue());
        }else{
            contentET.setHint(bean.getValue() + " " + bean.getUnits());
        }
        rangeTV.setText(""+getRange());
        // The unit label shows the units text unchanged, including "N/A".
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
     * Builds one "min~max" entry per range, each prefixed by two spaces. For example, bounds 0 and
     * 100 with offset 0.1 give "  0~10", written with as many decimals as
     * getPrecisionByOtherNumber returns for the offset. A null range list gives "".
     */
    public String getRange(){
        StringBuilder resultStr = new StringBuilder();
        if(bean.getValueRange()!=null) {
            for (RegisterBean.Range range : bean.getValueRange()) {
                String str = "";
                // temp bounds take precedence unless still at their sentinel value
                BigDecimal minValueBig = range.getTempMinValue() != Float.MIN_VALUE ? BigDecimal.valueOf(range.getTempMinValue()) : BigDecimal.valueOf(range.getMinValue());
                // Multiplying as BigDecimal keeps binary rounding out of the product. The result
                // only becomes a double for formatting.
                BigDecimal offsetBig = BigDecimal.valueOf(bean.getOffset().doubleValue());
                BigDecimal maxValueBig = range.getTempMaxValue() != Float.MAX_VALUE ? BigDecimal.valueOf(range.getTempMaxValue()) : BigDecimal.valueOf(range.getMaxValue());
                int precision = new NumberHandle().getPrecisionByOtherNumber(bean.getOffset());
                double minRegisterV = minValueBig.multiply(offsetBig).doubleValue();
                String stringMinValue = String.format("%." + precision + "f", minRegisterV);
                str+=stringMinValue;
                double maxRegisterV = maxValueBig.multiply(offsetBig).doubleValue();
                String stringMaxValue = String.format("%." + precision + "f", maxRegisterV);
                str+= "~" + stringMaxValue;
                if(!TextUtils.isEmpty(str)){
                    resultStr.append("  ").append(str);
                }
            }
        }
        return resultStr.toString();
    }


    /**
     * Holds the three constructor arguments. Passing it to the NewEditRegisterDialog constructor
     * immediately shows the dialog.
     */
    public static class NewEditRegisterDialogBuilder{
        private Context context;
        private RegisterBean bean;
        private OnClick onClick;
        public NewEditRegisterDialogBuilder(Context context, RegisterBean bean,OnClick onClick){
            this.context = context;
            this.bean = bean;
            this.onClick = onClick;
        }
    }

    public interface OnClick{
        void onSure(String value);
    }
}
