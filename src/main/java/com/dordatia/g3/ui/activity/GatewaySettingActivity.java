/*
 * Settings screen for one gateway, passed as the "gateway" serializable extra. The toolbar shows
 * the gateway's model, and a one-row list offers a reboot option. Taps on list items are
 * dispatched by item key, and "reboot" asks for confirmation before calling rebootGateway from OK.
 * rebootGateway sends the request for the gateway's location id on an IO thread and handles the
 * JSON reply on the main thread. It keeps the subscription so onDestroy can dispose it.
 */
package com.dordatia.g3.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.g3.multitype.OptionContentItem;
import com.dordatia.g3.multitype.OptionContentItemViewBinder;
import com.dordatia.g3.ui.widget.EditDialog;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.g3.ui.widget.recylerview.DividerLine;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zeninfor.operator.YaskawaPro.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class GatewaySettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolBar mToolBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Required. initToolBar dereferences it right away, so starting this screen without the extra
     * fails.
     */
    private SiteGatewayBean mGateway;
    /**
     * Holds the pending reboot request, so onDestroy can dispose it and no callback runs against a
     * destroyed activity.
     */
    private Disposable mRebootDisposable;

    /**
     * Backing list of the adapter. Items added here appear in the RecyclerView.
     */
    private Items mItems = new Items();
    private MultiTypeAdapter multiTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dordatia.operator.R.layout.activity_gateway_setting);
        ButterKnife.bind(this);
        mGateway = (SiteGatewayBean) getIntent().getSerializableExtra("gateway");
        initToolBar();
        initView();
    }

    private void initView() {

         multiTypeAdapter = new MultiTypeAdapter();
        // One binder handles every OptionContentItem. Its click callback receives the item and
        // branches on getKey, so a new row needs a matching key here.
        multiTypeAdapter.register(OptionContentItem.class, new OptionContentItemViewBinder(
                new OptionContentItemViewBinder.MyOptionContentItemOnClickListener() {
                    @Override
                    public void onClick(int adapterPosition, Object content) {
                        OptionContentItem contentItem = (OptionContentItem) content;
                        // Reboot is confirmed first. The request is sent only from the OK
                        // callback, and cancel does nothing.
                        if("reboot".equals(contentItem.getKey())){
                            LinkitDialog rebootDialog = new LinkitDialog(GatewaySettingActivity.this);
                            rebootDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_exclamation_triangle));
                            rebootDialog.setContent(getString(com.dordatia.operator.R.string.common_Reboot));
                            rebootDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                                @Override
                                public void onClick() {
                                    rebootGateway();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            rebootDialog.setOnCancelListener();
                            rebootDialog.showMyDialog();
                        } else  if("gwname".equals(contentItem.getKey())){
                            EditDialog editDialog = new EditDialog(GatewaySettingActivity.this);
                            editDialog.setTitle(getString(com.dordatia.operator.R.string.common_gateway));
                            editDialog.setOnOkClickListener(new EditDialog.OkOnClickListener() {
                                @Override
                                public void onCancelClick() {

                                }

                                @Override
                                public void onOkClick() {
                                }
                            });
                            editDialog.showMyDialog();
                        }
                    }
                }
        ));

        // The key "reboot" ties this row to the branch above.
        mItems.add(new OptionContentItem("reboot", "Reboot", "",true));
        multiTypeAdapter.setItems(mItems);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new DividerLine(DividerLine.VERTICAL));
        mRvList.setAdapter(multiTypeAdapter);
    }

    private void initToolBar() {
        mToolBar.setTvCenter(mGateway.getModel());
        mToolBar.setLeftBackIcon();
        mToolBar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super, so an in-flight reboot reply is not delivered after destruction.
        if (mRebootDisposable != null) {
            mRebootDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Shows the wait indicator and sends the reboot, and both callbacks hide it again before
     * reporting. Success needs a "reboot" field equal to 1. A missing field gives "reboot fail",
     * and any other number gives "unKnow error". Errors from the request show the throwable's
     * message, or "reboot fail" if it has none.
     */
    private void rebootGateway(){
        showWaitInfo(true);
        // Subscribing on io keeps the network call off the UI thread. Observing on mainThread is
        // needed because the callbacks update views and show messages.
        mRebootDisposable = MyHttpClient.getInstance(this).rebootGateway(mGateway.getGatewayLocationId(), getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        showWaitInfo(false);
                        JsonElement result = jsonObject.get("reboot");
                        if(result == null){
                            showMsg("reboot fail");
                            return;
                        }
                        int resultValue = result.getAsInt();
                        if(resultValue != 1){
                            showMsg("unKnow error");
                            return;
                        }
                        showMsg("reboot success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showWaitInfo(false);
                        if(throwable.getMessage() != null){
                            showMsg(throwable.getMessage());
                        } else {
                            showMsg("reboot fail");
                        }
                    }
                });
    }

}
