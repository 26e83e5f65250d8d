/*
 * Base fragment that registers each instance on both EventBus and RxBus for its lifetime and gives
 * it a random id. It keeps one inflated root view across view recreations and routes loading and
 * message tips through a per-instance TipsDelegate. Subclasses supply setLayoutId and myInitView.
 * The no-context tip methods hop onto the host activity's UI thread and do nothing while the
 * fragment has no activity.
 */
package com.dordatia.operator.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatia.operator.Event.MainEventBus;
import com.dordatia.operator.base.MvpView;
import com.dordatia.operator.cupertino.CupertinoDialog;
import com.dordatia.operator.httpservice.resultbean.ServerConfig;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.util.dialog.Tips;
import com.dordatia.operator.util.dialog.TipsDelegate;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment基类
 */
public class BaseSupportFragment extends SupportFragment implements MvpView, Tips {
    protected View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister calls in onDestroy, so the fragment receives bus events from
        // creation until destruction, including while it has no view.
        EventBus.getDefault().register(this);
        // A random UUID's 36 characters minus its 4 dashes leaves a 32-character lowercase hex id,
        // regenerated on every onCreate unless setUuid replaces it.
        uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        RxBus.get().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once per fragment instance and returned again on later calls.
        if (view == null) {
            view = inflater.inflate(setLayoutId(), container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view can have only one parent, so the cached view is detached from its old container
        // before the new one adds it.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, including reuse of the cached view, so myInitView must
        // tolerate being called more than once.
        myInitView();
    }

    /**
     * Subclasses override this to supply the layout to inflate. The base value 0 is not a valid
     * layout resource.
     */
    public int setLayoutId() {
        return 0;
    }

    @Override
    public void setServerConfig(ServerConfig serverConfig) {

    }

    public Context onContext() {
        return getContext();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Without an attached activity there is no Context to cancel against, so open tips are
        // left as they are.
        if (getActivity() != null) {
            cancelTips(getActivity());
        }
    }

    public String getUserToken() {
        // Assumes the host activity is a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        return ((BaseActivity) _mActivity).getUserToken();
    }

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void showToast(String msg) {
        // Messages passed as "toasts" are shown through the dialog path with no icon.
        showTipsByDialog(msg, null);
    }

    public void showLoading() {
        showLoading("");
    }

    public void hideLoading() {
        cancelTips();
    }

    protected final TipsDelegate tipsDelegate = new TipsDelegate();

    public void myInitView() {
    }

    @Subscribe
    public void onEventMainThread(@NonNull MainEventBus event) {

    }

    @Override
    public void showWaitInfo(Boolean show) {
        // show is a boxed Boolean, so passing null throws NullPointerException on unboxing.
        if (show) {
            showLoading("");
        } else {
            cancelTips();
        }
    }

    public void showLoading(String tittle) {
        if (getActivity() != null) {
            // runOnUiThread lets callers on background threads, such as network callbacks, show
            // tips safely.
            getActivity().runOnUiThread(() -> showLoading(getActivity(), tittle));
        }
    }


    public void cancelTips() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> cancelTips(getActivity()));
        }
    }

    public void showTipsByDialog(String message, Integer icon) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showTipsByDialog(getActivity(), message, icon));
        }
    }

    /**
     * The Context overloads delegate directly and do not switch threads; the no-context overloads
     * above do that.
     */
    @Override
    public void showLoading(Context context, String tittle) {
        tipsDelegate.showLoading(context, tittle);
    }

    @Override
    public void showTipsByDialog(Context context, String message, Integer icon) {
        tipsDelegate.showTipsByDialog(context, message, icon);
    }

    @Override
    public void showTipsByToast(Context context, String message, int duration, Integer icon) {
        tipsDelegate.showTipsByToast(context, message, duration, icon);
    }

    @Override
    public void cancelTips(Context context) {
        tipsDelegate.cancelTips(context);
    }

    @Override
    public void showTipsWillUserClose(Context context, String message, int duration, Integer icon, Function1<? super CupertinoDialog, Unit> onDismiss) {
        tipsDelegate.showTipsWillUserClose(context, message, duration, icon, onDismiss);
    }
}
