/*
 * All four fields are mutable and start as empty strings or 0.
 */
package com.quavafen.base.test.debug

/** One row of the info screen: what it shows, its button and the action the button takes. */
class ModifyInfoItem {
    var title: String = ""
    var buttonText: String = ""
    var content: String = ""
    var action: Int = 0
}
