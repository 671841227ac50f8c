package com.quavafen.stepaward.module.dialog.sign;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.module.sign.SignActivity;

/**
 * The sign-in page as a dialog (extra "enter": where it was opened from, e.g. "h5").
 */
@Route(path = "/main/Dialog/SignInDialog")
public class SignInDialogActivity extends SignActivity {
}
