/*
 * Debug screen for overriding the channel and device id stored through AppConfigStore. initViews
 * fills two text fields from ChannelUtils and DeviceIdHelper. Saving validates each field, writes
 * changed values and calls AppConfigStore.reloadApp. The clear button asks for confirmation,
 * resets defaults and refills the fields from the same sources. The channel is handled before the
 * device id, so a rejected device id still leaves a newly saved channel in place.
 */
package com.quavafen.base.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.R;

import unnamed.ChannelUtils;

import java.util.regex.Pattern;

public class TestSettingActivity extends AppCompatActivity implements View.OnClickListener {
    TextView titleView;
    EditText channelEdit,deviceEdit;

    public static void launch(Context context) {
        Intent intent = new Intent(context, TestSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huyi_activity_test_setting);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        channelEdit = findViewById(R.id.et_setting_channel);
        deviceEdit = findViewById(R.id.et_setting_device);
        titleView.setText("测试数据修改");
        // String.valueOf turns whatever ChannelUtils returns into text; the same conversion is
        // used for the comparison on save.
        channelEdit.setText(String.valueOf(ChannelUtils.getChannel(getApplicationContext())));
        deviceEdit.setText(DeviceIdHelper.getDeviceId(getApplicationContext()));
        findViewById(R.id.btn_test_info_save).setOnClickListener(this);
        findViewById(R.id.btn_test_info_clear).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }else if(v.getId() == R.id.btn_test_info_save){
            // The channel is checked for digits before the change test, so an unchanged but
            // non-numeric channel also blocks the save.
            if(channelEdit!=null&&channelEdit.getEditableText()!=null){
                String old = String.valueOf(ChannelUtils.getChannel(getApplicationContext()));
                String editStr = channelEdit.getEditableText().toString();
                if(!isNumeric(editStr)){
                    Toast.makeText(getApplicationContext(),"渠道只能是数字",Toast.LENGTH_LONG).show();
                    // Tracked here because the return skips the tracking call at the end of
                    // onClick; the device id rejections below do the same.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Only a changed value is written; entering the current channel writes nothing.
                if(!TextUtils.equals(old,editStr)){
                    AppConfigStore.saveChannel(getApplicationContext(), editStr);
                }
            }
            if(deviceEdit!=null&&deviceEdit.getEditableText()!=null){
                String old = DeviceIdHelper.getDeviceId(getApplicationContext());
                String editStr = deviceEdit.getEditableText().toString();
                // Unlike the channel, the device id is validated only when it changed, so an
                // unchanged stored id is kept without checks.
                if(!TextUtils.equals(old,editStr)) {
                    // Rejects ids with a character in the CJK range first, then ids longer than 20
                    // chars. For example, 21 ASCII letters pass the first check and fail the
                    // second.
                    if (containsChinese(editStr)) {
                        Toast.makeText(getApplicationContext(), "设备id只能是数字或者英文", Toast.LENGTH_LONG).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    } else if (editStr.length() > 20) {
                        Toast.makeText(getApplicationContext(), "设备id长度不大于20位", Toast.LENGTH_LONG).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    AppConfigStore.saveDeviceId(editStr);
                }
            }
            // Reached only when neither field was rejected.
            Toast.makeText(getApplicationContext(),"修改成功,请重新加载应用",Toast.LENGTH_LONG).show();
            AppConfigStore.reloadApp();
        }else if(v.getId() == R.id.btn_test_info_clear){
            showRestoreDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    private void showRestoreDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否恢复默认数据");
        // The confirm handler is an instance method because it reads and refills the fields; the
        // cancel handler only tracks the click and can be static.
        builder.setPositiveButton("确定", this::onRestoreConfirmed);
        builder.setNegativeButton("取消", TestSettingActivity::onRestoreCancelled);
        builder.create().show();
    }

    @SensorsDataInstrumented
    private void onRestoreConfirmed(DialogInterface dialog, int which) {
        // After the reset, the fields are refilled from ChannelUtils and DeviceIdHelper, so they
        // show whatever the defaults resolve to.
        AppConfigStore.resetDefaults(getApplicationContext());
        runOnUiThread(this::refreshInputs);
        Toast.makeText(getApplicationContext(),"恢复成功",Toast.LENGTH_LONG).show();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void refreshInputs() {
        channelEdit.setText(String.valueOf(ChannelUtils.getChannel(getApplicationContext())));
        deviceEdit.setText(DeviceIdHelper.getDeviceId(getApplicationContext()));
    }

    @SensorsDataInstrumented
    private static void onRestoreCancelled(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    //检查是否包含汉字
    public boolean containsChinese(String str) {
        // A null string counts as having no Chinese.
        if (str == null) {
            return false;
        }
        for (char c : str.toCharArray()) {
            //汉字范围 \u4e00-\u9fa5 (中文)
            if (c >= 0x4E00 && c <= 0x9FA5) {
                return true;
            }
        }
        return false;
    }

    /**
     * The pattern uses *, so an empty string counts as numeric. For example, "" and "123" pass and
     * "12a" fails. The pattern is compiled again on every call.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
