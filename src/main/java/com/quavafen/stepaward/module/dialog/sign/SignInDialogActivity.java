package com.quavafen.stepaward.module.dialog.sign;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The sign-in dialog.
 */
@Route(path = "/main/Dialog/SignInDialog")
public class SignInDialogActivity extends AppCompatActivity {
}
