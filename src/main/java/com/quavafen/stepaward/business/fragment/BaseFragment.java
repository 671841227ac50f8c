package com.quavafen.stepaward.business.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page of the main screen's tabs. The first time it is shown with its view in place,
 * {@link #onLazyLoad()} runs (until {@link #isLazyLoadDone()} says it is done).
 */
public abstract class BaseFragment extends Fragment {

    private boolean lazyLoaded;

    /** Whether the main screen shows its title bar above this page. */
    public boolean shouldShowTitleBar() {
        return true;
    }

    public boolean isLazyLoadDone() {
        return lazyLoaded;
    }

    public void onLazyLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && !isLazyLoadDone()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }
}
