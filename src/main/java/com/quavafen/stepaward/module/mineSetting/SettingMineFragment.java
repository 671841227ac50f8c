package com.quavafen.stepaward.module.mineSetting;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The settings mine tab (tab id 8); its page is not part of this app's code.
 */
public class SettingMineFragment extends EmptyFragment {
}
