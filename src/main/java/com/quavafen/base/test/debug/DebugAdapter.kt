/*
 * Shows a list of debug entries in a RecyclerView, one colored text row per entry, and opens the
 * entry's ARouter path when a row is tapped. createTestHolder inflates the rows and keeps the
 * parent's context for the toast, and bindTestHolder fills them from the list given to setItems.
 * With no list set, the adapter reports zero rows.
 */
package com.quavafen.base.test.debug

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.base.R

class DebugAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<DebugItem>? = null
    private var context: Context? = null
    /**
     * The cast holds because onCreateViewHolder returns only TestHolder instances, whatever the
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindTestHolder(holder as TestHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTestHolder(parent, viewType)
    }


    fun createTestHolder(parent: ViewGroup, type: Int): TestHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.huyi_item_debug_tool_page, parent, false)
        return TestHolder(view)
    }

    fun bindTestHolder(holder: TestHolder, position: Int) {
        val info = items?.get(position)
        if (info != null) {
            holder.bind(info)
            // Each bind replaces the listener, so a recycled row always opens the entry it
            // currently shows. An empty path shows a toast instead of navigating.
            holder.itemView.setOnClickListener {
                if (info.path.isEmpty()) {
                    val text = "跳转必须设置相对应的ARouter的path"
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                } else {
                    ARouter.getInstance().build(info.path).navigation()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    class TestHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var view: TextView? = v.findViewById(R.id.test_tv)

        fun bind(info: DebugItem) {
            view?.text = info.title
            itemView.setBackgroundColor(info.color)

        }

        private val radius: Float by lazy {
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
        }
    }

    /**
     * Only swaps the list reference. Nothing here notifies the RecyclerView, so rows already laid
     * out stay as they were until a refresh happens.
     */
    fun setItems(items: List<DebugItem>) {
        this.items = items
    }
}
