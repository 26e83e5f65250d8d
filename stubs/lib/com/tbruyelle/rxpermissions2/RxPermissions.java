// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks for runtime permissions through a
// headless fragment of the activity (androidx result API) and gives the answer as an RxJava Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Asks for permissions through a headless fragment that sends one system request at a time and
 * emits one Boolean per subscription. Unlike the library, it offers only isGranted and request,
 * with no per-permission results (requestEach, ensure) and no revocation or rationale checks.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** On subscribe: asks for the permissions not yet granted; emits true once all are granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                boolean all = true;
                for (String permission : permissions) {
                    all &= isGranted(permission);
                }
                if (all) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                requestFragment().request(permissions, emitter);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment asking the system, one request at a time. */
    public static class RequestFragment extends Fragment {
        private final ArrayDeque<Object[]> pending = new ArrayDeque<>();
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> onResult(result));

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            pending.add(new Object[]{permissions, emitter});
            if (pending.size() == 1) {
                launcher.launch(permissions);
            }
        }

        @SuppressWarnings("unchecked")
        private void onResult(Map<String, Boolean> result) {
            Object[] head = pending.poll();
            if (head != null) {
                boolean all = true;
                for (String permission : (String[]) head[0]) {
                    all &= Boolean.TRUE.equals(result.get(permission))
                            || ContextCompat.checkSelfPermission(requireContext(), permission)
                            == PackageManager.PERMISSION_GRANTED;
                }
                ObservableEmitter<Boolean> emitter = (ObservableEmitter<Boolean>) head[1];
                emitter.onNext(all);
                emitter.onComplete();
            }
            Object[] next = pending.peek();
            if (next != null) {
                launcher.launch((String[]) next[0]);
            }
        }
    }
}
