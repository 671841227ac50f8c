/*
 * Builds the rows of the debug screen and turns a row's action code into one of three navigation
 * events. loadItems reads the current base URL, APK channel and device id, then publishes the
 * list. onItemClick sets the matching Live to true, and the activity opens one screen for each
 * event.
 */
package com.quavafen.base.test.debug

import android.app.Activity
import androidx.lifecycle.ViewModel
import unnamed.ChannelUtils
import com.quavafen.base.live.Live
import com.quavafen.stepaward.business.net.UrlBuilder
import com.quavafen.base.test.DeviceIdHelper
import com.quavafen.stepaward.business.test.DebugConfig

class ModifyInfoViewModel : ViewModel() {

    var itemsLive: Live<List<ModifyInfoItem>> = Live()

    var deviceIdEvent: Live<Boolean> = Live()
    var channelEvent: Live<Boolean> = Live()
    var environmentEvent: Live<Boolean> = Live()

    fun loadItems(activity: Activity) {
        val items = mutableListOf<ModifyInfoItem>()

        // 当前服务器
        val host: ModifyInfoItem = ModifyInfoItem().apply {
            title = "当前服务器"
            buttonText = "切换"
            // The debug flag is passed to UrlBuilder, so the URL shown follows the current debug
            // setting.
            content = UrlBuilder.getBaseUrl(DebugConfig.isDebug())
            action = 1
        }
        items.add(host)

        // apk 渠道
        val channel = ModifyInfoItem().apply {
            title = "当前ApkChannel"
            buttonText = "修改渠道号"
            action = 2
            content = ChannelUtils.getChannel(activity).toString()
        }
        items.add(channel)

        // 设备号
        val deviceId = ModifyInfoItem().apply {
            title = "编辑设备号"
            buttonText = "编辑设备号"
            action = 0
            content = DeviceIdHelper.getDeviceId(activity)
        }
        items.add(deviceId)

        itemsLive.setValue(items)
    }

    /**
     * Codes match loadItems: 0 is the device id, 1 the server and 2 the channel; any other value
     * sets no event.
     */
    fun onItemClick(action: Int) {
        when (action) {
            0 -> {
                deviceIdEvent.setValue(true)
            }
            2 -> {
                channelEvent.setValue(true)
            }
            1 -> {
                environmentEvent.setValue(true)
            }
        }
    }
}
