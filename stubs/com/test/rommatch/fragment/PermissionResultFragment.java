package com.test.rommatch.fragment;

import androidx.fragment.app.Fragment;

/** Stand-in for the ROM-permission library's headless result fragment. */
public class PermissionResultFragment extends Fragment {
}
