package com.quavafen.base.test.debug

import android.graphics.Color

/** One debug tool: its title, the route it opens and its row colour. */
class DebugItem @JvmOverloads constructor(var title: String = "", var path: String = "", var color: Int = Color.WHITE)
