// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation): an AppCompatActivity whose
// SupportFragments form one stack in a container; the back key goes to the top fragment first.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

public class SupportActivity extends AppCompatActivity {

    /** Puts toFragment into the container as the bottom of the stack, replacing whatever stack was there. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(this, getSupportFragmentManager(), containerId, toFragment);
    }

    /** The fragment on top of this activity's stack, or null when none is loaded. */
    public ISupportFragment getTopFragment() {
        return FragmentStack.top(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (FragmentStack.dispatchBack(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** Back that no fragment used: pops the stack, or finishes the activity at its root. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            FragmentStack.pop(this, fm);
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
