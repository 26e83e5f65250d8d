// Part of the Fragmentation stand-in (me.yokeyword.fragmentation): the stack kept on a FragmentManager.
// The root is added without a back stack entry; each start hides the top and adds the new fragment in the
// same container as one back stack entry, so pop (popBackStack) removes it and shows the one below, and
// the FragmentManager's own saved state keeps the stack across recreation.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.UUID;

final class FragmentStack {
    /** Argument keys of a fragment started for a result: the request code and the caller. */
    static final String ARG_REQUEST_CODE = "fragmentation:request_code";
    static final String ARG_CALLER = "fragmentation:caller";
    static final String ARG_RESULT_CODE = "fragmentation:result_code";
    static final String ARG_RESULT_DATA = "fragmentation:result_data";

    private FragmentStack() {
    }

    static void loadRoot(FragmentActivity host, final FragmentManager fm, final int containerId,
                         ISupportFragment root) {
        final Fragment fragment = (Fragment) root;
        whenStateNotSaved(host, fm, new Runnable() {
            @Override
            public void run() {
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                fm.beginTransaction()
                        .replace(containerId, fragment, newTag(fragment))
                        .commit();
            }
        });
    }

    /** Hides the shown fragments of from's container and adds to above them as one back stack entry. */
    static void start(final Fragment from, ISupportFragment toFragment, Integer requestCode) {
        final Fragment to = (Fragment) toFragment;
        if (!from.isAdded()) {
            return;
        }
        final FragmentManager fm = from.getParentFragmentManager();
        final int containerId = from.getId();
        if (requestCode != null) {
            Bundle args = to.getArguments();
            if (args == null) {
                args = new Bundle();
                to.setArguments(args);
            }
            args.putInt(ARG_REQUEST_CODE, requestCode);
            fm.putFragment(args, ARG_CALLER, from);
        }
        whenStateNotSaved(from.requireActivity(), fm, new Runnable() {
            @Override
            public void run() {
                String tag = newTag(to);
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fm.getFragments()) {
                    if (f.getId() == containerId && f.isAdded() && !f.isHidden() && !f.isRemoving()) {
                        ft.hide(f);
                    }
                }
                ft.add(containerId, to, tag)
                        .addToBackStack(tag)
                        .commit();
            }
        });
    }

    static void pop(FragmentActivity host, final FragmentManager fm) {
        whenStateNotSaved(host, fm, new Runnable() {
            @Override
            public void run() {
                fm.popBackStack();
            }
        });
    }

    /** The fragment that started fragment for a result, while it is still in the stack; else null. */
    static ISupportFragment caller(Fragment fragment, Bundle args) {
        try {
            Fragment caller = fragment.getParentFragmentManager().getFragment(args, ARG_CALLER);
            if (caller instanceof ISupportFragment && caller.isAdded() && !caller.isRemoving()) {
                return (ISupportFragment) caller;
            }
        } catch (IllegalStateException gone) {
            // the caller left the stack before this fragment did
        }
        return null;
    }

    /** The last added SupportFragment of fm that is not on its way out. */
    static ISupportFragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isRemoving()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** The last SupportFragment added before fragment in its container that is not on its way out. */
    static ISupportFragment below(Fragment fragment) {
        if (!fragment.isAdded()) {
            return null;
        }
        List<Fragment> fragments = fragment.getParentFragmentManager().getFragments();
        for (int i = fragments.indexOf(fragment) - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.getId() == fragment.getId() && f.isAdded() && !f.isRemoving()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** Offers the back key to the top fragment's visible children, then to the top fragment. */
    static boolean dispatchBack(FragmentManager fm) {
        ISupportFragment top = top(fm);
        if (top == null) {
            return false;
        }
        return dispatchBackToChildren((Fragment) top) || top.onBackPressedSupport();
    }

    private static boolean dispatchBackToChildren(Fragment parent) {
        if (!parent.isAdded()) {
            return false;
        }
        List<Fragment> children = parent.getChildFragmentManager().getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            Fragment child = children.get(i);
            if (child instanceof ISupportFragment && ((ISupportFragment) child).isSupportVisible()) {
                if (dispatchBackToChildren(child) || ((ISupportFragment) child).onBackPressedSupport()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the transaction now, or, after the state was saved, once the host is resumed again. */
    private static void whenStateNotSaved(FragmentActivity host, final FragmentManager fm, final Runnable action) {
        if (!fm.isStateSaved()) {
            action.run();
            return;
        }
        host.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    source.getLifecycle().removeObserver(this);
                    if (!fm.isDestroyed()) {
                        action.run();
                    }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    private static String newTag(Fragment fragment) {
        return fragment.getClass().getName() + "#" + UUID.randomUUID();
    }
}
