/*
 * Shows steps taken since the page first got a step-counter reading, next to a daily goal read
 * from preferences. The hardware counter is cumulative, so the first reading is kept as a baseline
 * and later readings are shown as the difference from it. Listening runs only between onResume and
 * onPause. Each new count is also posted on EventBus as a StepDataEvent.
 */
package com.quavafen.stepaward.module.steppage;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import com.quavafen.stepaward.business.event.StepDataEvent;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.utils.PreferenceUtils;

/**
 * The walking tab (tab id 7): steps counted since this page opened, against the daily goal set on
 * the goals screen.
 */
public class StepFragment extends BaseFragment implements SensorEventListener {

    private TextView stepText;
    private SensorManager sensors;
    /**
     * -1 marks "no reading yet"; the counter never reports negatives, so the first event replaces
     * it.
     */
    private float firstCount = -1;
    /**
     * Stays 0 on devices without a step counter, so the page then shows 0 against the goal.
     */
    private int steps;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The whole page is this one TextView, returned as the fragment's view.
        stepText = new TextView(inflater.getContext());
        stepText.setGravity(Gravity.CENTER);
        stepText.setTextSize(22);
        showSteps();
        return stepText;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and unregistered on pause, so the sensor only reports while the
        // page is in the foreground.
        sensors = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service or step-counter sensor skips registration without error.
        Sensor counter = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensors.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        showSteps();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensors != null) {
            sensors.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The baseline is set once per fragment instance. Because the counter is cumulative, steps
        // taken while paused appear in the next reading after resume.
        if (firstCount < 0) {
            firstCount = event.values[0];
        }
        // With a baseline of 12000 and a reading of 12350, this gives 350.
        steps = (int) (event.values[0] - firstCount);
        showSteps();
        EventBus.getDefault().post(new StepDataEvent(steps));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void showSteps() {
        // The goal comes from the "goal_count_step" preference, with 6000 when it was never set.
        stepText.setText("今日步数\n" + steps + " / " + PreferenceUtils.getInt("goal_count_step", 6000));
    }
}
