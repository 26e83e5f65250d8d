// Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation): what a fragment of the
// single-container stack of SupportActivity/SupportFragment offers.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    /** Result codes handed to onFragmentResult, as Activity's. */
    int RESULT_OK = -1;
    int RESULT_CANCELED = 0;

    /** The fragment is shown to the user: resumed, not hidden, its parent fragment visible too. */
    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /** Set the result the caller of startForResult receives once this fragment leaves the stack. */
    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Back key; true when the fragment used it, false lets the stack pop (or the activity finish). */
    boolean onBackPressedSupport();
}
