/*
 * Presenter for a gateway-install screen that gets counts from OperatorHttpClient and keeps a
 * local list of agents to install in step with the server. Each request runs on an io thread and
 * hands its result or error to the main thread, switching the view's wait indicator on before it
 * and off after. getGatewayByCount checks the requested amount, asks the server for that many
 * gateways, then reruns getToinstallCount and getAvaliableCount so both counts refresh.
 * getToinstallCount merges the server's gateway list into the local database and ends by showing
 * the locally stored to-install count, on success and on error.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;

import com.dordatia.operator.bean.CountBean;
import com.dordatia.operator.bean.UserGatewayBean;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.model.ToInstallModel;
import com.dordatia.operator.util.MyUserLiteOrm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class LinkitInstallPresenter implements LinkitInstallContract.Presenter {
    private LinkitInstallContract.View mRootView;
    /**
     * Used only to get the OperatorHttpClient instance; database access goes through the view's
     * context instead.
     */
    private Activity                   mActivity;

    public LinkitInstallPresenter(LinkitInstallContract.View rootView, Activity activity) {
        mRootView = rootView;
        mActivity = activity;
    }

    @Override
    public void start() {

    }

    @Override
    public void getAvaliableCount(String userToken) {
        // Fetches the checked gateway count for the token and passes it to the view unchanged; on
        // error the indicator is hidden and the throwable's message is shown.
        mRootView.showWait(true);
        OperatorHttpClient.getInstance(mActivity)
                .checkedGatewayCount(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CountBean>() {
                    @Override
                    public void accept(CountBean countBean) throws Exception {
                        int count = countBean.getCount();

                        mRootView.setAvaliableCount(count);
                        mRootView.showWait(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showWait(false);
                        mRootView.showMessage(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getToinstallCount(final String userToken) {
        mRootView.showWait(true);
        OperatorHttpClient.getInstance(mActivity)
                .getUserGatewayList(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserGatewayBean>>() {
                    @Override
                    public void accept(List<UserGatewayBean> list) throws Exception {
                        // The wait indicator is hidden as soon as the list arrives, before the
                        // database work below runs on the main thread.
                        mRootView.showWait(false);

                        // 更新本地数据库数据，同步服务器，并展示本地安装的agent列表
                        if (!list.isEmpty()) {
                            //对比app本地的安装数据列表和拉取的需要安装的agent列表，把不存在的agent加入本地数据库
                            List<ToInstallModel> installModelList = MyUserLiteOrm.getInstance(
                                    mRootView.getContext()).getToInstallList();

                            //把安装类型为3的记录从列表和数据库中剔除掉
                            Iterator<ToInstallModel> iterator = installModelList.iterator();
                            // Records with install type 3 are deleted from both the in-memory list
                            // and the database, so the matching below ignores them; this pass runs
                            // only when the server list is non-empty.
                            while (iterator.hasNext()) {
                                ToInstallModel next = iterator.next();
                                if (3 == next.getInstallType()) {
                                    iterator.remove();
                                    MyUserLiteOrm.getInstance(mRootView.getContext())
                                            .getLiteOrm()
                                            .delete(next);
                                }
                            }

                            // Each server gateway is matched to local records by agent id; the
                            // inner loop scans every local record with no early exit. Example:
                            // server agents A and B against local A gives one insert, for B.
                            for (int i = 0; i < list.size(); i++) {
                                UserGatewayBean userGatewayBean = list.get(i);
                                String agentId = userGatewayBean.getAgentId();
                                boolean finded = false;
                                for (int k = 0; k < installModelList.size(); k++) {
                                    ToInstallModel localModel = installModelList.get(k);
                                    String id = localModel.getAgentId();

                                    //如果app本地安装数据库中已有需要安装的agent，则不处理
                                    if (id.equals(agentId)) {
                                        finded = true;
                                    }
                                }
                                //app本地安装数据库中没有该条数据，则作为新的数据插入数据库
                                if (!finded) {
                                    // The new record takes agent id, token, MQTT port and MQTT
                                    // server from the server entry, with 0 as the last argument;
                                    // only the database is written and installModelList is not
                                    // updated, so an agent id repeated in the server list is
                                    // inserted once per repeat.
                                    MyUserLiteOrm.getInstance(mRootView.getContext())
                                            .getLiteOrm()
                                            .insert(new ToInstallModel(
                                                    userGatewayBean.getAgentId(),
                                                    userGatewayBean.getToken(),
                                                    userGatewayBean.getMqttPort(),
                                                    userGatewayBean.getMqttServer(),
                                                    0));
                                }
                            }
                        }
                        // The shown count is read back from the database through CommonUtil, not
                        // computed from these lists.
                        showLocalToinstallCount();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showWait(false);
                        // On failure the count already stored locally is still shown, then the
                        // error message.
                        showLocalToinstallCount();
                        mRootView.showMessage(throwable.getMessage());
                    }
                });

    }

    @Override
    public void getGatewayByCount(final String userToken) {
        int requestCount;
        int avaliable;
        // If the view throws while producing either value, the stack trace is printed and the
        // method returns with no message and no request.
        try {
            requestCount = mRootView.getRequestCount();
            avaliable = mRootView.getAvaliable();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Accepted range is 1 to avaliable inclusive: with avaliable 5, an input of 5 passes,
        // while 6 or 0 is rejected.
        if (requestCount > avaliable || requestCount <= 0) {
            mRootView.showMessage("Please input correct number");
            return;
        }
        mRootView.showWait(true);
        OperatorHttpClient.getInstance(mActivity)
                .getGatewayByCount(requestCount, userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<UserGatewayBean>>() {
                    @Override
                    public void accept(List<UserGatewayBean> userGatewayBeen) throws Exception {

                        // The wait indicator stays on here; each of the two follow-up calls
                        // switches it on and off itself, so whichever finishes first hides it
                        // while the other may still be running.
                        getToinstallCount(userToken);
                        getAvaliableCount(userToken);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showWait(false);
                        mRootView.showMessage(throwable.getMessage());
                    }
                });

    }

    /**
     * Reads the count from the local database through CommonUtil with no network call;
     * getToinstallCount calls it on both success and failure.
     */
    public void showLocalToinstallCount() {

        int count = CommonUtil.getLocalToinstallCount(mRootView.getContext());

        mRootView.setToinstallCount(count);
    }
}
