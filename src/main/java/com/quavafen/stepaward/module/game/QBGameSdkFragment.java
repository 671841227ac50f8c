package com.quavafen.stepaward.module.game;

import com.quavafen.stepaward.module.fragment.EmptyFragment;

/**
 * The games tab (tab id 2); the game SDK is not part of this app's code.
 */
public class QBGameSdkFragment extends EmptyFragment {
}
