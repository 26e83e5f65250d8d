/*
 * Shows a full-screen dialog for choosing three serial settings (speed, parity and stop bits) and
 * reports them through OnClick when the confirm text is tapped. One RecyclerView and one adapter
 * serve all three tabs. The radio group swaps the adapter's list and sets selectPosition. A row
 * tap then uses selectPosition to decide which bean list gets its check flags rewritten and which
 * of the three strings is updated. The dialog opens as soon as it is constructed, and the strings
 * start as the caller's defaults until a row is tapped.
 */
package com.dordatia.operator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.g3.adapter.SelectBaudRateAdapter;
import com.dordatia.g3.bean.SelectBaudRateBean;
import com.dordatia.g3.bean.SelectBaudRateListBean;
import com.dordatia.operator.R;
import com.dordatia.operator.util.view.OnRecyclerListener;

import java.util.ArrayList;

public class SelectBaudRateDialog {

    public interface OnClick{
        void onSure(String speedContent,String parityContent,String stopContent);
    }

    /**
     * Only carries the constructor arguments into SelectBaudRateDialog and does no checking. The
     * bean's three lists are later mutated in place by the dialog.
     */
    public static class SelectBaudRateDialogBuilder{
        private Context context;
        private SelectBaudRateListBean bean;
        private String speedContent; //波特率集合(默认选中值)
        private String parityContent; //校验(默认选中值)
        private String stopContent; //停止位(默认选中值)
        private OnClick onClick;

        public SelectBaudRateDialogBuilder(Context context
                ,SelectBaudRateListBean bean
                ,String speedContent
                ,String parityContent
                ,String stopContent
                ,OnClick onClick){
            this.context = context;
            this.bean = bean;
            this.speedContent = speedContent;
            this.parityContent = parityContent;
            this.stopContent = stopContent;
            this.onClick = onClick;
        }
    }

    private Context context;
    private SelectBaudRateListBean bean;
    private String speedContent; //波特率集合(默认选中值)
    private String parityContent; //校验(默认选中值)
    private String stopContent; //停止位(默认选中值)
    private OnClick onClick;
    private Dialog dialog;

    /**
     * Which tab the shared adapter is showing: 0 speed, 1 parity, 2 stop. It must move in step
     * with the list passed to setList.
     */
    private int selectPosition = 0;

    /**
     * Building the object is enough to show the dialog, because initView ends with dialog.show().
     */
    public SelectBaudRateDialog(SelectBaudRateDialogBuilder builder){
        this.context = builder.context;
        this.bean = builder.bean;
        this.speedContent = builder.speedContent;
        this.parityContent = builder.parityContent;
        this.stopContent = builder.stopContent;
        this.onClick = builder.onClick;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_baud_rate, null);
        dialog = new Dialog(context, R.style.alert_dialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView sureTV = view.findViewById(R.id.sureTV);

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed first, then the callback runs. It receives whatever the
                // three strings hold at that moment: the builder defaults for any tab the user
                // never tapped.
                onClick.onSure(speedContent,parityContent,stopContent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectBaudRateAdapter adapter = new SelectBaudRateAdapter();
        // The speed list is loaded first to match the initial selectPosition of 0.
        adapter.setList(bean.getSpeedList());
        adapter.setOnRecyclerListener(new OnRecyclerListener() {
            @Override
            public void onItemClickListener(int position) {
                switch (selectPosition){
                    case 0:
                        //点使用波特率
                        speedContent = bean.getSpeedList().get(position).getValue();
                        // onChangeListStatus marks only the tapped row as checked and returns the
                        // same list object, so this stores the same reference back. The later
                        // notifyDataSetChanged redraws the rows.
                        bean.setSpeedList(onChangeListStatus(position, bean.getSpeedList()));
                        break;

                    case 1:
                        //点校验
                        parityContent = String.valueOf(position);
                        bean.setParityList(onChangeListStatus(position, bean.getParityList()));
                        break;

                    case 2:
                        //点停止位
                        stopContent = bean.getStopList().get(position).getValue();
                        bean.setStopList(onChangeListStatus(position, bean.getStopList()));
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkItemId) {
                // The list and selectPosition are changed together. If they fell out of step, a
                // row tap would read a position from one list and apply it to another.
                switch (checkItemId){
                    case R.id.speedRB:
                        adapter.setList(bean.getSpeedList());
                        selectPosition = 0;
                        break;

                    case R.id.parityRB:
                        adapter.setList(bean.getParityList());
                        selectPosition = 1;
                        break;

                    case R.id.stopRB:
                        adapter.setList(bean.getStopList());
                        selectPosition = 2;
                        break;
                }
                adapter.notifyDataSetChanged();
            }
        });

        dialog.show();
    }

    /**
     * Enforces single choice: each item's check flag becomes true only at the given index. With
     * position 1 in a three-item list the flags become false, true, false. An index outside the
     * list leaves every item unchecked.
     */
    private ArrayList<SelectBaudRateBean> onChangeListStatus(int position, ArrayList<SelectBaudRateBean> list){
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(i == position);
        }
        return list;
    }
}
