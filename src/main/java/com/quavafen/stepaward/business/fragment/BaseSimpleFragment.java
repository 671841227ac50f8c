/*
 * Base tab page that inflates its layout, binds its views with ButterKnife and ties an optional
 * presenter to its lifecycle. onCreateView inflates and binds. onViewCreated then creates the
 * presenter and runs initView, so initView sees both the bound views and the presenter. The start,
 * resume, pause, stop and destroy callbacks are passed on to the presenter when there is one;
 * tearing down the view only unbinds the views.
 */
package com.quavafen.stepaward.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.BasePresenter;

/**
 * A tab page built from {@link #getLayoutId()}: the views are bound (ButterKnife), the presenter
 * from {@link #initPresenter()} follows the page's lifecycle, {@link #initView()} runs once the
 * view exists.
 */
public abstract class BaseSimpleFragment extends BaseFragment {

    protected BasePresenter mPresenter;
    private View rootView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    public void initView() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asked each time a view is created. By default createPresenter returns null, and then
        // every presenter call below is skipped.
        mPresenter = initPresenter();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is not released here; that happens only in onDestroy, after the view is
        // gone.
        if (unbinder != null) {
            unbinder.unbind();
        }
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
