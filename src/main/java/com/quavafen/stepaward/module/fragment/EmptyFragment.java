/*
 * Builds a centred text view showing the tab name from the arguments; the tab classes without
 * pages of their own extend it.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.business.fragment.BaseFragment;

/**
 * A tab page without content of its own: it shows the tab's name (argument "key_tab_name").
 */
public class EmptyFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        // Without arguments, or without the "key_tab_name" entry, the text is empty, so the page
        // stays blank instead of failing.
        text.setText(getArguments() == null ? "" : getArguments().getString("key_tab_name", ""));
        return text;
    }
}
