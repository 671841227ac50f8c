/*
 * Lets the user adjust daily step, distance and energy goals with plus and minus buttons and save
 * them to PreferenceUtils. initView loads the stored goals, defaulting to 6000, 1500 and 200.
 * Every click ends by redrawing the three numbers from the in-memory fields, and changes stay in
 * memory until Save writes all three.
 */
package com.obraren.sociallib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.obraren.sociallib.R;
import com.obraren.sociallib.R2;

import unnamed.StatusBarUtil;

/**
 * 目标设置界面
 */
public class DailyGoalActivity extends BaseActivity {

    private static final String countStepKey = "goal_count_step";
    private static final String distanceKey = "goal_distance";
    private static final String energyKey = "goal_energy";

    @BindView(R2.id.rl_status_bar)
    RelativeLayout rlStatusBar;

    @BindView(R2.id.tv_count_step)
    TextView tvCountStep;
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.tv_energy)
    TextView tvEnergy;

    /**
     * These defaults match the preference defaults in initView, which overwrites them.
     */
    private int stepGoal = 6000;
    private int distanceGoal = 1500;
    private int energyGoal = 200;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_goal;
    }

    @Override
    protected void initView() {
        adjustStatusBarMargin();

        stepGoal = PreferenceUtils.getInt(countStepKey, 6000);
        distanceGoal = PreferenceUtils.getInt(distanceKey, 1500);
        energyGoal = PreferenceUtils.getInt(energyKey, 200);

        refreshGoalTexts();
    }

    private void adjustStatusBarMargin() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getResources());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rlStatusBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        rlStatusBar.setLayoutParams(layoutParams);
    }

    private void refreshGoalTexts() {
        tvCountStep.setText(stepGoal + "");
        tvDistance.setText(distanceGoal +"");
        tvEnergy.setText(energyGoal + "");
    }

    @OnClick({R2.id.iv_back, R2.id.iv_count_step_reduce, R2.id.iv_count_step_add,
            R2.id.iv_distance_reduce, R2.id.iv_distance_add,
            R2.id.iv_energy_reduce, R2.id.tv_save, R2.id.iv_energy_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.iv_count_step_reduce) {
            // Minus stops at 0, e.g. a goal of 0 stays 0; plus has no upper bound, and each tap
            // moves a goal by one.
            if (stepGoal > 0) {
                --stepGoal;
            }
        } else if (id == R.id.iv_count_step_add) {
            ++stepGoal;

        } else if (id == R.id.iv_distance_reduce) {
            if (distanceGoal > 0) {
                --distanceGoal;
            }

        } else if (id == R.id.iv_distance_add) {
            ++distanceGoal;

        } else if (id == R.id.iv_energy_reduce) {
            if (energyGoal > 0) {
                --energyGoal;
            }

        } else if (id == R.id.iv_energy_add) {
            ++energyGoal;

        } else if (id == R.id.tv_save) {
            // Save writes all three goals; leaving with Back discards unsaved changes.
            PreferenceUtils.putInt(countStepKey, stepGoal);
            PreferenceUtils.putInt(distanceKey, distanceGoal);
            PreferenceUtils.putInt(energyKey, energyGoal);

            ToastUtils.showShort("保存成功");
        }

        // Runs after every branch, Back and Save included, so the texts match the fields.
        refreshGoalTexts();
    }
}
