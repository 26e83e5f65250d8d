/*
 * Shows a gateway list in three sections: gateways still to install, gateways already installed,
 * and the total installed list. The first two come from the local store and are split by install
 * type; the third arrives through the arguments. newInstance wraps the list in a serializable
 * bean, and onViewCreated reads it back. onViewCreated then builds title and content rows and
 * hands them to a multitype adapter. ButterKnife binds the views in onCreateView, and
 * onDestroyView unbinds them.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.TaskListBean;
import com.dordatia.operator.bean.TotalInstallListBean;
import com.dordatia.operator.model.ToInstallModel;
import com.dordatia.operator.multitype.OptionContentItem;
import com.dordatia.operator.multitype.OptionContentItemViewBinder;
import com.dordatia.operator.multitype.OptionTitleItem;
import com.dordatia.operator.multitype.OptionTitleItemViewBinder;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.dordatia.operator.ui.widget.recyclerview.DividerLine;
import com.dordatia.operator.util.MyUserLiteOrm;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class B4eFragment extends BaseSupportFragment {

    /**
     * Bundle key that newInstance writes the bean under and onViewCreated reads it from, so both
     * sides depend on this one constant.
     */
    private static final String TOTALINSTALLEDLIST = "TOTALINSTALLEDLIST";
    @BindView(R.id.view_status)
    StatusViewKitkat mViewStatus;
    @BindView(R.id.tv_back)
    MyTextView mTvBack;
    @BindView(R.id.tv_title)
    MyTextView mTvTitle;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls the four
     * bound view fields.
     */
    Unbinder unbinder;

    /**
     * Local entries with install type 0, rebuilt on every onViewCreated; it is cleared first so a
     * second view on the same instance does not repeat rows.
     */
    List<ToInstallModel> mToInstallList = new ArrayList<>();
    /**
     * Local entries with install type 1, cleared and refilled the same way as the to-install list.
     */
    List<ToInstallModel> mInstalledList = new ArrayList<>();

    /**
     * Rows of the third section, taken from the argument bean rather than the local store.
     */
    private List<TaskListBean.InstalledListEntity> mTotalInstallList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gateway_task, container, false);
        // Binding must happen here, before onViewCreated touches mTvBack and mRvList.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvBack.setOnClickListener(mOnClickListener);

        // Relies on the arguments set by newInstance; a fragment built any other way has no bean
        // under this key.
        TotalInstallListBean totalInstallListBean = (TotalInstallListBean) getArguments().getSerializable(TOTALINSTALLEDLIST);

        mTotalInstallList = totalInstallListBean.getTotalInstalledList();

        MultiTypeAdapter rvAdapter = new MultiTypeAdapter();

        //注册标题类型
        rvAdapter.register(OptionTitleItem.class, new OptionTitleItemViewBinder(new OptionTitleItemViewBinder.MyOptionTitleItemViewOnClickListener() {
            @Override
            public void onClick(int position, Object item) {

            }
        }));
        //注册内容类型

        rvAdapter.register(OptionContentItem.class, new OptionContentItemViewBinder(new OptionContentItemViewBinder.MyOptionContentItemOnClickListener() {
            @Override
            public void onClick(int position, Object item) {

            }
        }));

        Items items = new Items();

        List<ToInstallModel> toInstallList = MyUserLiteOrm.getInstance(getContext()).getToInstallList();
        mInstalledList.clear();
        mToInstallList.clear();
        // Install type 1 goes to the installed list and 0 to the to-install list; an entry with
        // any other value lands in neither and is shown nowhere.
        for (int i = 0; i < toInstallList.size(); i++) {
            ToInstallModel toInstallModel = toInstallList.get(i);
            if (toInstallModel.getInstallType() == 1) {
                mInstalledList.add(toInstallModel);
            } else if (toInstallModel.getInstallType() == 0) {
                mToInstallList.add(toInstallModel);
            }
        }


        // Each section is a title row followed by its entries, or a single placeholder row when
        // empty. For example, two to-install entries and none installed give: title, two rows,
        // title, "No gateway installed", then the total section.
        items.add(new OptionTitleItem("To install :", false));
        if (mToInstallList.isEmpty()) {
            items.add(new OptionContentItem("No gateway to install", "", false));
        }

        for (int i = 0; i < mToInstallList.size(); i++) {
            ToInstallModel toInstallModel = mToInstallList.get(i);
            // Each row is two lines, "ID : " plus the agent id and "Site : " plus the site name;
            // the second argument is always empty here.
            items.add(new OptionContentItem("ID : " + toInstallModel.getAgentId() + "\n" + "Site : " + toInstallModel.getSiteName(), "", false));
        }

        items.add(new OptionTitleItem("Installed :", false));
        if (mInstalledList.isEmpty()) {
            items.add(new OptionContentItem("No gateway installed", "", false));
        }

        for (int i = 0; i < mInstalledList.size(); i++) {
            ToInstallModel toInstallModel = mInstalledList.get(i);
            items.add(new OptionContentItem("ID : " + toInstallModel.getAgentId() + "\n" + "Site : " + toInstallModel.getSiteName(), "", false));
        }

        items.add(new OptionTitleItem("Total Installed", false));
        if (mTotalInstallList.isEmpty()) {
            items.add(new OptionContentItem("No gateway synced", "", false));
        }

        for (int i = 0; i < mTotalInstallList.size(); i++) {
            TaskListBean.InstalledListEntity installedListEntity = mTotalInstallList.get(i);
            // The total section shows the plant name where the local sections show the site name.
            items.add(new OptionContentItem("ID : " + installedListEntity.getAgentId() + "\n" + "Site : " + installedListEntity.getPlantName(), "", false));
        }

        // The item list is built once; nothing here updates it after the adapter is set.
        rvAdapter.setItems(items);
        mRvList.setAdapter(rvAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.addItemDecoration(new DividerLine(DividerLine.VERTICAL));
    }


    /**
     * Only the back text view is given this listener, and its id pops this fragment; other ids
     * fall through untouched.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    pop();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is gone; a second unbind throws, so this must run
        // once per bind.
        unbinder.unbind();
    }

    /**
     * The list is wrapped in TotalInstallListBean so it can be stored as a Serializable in the
     * arguments Bundle, which are kept when the fragment is recreated.
     */
    public static B4eFragment newInstance(List<TaskListBean.InstalledListEntity> b4eList) {
        B4eFragment b4eFragment = new B4eFragment();
        Bundle bundle = new Bundle();
        TotalInstallListBean totalInstallListBean = new TotalInstallListBean(b4eList);
        bundle.putSerializable(TOTALINSTALLEDLIST, totalInstallListBean);
        b4eFragment.setArguments(bundle);
        return b4eFragment;
    }
}
