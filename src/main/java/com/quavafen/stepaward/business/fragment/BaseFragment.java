package com.quavafen.stepaward.business.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page of the main screen's tabs.
 */
public abstract class BaseFragment extends Fragment {

    /** Whether the main screen shows its title bar above this page. */
    public boolean shouldShowTitleBar() {
        return true;
    }
}
