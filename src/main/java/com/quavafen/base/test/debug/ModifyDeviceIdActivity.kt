/*
 * Debug screen for viewing and replacing the device id kept by DeviceIdHelper. initView fills the
 * edit field with the current id. saveDeviceId checks a new id and stores it through
 * AppConfigStore before reloading the app. showResetDialog restores defaults and refreshes the
 * field from DeviceIdHelper. The layout must provide the title, input, save, clear and back views
 * looked up in initView.
 */
package com.quavafen.base.test.debug

import android.app.AlertDialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.quavafen.base.R
import com.quavafen.base.test.AppConfigStore
import com.quavafen.base.test.DeviceIdHelper
import com.quavafen.base.ui.BaseActivity

/*设备Id的查看修改页面*/

class ModifyDeviceIdActivity : BaseActivity() {
    var titleView: TextView?=null
    var deviceInput: EditText?= null

    override fun initData() {

    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.huyi_activity_modify_device_id
    }


    override fun initView() {
        titleView= findViewById(R.id.tv_title)
        deviceInput=findViewById(R.id.et_setting_device)
        titleView?.setText("修改设备ID")

        deviceInput?.setText(DeviceIdHelper.getDeviceId(applicationContext))
        findViewById<View>(R.id.btn_test_info_save).setOnClickListener { saveDeviceId() }
        findViewById<View>(R.id.btn_test_info_clear).setOnClickListener { showResetDialog() }
        findViewById<View>(R.id.img_back).setOnClickListener { finish() }
    }

    /**
     * Validation runs only when the text differs from the current id. An unchanged id skips both
     * checks and the save, but still shows the success toast and reloads. A 20-character id is
     * saved and a 21-character one is refused. A refusal returns before reloadApp.
     */
    private fun saveDeviceId(){
        deviceInput?.let {
            if (it.editableText!=null){
                val oldDeviceId=DeviceIdHelper.getDeviceId(applicationContext)
                val deviceId=it.editableText.toString()
                if (!TextUtils.equals(oldDeviceId,deviceId)){
                    if (containsChinese(deviceId)){
                        Toast.makeText(applicationContext, "设备id只能是数字或者英文", Toast.LENGTH_LONG).show()
                        return
                    }
                    if (deviceId.length>20){
                        Toast.makeText(applicationContext, "设备id长度不大于20位", Toast.LENGTH_LONG).show()
                        return
                    }
                    AppConfigStore.saveDeviceId(deviceId)
                }
            }
        }
        Toast.makeText(applicationContext, "修改成功,请重新加载应用", Toast.LENGTH_LONG).show()
        AppConfigStore.reloadApp()
    }





    private fun showResetDialog() {
        AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否恢复默认数据")
                .setPositiveButton("确定") { _, _ ->
                    AppConfigStore.resetDefaults(applicationContext)
                    // Re-reads the id after resetDefaults, so the field shows whatever the reset
                    // produced rather than the last typed input.
                    runOnUiThread{
                        deviceInput?.setText(DeviceIdHelper.getDeviceId(applicationContext))
                    }
                    Toast.makeText(applicationContext, "恢复成功", Toast.LENGTH_LONG).show()
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    /**
     * Null counts as containing none. Each char's code is tested against 0x4E00..0x9FA5: 'a'
     * (0x61) and digits pass, while any char in that range rejects the id. Other symbols are not
     * checked here.
     */
    private fun containsChinese(str:String?): Boolean {
        if (str==null) return false
        return str.toCharArray().any { c -> c.toInt() in 0x4E00..0x9FA5 }
    }
}
