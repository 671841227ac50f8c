/*
 * Shows a debug screen that lists app settings that can be changed, and sends button taps on to
 * other debug screens. The adapter's click callback passes the item's action code to the view
 * model. Each of the view model's three event streams starts one target activity. The item list
 * comes from the view model's loadItems and is pushed into the adapter with a full refresh.
 */
package com.quavafen.base.test.debug

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.base.R
import com.quavafen.base.test.SwitchEnvironmentActivity
import com.quavafen.base.ui.BaseActivity

/**
 * Registered with ARouter under this path, so the screen can be opened by path instead of by
 * class.
 */
@Route(path = "/debug/modifyinfo")
class ModifyInfoActivity : BaseActivity() {

    var adapter: ModifyInfoAdapter? = null
    var recyclerView: RecyclerView? = null
    var viewModel: ModifyInfoViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.huyi_activity_modify_info
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun initView() {
        recyclerView = findViewById(R.id.debug_modify_rv)
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = ModifyInfoAdapter()
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener {
            // viewModel is only created in initData, so the safe call drops any click that comes
            // while it is still null.
            viewModel?.onItemClick(it)
        }
    }

    override fun initData() {
        viewModel = ModifyInfoViewModel()
        viewModel?.loadItems(this)
        viewModel?.itemsLive?.observeBlock(this) { items ->
            adapter?.setItems(items)
            // setItems only swaps the list reference, so this full refresh is what makes the list
            // redraw.
            adapter?.notifyDataSetChanged()
        }

        viewModel?.deviceIdEvent?.observeBlock(this) {
            val intent = Intent(this, ModifyDeviceIdActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        viewModel?.channelEvent?.observeBlock(this) {
            val intent = Intent(this, ModifyChannelActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        viewModel?.environmentEvent?.observeBlock(this) {
            val intent = Intent(this, SwitchEnvironmentActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
}
