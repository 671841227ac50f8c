/*
 * Binds debug info items, each with a title, a content text and a button, into RecyclerView rows
 * and reports button taps as the item's action code. The owner supplies the list through setItems
 * and must refresh the adapter itself. The click callback gets the action code, so the owner never
 * needs the row position.
 */
package com.quavafen.base.test.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.R

class ModifyInfoAdapter : RecyclerView.Adapter<ModifyInfoAdapter.ViewHolder>() {

    /**
     * Null until setItems is called, so getItemCount reports zero rows until then.
     */
    private var items: List<ModifyInfoItem>? = null

    private var itemClickListener: ((Int) -> Unit)? = null

    fun setItems(data: List<ModifyInfoItem>) {
        items = data
    }

    fun setOnItemClickListener(block: ((Int) -> Unit)) {
        itemClickListener = block
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.huyi_layout_item_modify_info,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items?.get(position)?.let { item ->
            holder.bind(item)

            // The listener is replaced on every bind, so a recycled row reports the action of the
            // item it now shows and not that of an earlier one.
            holder.buttonView?.setOnClickListener {
                itemClickListener?.invoke(item.action)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private var titleView: TextView? = v.findViewById(R.id.tv_item_title)
        var buttonView: TextView? = v.findViewById(R.id.tv_item_button)
        private var contentView: TextView? = v.findViewById(R.id.tv_item_content)

        fun bind(item: ModifyInfoItem) {
            titleView?.text = item.title
            buttonView?.text = item.buttonText
            contentView?.text = item.content
        }
    }
}
