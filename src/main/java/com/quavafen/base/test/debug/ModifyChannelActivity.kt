/*
 * Debug screen that shows the current channel value in an edit field and lets it be saved or reset
 * to defaults. initView reads the channel from ChannelUtils. saveChannel checks that the input is
 * digits only and stores it through AppConfigStore. showResetDialog restores defaults after
 * confirmation and reloads the field. Saving ends by asking AppConfigStore to reload the app.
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
import com.quavafen.base.ui.BaseActivity
import unnamed.ChannelUtils
import java.util.regex.Pattern

/*渠道号查看修改页面*/
class ModifyChannelActivity : BaseActivity() {
    var titleView: TextView?=null
    var channelInput: EditText?= null

    override fun initData() {

    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.huyi_activity_modify_channel
    }


    override fun initView() {
        titleView= findViewById(R.id.tv_title)
        channelInput=findViewById(R.id.et_setting_channel)
        // The fields are looked up here first because the click listeners below read channelInput
        // later.
        channelInput?.setText(ChannelUtils.getChannel(this).toString())
        titleView?.setText("修改渠道号")
        findViewById<View>(R.id.btn_test_info_save).setOnClickListener { saveChannel() }
        findViewById<View>(R.id.btn_test_info_clear).setOnClickListener { showResetDialog() }
        findViewById<View>(R.id.img_back).setOnClickListener { finish() }
    }

    /**
     * Writes only when the text differs from the stored channel. The success toast and reloadApp
     * still run whenever the digit check passes, including when nothing changed or the field is
     * missing. Example: with 100 stored, an input of 100 saves nothing but still reloads, and an
     * input of 10a stops at the error toast.
     */
    private fun saveChannel(){
        channelInput?.let {
            if (it.editableText!=null){
                val oldChannel=ChannelUtils.getChannel(applicationContext).toString()
                val channel=it.editableText.toString()
                if (!isNumeric(channel)){
                    Toast.makeText(applicationContext, "渠道只能是数字", Toast.LENGTH_LONG).show()
                    return
                }
                if (!TextUtils.equals(oldChannel,channel)){
                    AppConfigStore.saveChannel(applicationContext,channel)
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
                    // Dialog clicks arrive on the main thread, where runOnUiThread runs the block
                    // at once, so the field shows the reset value straight after resetDefaults.
                    runOnUiThread{
                        channelInput!!.setText(ChannelUtils.getChannel(applicationContext).toString())
                    }
                    Toast.makeText(applicationContext, "恢复成功", Toast.LENGTH_LONG).show()
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    /**
     * Matches zero or more ASCII digits over the whole string. An empty input therefore passes,
     * and "0123" is accepted as typed.
     */
    private fun isNumeric(str: String?): Boolean {
        val pattern: Pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(str).matches()
    }
}
