// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation): a fragment of the
// single-container stack (start/startForResult/pop, results back to the caller) with visibility callbacks.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {
    /** The host activity, set when the fragment is attached. */
    protected FragmentActivity _mActivity;

    private boolean mSupportVisible;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    /** Opens toFragment above this one in the same container. */
    public void start(ISupportFragment toFragment) {
        // Fragmentation itself applies a default enter and exit animation to start; this stub
        // commits the transaction with no animation at all.
        FragmentStack.start(this, toFragment, null);
    }

    /** As start; when toFragment leaves the stack, this fragment's onFragmentResult gets its result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        FragmentStack.start(this, toFragment, requestCode);
    }

    /** Removes the top fragment of this fragment's stack and shows the one below; the root stays. */
    public void pop() {
        if (isAdded()) {
            FragmentStack.pop(requireActivity(), getParentFragmentManager());
        }
    }

    /** The fragment below this one in its stack, or null for the root. */
    public ISupportFragment getPreFragment() {
        return FragmentStack.below(this);
    }

    /** The top of the stack this fragment is in. */
    public ISupportFragment getTopFragment() {
        return FragmentStack.top(getParentFragmentManager());
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = getArguments();
        if (args != null && args.containsKey(FragmentStack.ARG_REQUEST_CODE)) {
            args.putInt(FragmentStack.ARG_RESULT_CODE, resultCode);
            args.putBundle(FragmentStack.ARG_RESULT_DATA, bundle);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mSupportVisible && shownToUser()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mSupportVisible) {
                dispatchSupportVisible(false);
            }
        } else if (!mSupportVisible && shownToUser()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mSupportVisible) {
                dispatchSupportVisible(false);
            }
        } else if (!mSupportVisible && shownToUser()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popped (not destroyed with its activity): the caller of startForResult gets the result.
        Bundle args = getArguments();
        if (isRemoving() && args != null && args.containsKey(FragmentStack.ARG_REQUEST_CODE)) {
            int requestCode = args.getInt(FragmentStack.ARG_REQUEST_CODE);
            args.remove(FragmentStack.ARG_REQUEST_CODE);
            ISupportFragment caller = FragmentStack.caller(this, args);
            if (caller != null) {
                caller.onFragmentResult(requestCode,
                        args.getInt(FragmentStack.ARG_RESULT_CODE, RESULT_CANCELED),
                        args.getBundle(FragmentStack.ARG_RESULT_DATA));
            }
        }
    }

    @SuppressWarnings("deprecation")
    private boolean shownToUser() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent == null || (parent.isResumed() && !parent.isHidden());
    }

    private void dispatchSupportVisible(boolean visible) {
        if (!visible) {
            dispatchToChildren(false);
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
            dispatchToChildren(true);
        } else {
            onSupportInvisible();
        }
    }

    private void dispatchToChildren(boolean visible) {
        if (!isAdded()) {
            return;
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                SupportFragment c = (SupportFragment) child;
                if (visible ? !c.mSupportVisible && c.shownToUser() : c.mSupportVisible) {
                    c.dispatchSupportVisible(visible);
                }
            }
        }
    }
}
