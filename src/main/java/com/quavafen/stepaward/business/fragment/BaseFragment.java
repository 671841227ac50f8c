/*
 * Base tab page that turns the visibility hint from the tab container into page callbacks. Each
 * visible hint calls onFragmentShow and each hidden hint calls onPageHidden. The first visible
 * hint of a lazy page also calls onLazyLoad, once. The lazyLoaded flag is the only state and
 * belongs to the instance, so a new fragment instance loads again.
 */
package com.quavafen.stepaward.business.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page of the main screen's tabs. Each time it is shown {@link #onFragmentShow()} runs, the
 * first time also {@link #onLazyLoad()} (for a lazy page, until {@link #isLazyLoadDone()}), and
 * {@link #onPageHidden()} when it is hidden.
 */
public abstract class BaseFragment extends Fragment {

    private boolean lazyLoaded;

    /** Whether the main screen shows its title bar above this page. */
    public boolean shouldShowTitleBar() {
        return true;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    /** True when the page handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** Whether the page loads its data when first shown rather than when created. */
    public boolean isLazyLoad() {
        return true;
    }

    public boolean isLazyLoadDone() {
        return lazyLoaded;
    }

    public void onLazyLoad() {
        lazyLoadData();
    }

    public void lazyLoadData() {
    }

    public void onFragmentShow() {
    }

    public void onPageHidden() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is ignored entirely, so it triggers no show,
        // no hide and no lazy load.
        if (getView() == null) {
            return;
        }
        if (!isVisibleToUser) {
            onPageHidden();
            return;
        }
        onFragmentShow();
        if (isLazyLoad() && !isLazyLoadDone()) {
            // The flag is set before onLazyLoad runs, so a later visible hint, even one raised
            // during the load, does not load a second time.
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public View findViewById(int id) {
        // Returns null until the view exists and again after it is destroyed.
        return getView() == null ? null : getView().findViewById(id);
    }
}
