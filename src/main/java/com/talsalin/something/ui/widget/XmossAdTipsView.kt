/*
 * Custom FrameLayout that inflates a tips layout into itself once, from its init block, and
 * exposes setContent to change the text of its tv_content view.
 */
package com.talsalin.something.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.talsalin.something.R

class XmossAdTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var tvContent: TextView? = null

    init {
        init()
    }

    private fun init() {
        // Inflating with a null root drops the layout's own root params. addView then gives the
        // child FrameLayout defaults, which fill the parent.
        val view: View? = LayoutInflater.from(context).inflate(R.layout.xmoss_layout_ad_tips, null)
        tvContent = view?.findViewById(R.id.tv_content)
        addView(view)
    }

    fun setContent(content: String) {
        tvContent?.text = content
    }
}
