/*
 * Builds the debug menu list and publishes it through a Live holder that the screen observes.
 * loadDebugItems always puts the info-modify entry first, then appends the provider's entries.
 */
package com.quavafen.base.test.debug

import androidx.lifecycle.ViewModel
import com.quavafen.base.live.Live
import com.quavafen.base.test.DebugItemProvider

class DebugViewModel : ViewModel() {

    /**
     * Created once on first access, so every later load reuses the same provider list.
     */
    private val items: List<DebugItem> by lazy { DebugItemProvider().debugItems }
    private var itemsLive: Live<List<DebugItem>> = Live()

    fun getItems(): Live<List<DebugItem>>{
        return itemsLive
    }

     /**
      * After the holder is replaced, later loads reach only observers of the new one, and
      * observers of the old holder get nothing more.
      */
     fun setItems(itemLive: Live<List<DebugItem>>) {
         this.itemsLive = itemLive
     }

    fun loadDebugItems() {
        val items = ArrayList<DebugItem>()
        val consItem = DebugItem()
        with(consItem){
            title = "信息修改"
            path = "/debug/modifyinfo"

        }
        items.add(consItem)
        if (getDebugs().isNotEmpty()){
            items.addAll(getDebugs())
        }

        // Live.setValue posts the list when called off the main thread, so loading can run on any
        // thread.
        itemsLive.value = items
    }


    private fun getDebugs(): List<DebugItem> {
        return items
    }

}
