/*
 * Presenter for damage reports that fetches the user's sites and agents and uploads gateway fault
 * texts, each on an io thread with results handled on the main thread. A fetched site list is
 * shown on the view and then replaces the locally stored AgentModel records: every stored record
 * is deleted, and one record is saved for each agent, plus one placeholder for each site without
 * agents.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;

import com.dordatia.operator.bean.AgentListBean;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.model.AgentModel;
import com.dordatia.operator.util.MyUserLiteOrm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportDamagePresenter implements ReportDamageContract.Presenter {
    private ReportDamageContract.View mView;
    private Activity                  mActivity;

    public ReportDamagePresenter(ReportDamageContract.View view, Activity activity) {
        mView = view;
        mActivity = activity;
    }

    @Override
    public void start() {

    }
    @Override
    public void getSiteListAndAgentList(String userToken) {
        OperatorHttpClient.getInstance(mActivity)
                .getSiteListAndAgentList(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AgentListBean>() {
                    @Override
                    public void accept(AgentListBean bean) throws Exception {
                        // The view gets the bean before the database is touched, so the screen
                        // updates whatever happens in the local rewrite.
                        mView.showAgents(bean);
                        mView.setOriginAgentList(bean);
                        List<AgentModel> agentModelList = MyUserLiteOrm.getInstance(mActivity)
                                .getAgentModelList();
                        // Stored agents are deleted before the empty check, so an empty site list
                        // leaves the table empty.
                        MyUserLiteOrm.getInstance(mActivity).getLiteOrm().delete(agentModelList);
                        List<AgentListBean.SitesEntity> sites = bean.getSites();
                        if (sites.isEmpty()) {
                            return;
                        }
                        ArrayList<AgentModel> list = new ArrayList<>();
                        for (AgentListBean.SitesEntity entity : sites) {
                            String name = entity.getName();
                            String id = entity.getId();
                            String timezone = entity.getTimezone();
                            List<AgentListBean.SitesEntity.AgentListEntity> agentList = entity.getAgentList();
                            // A site with a null agent list still gets one record with empty agent
                            // id, alias and gateway id, so it stays listed. Example: site S1 with
                            // agents a and b plus site S2 with none gives three records.
                            if (agentList == null) {
                                AgentModel model = new AgentModel("", "", name, id, timezone);
                                model.setGatewayId("");
                                list.add(model);
                                continue;
                            }
                            for (AgentListBean.SitesEntity.AgentListEntity listEntity : agentList) {
                                String agentId = listEntity.getAgentId();
                                String alias = listEntity.getAlias();
                                AgentModel model = new AgentModel(agentId, alias, name, id, timezone);
                                model.setGatewayId(listEntity.getGatewayId());
                                // The version comes from the site, so every agent of a site gets
                                // the same value; placeholder records get none.
                                model.setVersion(entity.getVersion());
                                list.add(model);
                            }

                        }
                        // All records are written in one save call after the loop.
                        MyUserLiteOrm.getInstance(mActivity).getLiteOrm().save(list);
                        MyUserLiteOrm.getInstance(mActivity).getAgentModelList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed and shown; the local records stay as they were.
                        throwable.printStackTrace();
                        mView.showMessage(throwable.getMessage());
                    }
                });
    }
    @Override
    public void uploadGatewayFault(String content, String gatewayId, String userToken) {
        OperatorHttpClient.getInstance(mActivity)
                .uploadGatewayFault(userToken, gatewayId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // The boolean result is not checked; any successful response shows the same
                    // text.
                    mView.showMessage("send success");
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.showMessage(throwable.getMessage());
                });
    }
}
