/*
 * Shows diagram information for one site, identified by the pid passed to newInstance. Once its
 * view exists, it shows the host activity's wait indicator and requests the DiagramInfo for that
 * pid with the user token. The request runs on an IO thread, and its result or error arrives on
 * the main thread. If the view is destroyed first, the request is disposed and the indicator is
 * hidden.
 */
package com.dordatia.operator.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.operator.Event.EventPidChanged;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.site.DiagramInfo;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.hwangjr.rxbus.annotation.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DiagramSiteInfoFragment extends BaseSupportFragment {

    @BindView(R.id.diagram_list_view)
    ListView mDiagramListView;

    private static final String ARG_PID = "pid";

    /**
     * Holds the last successful response; it stays null until the first load completes.
     */
    private DiagramInfo mDiagram = null;
    /**
     * Kept so onDestroyView can cancel a request that is still in flight.
     */
    private Disposable mDiagramDisposable;
    /**
     * Set by newInstance and kept in the arguments, so a recreated instance requests with the same
     * pid.
     */
    private String mPid = "";

    public DiagramSiteInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor. An instance made with the empty constructor has no
     * arguments and requests with pid "".
     */
    public static DiagramSiteInfoFragment newInstance(String pid) {
        DiagramSiteInfoFragment fragment = new DiagramSiteInfoFragment();
        fragment.mPid = pid;
        Bundle args = new Bundle();
        args.putString(ARG_PID, pid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the base class's cached-view inflation: a fresh view is inflated and bound on every
     * call, so setLayoutId is not used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_diagram_site_info, container, false);
        ButterKnife.bind(this, view);
        initViews();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs myInitView first. The request then starts on every view creation, so
        // returning from the back stack fetches again.
        getDiagramInfo();
    }

    @Override
    public void onDestroyView() {
        // After dispose neither callback runs, so the wait indicator they would have hidden is
        // hidden here instead.
        if (mDiagramDisposable != null && !mDiagramDisposable.isDisposed()) {
            mDiagramDisposable.dispose();
            ((BaseActivity)_mActivity).showWaitInfo(false);
        }
        super.onDestroyView();
    }

    private void getDiagramInfo() {
        BaseActivity ba = (BaseActivity)_mActivity;
        ba.showWaitInfo(true);

        Bundle args = getArguments();
        if (args != null) {
            // If the key is missing or maps to null, getString with a default keeps the current
            // mPid; for example, "" stays "".
            mPid = args.getString(ARG_PID, mPid);
        }
        // subscribeOn keeps the network call off the main thread, and observeOn brings both
        // callbacks back to it so they can touch UI.
        mDiagramDisposable = OperatorHttpClient.getInstance(onContext())
                .getDiagramInfo(ba.getUserToken(), mPid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiagramInfo>() {
                    @Override
                    public void accept(DiagramInfo diagramInfo) throws Exception {
                        // Both the success and the error path hide the indicator first, so it
                        // never outlives the request.
                        ba.showWaitInfo(false);
                        mDiagram = diagramInfo;
                        refreshDiagrams(mDiagram);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ba.showWaitInfo(false);
                        ba.showMsg(throwable.getMessage());
                    }
                });
    }

    private void refreshDiagrams(DiagramInfo diagram) {

    }

    private void initViews() {

    }

    /**
     * Receives EventPidChanged posts through the RxBus registration made in
     * BaseSupportFragment.onCreate.
     */
    @Subscribe
    public void subPidChanged(EventPidChanged event) {
        event.getPid();
    }

}
