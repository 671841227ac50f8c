/*
 * Edits the user's body profile, a sex flag plus birth, height and weight numbers, stored in
 * PreferenceUtils under the body_index keys. onCreate loads the stored values into the bound
 * views, defaulting to male, 2000, 160 and 70. Later edits and sex taps change only the views and
 * isMale, and nothing is written until Save parses the three fields and stores all four values
 * together.
 */
package com.obraren.sociallib.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
 * 身体指标界面
 */
public class BodyIndexActivity extends BaseActivity {

    @BindView(R2.id.rl_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R2.id.tv_man)
    TextView tvMan;
    @BindView(R2.id.tv_female)
    TextView tvFemale;
    @BindView(R2.id.et_birth_date)
    EditText etBirthDate;
    @BindView(R2.id.et_height)
    EditText etHeight;
    @BindView(R2.id.et_weight)
    EditText etWeight;

    /**
     * Current sex choice, true by default; taps change it in memory only and it reaches
     * preferences only on Save.
     */
    private boolean isMale;

    /**
     * Keys shared by the load in onCreate and the writes on Save; renaming one leaves earlier
     * saved values unread.
     */
    private static final String sexKey = "body_index_sex";
    private static final String birthKey = "body_index_birth";
    private static final String weightKey = "body_index_weight";
    private static final String heightKey = "body_index_height";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views must already be bound here, since updateGenderColors and fillInputs write to
        // them right after super.onCreate.
        isMale = PreferenceUtils.getBoolean(sexKey, true);
        updateGenderColors();

        fillInputs();

        bindTextWatchers();
    }

    private void fillInputs() {
        // Each stored int is shown as decimal text, e.g. a first run with nothing saved shows
        // 2000, 160 and 70.
        etBirthDate.setText(PreferenceUtils.getInt(birthKey, 2000) + "");
        etHeight.setText(PreferenceUtils.getInt(heightKey, 160) + "");
        etWeight.setText(PreferenceUtils.getInt(weightKey, 70) + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_index;
    }

    @Override
    protected void initView() {
        adjustStatusBarMargin();
    }

    private void bindTextWatchers() {
        etBirthDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void adjustStatusBarMargin() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getResources());
        // The cast requires rlStatusBar's parent to be a LinearLayout; a top margin equal to the
        // status bar height keeps the bar's content below the system status bar, e.g. a 72 px
        // status bar gives a 72 px margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rlStatusBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        rlStatusBar.setLayoutParams(layoutParams);
    }


    private void updateGenderColors() {
        // The selected option gets #333333 and the other #999999, so exactly one of the two shows
        // the selected color.
        if (isMale) {
            tvMan.setTextColor(Color.parseColor("#333333"));
            tvFemale.setTextColor(Color.parseColor("#999999"));
        } else {
            tvFemale.setTextColor(Color.parseColor("#333333"));
            tvMan.setTextColor(Color.parseColor("#999999"));
        }
    }

    @OnClick({R2.id.iv_back, R2.id.tv_man, R2.id.tv_female, R2.id.tv_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.tv_man) {
            // Only the in-memory choice and the colors change here; Save writes it.
            isMale = true;

            updateGenderColors();

        } else if (id == R.id.tv_female) {
            isMale = false;

            updateGenderColors();

        } else if (id == R.id.tv_save) {
            // All four values are written together on save, each number parsed from its field's
            // current text. An empty or non-integer field saves nothing.
            int birth, height, weight;
            try {
                birth = Integer.parseInt(etBirthDate.getText().toString());
                height = Integer.parseInt(etHeight.getText().toString());
                weight = Integer.parseInt(etWeight.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请填写整数");
                return;
            }
            // Sex is written together with the numbers, so tapping a sex and leaving a field like
            // "170.5" keeps the old sex stored as well.
            PreferenceUtils.putBoolean(sexKey, isMale);
            PreferenceUtils.putInt(birthKey, birth);
            PreferenceUtils.putInt(heightKey, height);
            PreferenceUtils.putInt(weightKey, weight);
            ToastUtils.showShort("保存成功");
        }
    }
}
