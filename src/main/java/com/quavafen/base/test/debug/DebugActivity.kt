/*
 * Shows the debug tools in a vertical list. BaseActivity calls initView first, which attaches the
 * adapter. It then calls initData, which subscribes to the view model's items before asking it to
 * load them.
 */
package com.quavafen.base.test.debug

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.base.R
import com.quavafen.base.ui.BaseActivity

/** The debug tools: a tap opens the tool's route. */
class DebugActivity : BaseActivity() {
    private val adapter = DebugAdapter()

    override fun getLayoutId(): Int = R.layout.huyi_activity_debug

    override fun initView() {
        val list = findViewById<RecyclerView>(R.id.debug_rv)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    override fun initData() {
        val viewModel = DebugViewModel()
        viewModel.getItems().observeBlock(this) {
            adapter.setItems(it)
            // The whole list is redrawn each time a new item list arrives.
            adapter.notifyDataSetChanged()
        }
        viewModel.loadDebugItems()
    }
}
