/*
 * Builds the step home-screen widget from one shared WidgetData holding the step count, total step
 * days and sign-in count. On each bind, bindViews creates default data if needed and starts the
 * sign-in and step-day requests until each has succeeded. It then writes the three numbers and the
 * click intent into the RemoteViews. Step counts arrive only as StepDataEvent over EventBus;
 * sign-in counts come from SignInBean events or the sign-in request. Event handlers and the
 * step-day load go through updateWidget, which stores the data and asks for a redraw.
 * createWidgetGenerator reuses one static instance.
 */
package unnamed;

import android.content.Context;
import android.widget.RemoteViews;

import com.maizhi.jinniu.R;
import com.quavafen.stepaward.business.event.StepDataEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sociallib.bean.SignInBean;
import com.obraren.sceneadsdk.support.functions.widget.BaseWidgetView;
import com.obraren.sceneadsdk.support.functions.widget.IWidgetViewGenerator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class StepAppWidget extends BaseWidgetView {

    private WidgetData widgetData;
    private Context appContext;

    // 签到数据是否已加载
    private boolean signInLoaded;
    /**
     * Single instance handed out by createWidgetGenerator, created lazily on the first call.
     */
    private static StepAppWidget INSTANCE ;

    public static IWidgetViewGenerator createWidgetGenerator(Context context) {
        // 复用同一个实例
        return getOrCreateInstance(context);
    }

    private static BaseWidgetView getOrCreateInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new StepAppWidget(context);
        }
        return INSTANCE;
    }
    public StepAppWidget(Context context) {
        // Only the application context is kept, since the instance is static and outlives any
        // caller.
        this.appContext = context.getApplicationContext();
        // Registration is what lets onReceiveStepData and onReceiveSignInData receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindViews(RemoteViews remoteViews) {
        // The data must exist before the loads start, because their callbacks write into
        // widgetData.
        if (widgetData == null) {
            widgetData = createDefaultData();
        }

        // Only a successful load sets its flag, so a failed load is tried again on the next bind.
        if (!signInLoaded) {
            loadSignInData();
        }

        if (!widgetData.loaded) {
            loadStepData();
        }

        // Shows the values current at bind time; load results that arrive later appear after
        // updateWidget or the next bind.
        remoteViews.setTextViewText(R.id.tv_widget_step_num,  String.valueOf(widgetData.getStepNum()));


        remoteViews.setTextViewText(R.id.tv_widget_step_day_txt,
                String.valueOf(widgetData.getDayCount()));
        remoteViews.setTextViewText(R.id.tv_widget_sign_in_txt
                , String.valueOf(widgetData.getSignInCount()));


        remoteViews.setOnClickPendingIntent(R.id.fl_widget_container,
                generateDefaultClickPendingIntent(appContext));
    }

    @Subscribe
    public void onReceiveStepData(StepDataEvent event) {
        if (widgetData == null) {
            widgetData = createDefaultData();
        }
        // A null event still creates default data but causes no redraw.
        if(event !=null){
            int stepNum = event.getStepNum();
            widgetData.setStepNum(stepNum);
            updateWidget(widgetData);
        }
    }

    @Subscribe
    public void onReceiveSignInData(SignInBean event) {
        if (widgetData == null) {
            widgetData = createDefaultData();
        }
        if(event !=null){
            int signCount=event.getSignCount();
            widgetData.setSignInCount(signCount);
            updateWidget(widgetData);
        }
    }

    private void loadSignInData() {
        SignApi signInApi = new SignApi(appContext);
        signInApi.getSignInfo(new JSONObject(), new NetworkResultHelper<SignInBean>() {
            @Override
            public void onSuccess(SignInBean data) {
                handleSignIn(data);
            }

            private void handleSignIn( SignInBean data ) {
                if(data != null) {
                    signInLoaded = true;
                    // This path does not call updateWidget, so the loaded count appears on the
                    // next bind or redraw.
                    widgetData.setSignInCount(data.getSignCount());
                }
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    private void loadStepData() {
        StepCurrencyApi scApi = new StepCurrencyApi(appContext);
        scApi.fetchTotalStepDay(new NetworkResultHelper<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                handleStepDay(data);
            }

            private void handleStepDay(Integer data) {
                widgetData.setDayCount(data);
                // 表示累计天数已加载
                widgetData.loaded = true;
                updateWidget(widgetData);
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    @Override
    public void updateWidget(Object t) {
        // Replaces the shared data with the given object; anything other than a WidgetData makes
        // the cast throw.
        widgetData = (WidgetData) t;
        notifyWidgetDataChange(appContext);
    }

    /**
     * loaded tracks only the total-day load, and the builder always leaves it false.
     */
    private static class WidgetData {
        private int stepNum;
        private int dayCount;
        private int signInCount;
        private boolean loaded;

        public int getStepNum() {
            return stepNum;
        }

        public void setStepNum(int stepNum) {
            this.stepNum = stepNum;
        }

        public int getDayCount() {
            return dayCount;
        }

        public void setDayCount(int dayCount) {
            this.dayCount = dayCount;
        }

        public int getSignInCount() {
            return signInCount;
        }

        public void setSignInCount(int signInCount) {
            this.signInCount = signInCount;
        }

        public WidgetData(WidgetBuilder builder) {
            this.stepNum = builder.stepNum;
            this.dayCount = builder.dayCount;
            this.signInCount = builder.signInCount;
        }
    }

    /**
     * All counts start at 0, which the widget shows until data arrives.
     */
    private WidgetData createDefaultData() {
        return new WidgetBuilder()
                .withStepNum(0)
                .withDayCount(0)
                .withSignInCount(0)
                .build();
    }

    public static final class WidgetBuilder{
        private int stepNum;
        private int dayCount;
        private int signInCount;

        public WidgetBuilder withStepNum(int stepNum){
            this.stepNum = stepNum;
            return this;
        }

        public WidgetBuilder withDayCount(int dayCount){
            this.dayCount = dayCount;
            return this;
        }

        public WidgetBuilder withSignInCount(int signInCount){
            this.signInCount = signInCount;
            return this;
        }

        public WidgetData build(){
            return new WidgetData(this);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_step_app_widget;
    }
}
