/*
 * Shows a title-less dialog about withdrawals with an optional title and message and two buttons.
 * Builder collects the context and texts, and build passes the builder to the constructor. The
 * constructor inflates the layout, fills in the texts, wires the buttons and sets the content
 * view, so everything is fixed at build time. The close button only dismisses. The complaint
 * button opens a web page route with a built URL and then dismisses, and both clicks are reported
 * to the analytics click tracker.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.maizhi.jinniu.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.net.UrlBuilder;

/**
 *
 * description ：提现投诉dialog
 */
public class WithdrawComplaintDialog extends Dialog {
    private Context           context;
    private String title;
    private String message;

    public WithdrawComplaintDialog(Builder builder){
        super(builder.context, R.style.vz);
        // requestWindowFeature has to run before setContentView, which is called at the end of
        // this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = builder.context;
        this.title = builder.title;
        this.message = builder.message;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_complaint, null, false);
        // A null or empty title leaves the layout's own text in place; the message follows the
        // same rule.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = view.findViewById(R.id.dialog_title);
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = view.findViewById(R.id.dialog_message);
            messageView.setText(message);
        }
        // The method references give each handler the clicked view, which it passes on to the
        // click tracker.
        view.findViewById(R.id.dialog_close_button).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.dialog_complaint_button).setOnClickListener(this::onComplaintClick);
        setContentView(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onComplaintClick(View view) {
        // The web route receives the built URL as html and a title string from resources.
        String url = UrlBuilder.buildUrl("huyi_frontend_service/common?funid=11&appid=1");
        ARouter.getInstance()
                .build("/web/CommonWebViewPage")
                .withString("title", getContext().getString(R.string.vk))
                .withString("html", url)
                .navigation();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final class Builder {

        private String title;
        private String message;
        private boolean           cancelable = true;
        private Context           context;

        /**
         * This context supplies both the dialog theme and the inflater for the layout.
         */
        public Builder(Context context) {
            this.context = context;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 创建 Dialog
         */
        public WithdrawComplaintDialog build() {
            // Each call creates a new dialog from the builder's current field values.
            return new WithdrawComplaintDialog(this);
        }
    }
}
