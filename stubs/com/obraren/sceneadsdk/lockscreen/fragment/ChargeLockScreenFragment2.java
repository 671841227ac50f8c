package com.obraren.sceneadsdk.lockscreen.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.fragment.app.Fragment;

/** Stand-in for the ad SDK's lock-screen page: a plain clock, no ads. */
public class ChargeLockScreenFragment2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextClock clock = new TextClock(inflater.getContext());
        clock.setGravity(Gravity.CENTER);
        clock.setTextSize(48);
        clock.setTextColor(0xFFFFFFFF);
        return clock;
    }
}
