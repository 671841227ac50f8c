/*
 * Shows a health dashboard page whose setup happens once the view exists: the views are bound, the
 * header is pushed below the status bar, the water-reminder card is filled from the current hour,
 * and the step-analysis entry is hidden for one product and channel pair. Clicks on the tiles and
 * on the sign button all arrive at onViewClicked. That method either opens an in-app web page,
 * given a relative service path and a title, or starts a native activity. The bound view fields
 * are set by HealthFragment_ViewBinding, so they can only be used after ButterKnife.bind has run
 * in onViewCreated.
 */
package com.obraren.sociallib.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.obraren.sociallib.R;
import com.obraren.sociallib.R2;
import com.obraren.sociallib.activity.BodyIndexActivity;
import com.obraren.sociallib.activity.DailyGoalActivity;

import java.util.Calendar;

import unnamed.AppConfig;
import unnamed.ChannelUtils;
import unnamed.StatusBarUtil;
import unnamed.WebViewLauncher;

public class HealthFragment extends BaseFragment {

    private Context context;

    /**
     * Header container. Its parent must give it LinearLayout params, because applyTopMargin casts
     * to them.
     */
    @BindView(R2.id.rl_top_layout)
    RelativeLayout rlTopLayout;

    @BindView(R2.id.tv_reminder_text)
    TextView tvReminderText;

    @BindView(R2.id.tv_describe)
    TextView tvDescribe;

    @BindView(R2.id.tv_water_date)
    TextView tvWaterDate;

    @Override
    public boolean isLazyLoadDone() {
        return false;
    }

    /**
     * Both lazy-load hooks are left empty, and all setup runs from onViewCreated instead.
     */
    @Override
    public void onLazyLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_health, container, false);
        context = inflater.getContext();
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setupViews, because applyTopMargin and updateWaterReminder
        // dereference the bound fields and would throw NullPointerException while they are still
        // unset.
        ButterKnife.bind(this, view);

        setupViews();

    }

    private void setupViews() {
        applyTopMargin();
        updateWaterReminder();
        // The step analysis entry is hidden for this product on this channel
        if (AppConfig.PRODUCT_ID.equals("18118") && ChannelUtils.getChannel(getContext()).equals("2680004")){
            // This view is looked up through the fragment's findViewById rather than bound. A null
            // result simply skips the hide.
            LinearLayout llStepAnalysis = (LinearLayout) findViewById(R.id.ll_step_analysis);
            if (llStepAnalysis != null) {
                llStepAnalysis.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks one of eight slots from the 24-hour clock: hour 8 on its own, then two-hour windows
     * from 9 up to 22. The ranges don't overlap, so at most one branch runs. For example, at 14:30
     * the hour is 14, and only the 13–15 branch sets the fourth-slot texts. Before 8:00 or from
     * 23:00 no branch matches, and the three views keep the text from the layout.
     */
    private void updateWaterReminder() {
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);

        if (hour==8){
            tvDescribe.setText("第一杯水");
            tvWaterDate.setText("8:00-08:59");
            tvReminderText.setText(R.string.taurus_drink_reminder_1);
        }
        if (hour >= 9 && hour < 11) {
            tvDescribe.setText("第二杯水");
            tvWaterDate.setText("9:00-10:59");
            tvReminderText.setText(R.string.taurus_drink_reminder_2);
        }
        if (hour >= 11 && hour < 13) {
            tvDescribe.setText("第三杯水");
            tvWaterDate.setText("11:00-12:59");
            tvReminderText.setText(R.string.taurus_drink_reminder_3);
        }
        if (hour >= 13 && hour < 15) {
            tvDescribe.setText("第四杯水");
            tvWaterDate.setText("13:00-14:59");
            tvReminderText.setText(R.string.taurus_drink_reminder_4);
        }
        if (hour >= 15 && hour < 17) {
            tvDescribe.setText("第五杯水");
            tvWaterDate.setText("15:00-16:59");
            tvReminderText.setText(R.string.taurus_drink_reminder_5);
        }
        if (hour >= 17 && hour < 19) {
            tvDescribe.setText("第六杯水");
            tvWaterDate.setText("17:00-18:59");
            tvReminderText.setText(R.string.taurus_drink_reminder_6);
        }
        if (hour >= 19 && hour < 21) {
            tvDescribe.setText("第七杯水");
            tvWaterDate.setText("19:00-20:59");
            tvReminderText.setText(R.string.taurus_drink_reminder_7);
        }
        if (hour >= 21 && hour < 23) {
            tvDescribe.setText("第八杯水");
            tvWaterDate.setText("21:00-22:59");
            tvReminderText.setText(R.string.taurus_drink_reminder_8);
        }

    }

    private void applyTopMargin() {
        Resources resources = getResources();
        int top = StatusBarUtil.getStatusBarHeight(resources);
        // The cast assumes rlTopLayout sits inside a LinearLayout. The top margin equals the
        // status bar height, so the header starts just below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTopLayout.getLayoutParams();
        layoutParams.setMargins(0, top, 0, 0);
        // Setting the params back requests a new layout with the changed margin.
        rlTopLayout.setLayoutParams(layoutParams);
    }

    /**
     * All nine ids route to this one handler. The binding class attaches a separate debounced
     * listener to each of them.
     */
    @OnClick({
            R2.id.ll_keep_fit,
            R2.id.ll_recipes_data,
            R2.id.ll_daily_gold,
            R2.id.ll_body_index,
            R2.id.ll_step_analysis,
            R2.id.ll_drink,
            R2.id.ll_known_protein,
            R2.id.ll_known_fat,
            R2.id.tv_go_sign
    })
    public void onViewClicked(View view) {
        // Branches on the clicked view's id. Web tiles pass a relative path plus a screen title,
        // and the two body tiles start native activities. The drink tile and the sign button open
        // the same path, and the step-analysis and drink pages pass an empty title.
        int id = view.getId();
        if (id == R.id.ll_keep_fit) {
            WebViewLauncher.openWebViewWithTitle(getContext(), "huyi_frontend_service/common?funid=135&appid=1&type=0", true,"科学瘦身");
        } else if (id == R.id.ll_recipes_data) {
            WebViewLauncher.openWebViewWithTitle(getContext(), "huyi_frontend_service/common?funid=135&appid=1&type=3", true,"七日食谱");
        } else if (id == R.id.ll_known_protein) {
            WebViewLauncher.openWebViewWithTitle(getContext(), "huyi_frontend_service/common?funid=135&appid=1&type=1", true,"了解蛋白质");
        } else if (id == R.id.ll_known_fat){
            WebViewLauncher.openWebViewWithTitle(getContext(), "huyi_frontend_service/common?funid=135&appid=1&type=2", true,"了解脂肪");
         } else if (id == R.id.ll_daily_gold) {
            startActivity(new Intent(getContext(), DailyGoalActivity.class));
        } else if (id == R.id.ll_body_index) {
            startActivity(new Intent(getContext(), BodyIndexActivity.class));
        } else if (id == R.id.ll_step_analysis) {
            WebViewLauncher.openWebViewWithTitle(getContext(), "huyi_frontend_service/common?funid=134&appid=1", true,"");
        } else if (id == R.id.ll_drink){
            WebViewLauncher.openWebViewWithTitle(getContext(), "huyi_frontend_service/common?funid=50&appid=1", true,"");
        } else if (id == R.id.tv_go_sign){
            WebViewLauncher.openWebViewWithTitle(getContext(), "huyi_frontend_service/common?funid=50&appid=1", true,"");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
