/*
 * Feeds a ViewPager2 from a list of BaseFragment instances given through setFragments, returning
 * the list's own instance for each position instead of building new ones. With no list the count
 * is 0, so no page is requested. setFragments ignores null and does not notify the adapter.
 */
package com.obraren.sociallib.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavafen.stepaward.business.fragment.BaseFragment;

import java.util.List;

public class SocialFragmentAdapter extends FragmentStateAdapter {

    private List<BaseFragment> fragments;

    public SocialFragmentAdapter(@NonNull FragmentManager fragmentManager,
            @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return fragments != null ? fragments.size() : 0;
    }

    public void setFragments(List<BaseFragment> fragments) {
        if (fragments != null) {
            this.fragments = fragments;
        }
    }

}
