/*
 * Creates a wrap-content title TextView at 16sp in the app text colour. It is returned unattached,
 * so the caller adds it to the parent, as Radio and TextField do.
 */
package com.evvonex.enumerationpad.ui.views

import android.widget.LinearLayout
import android.widget.TextView
import com.evvonex.enumerationpad.R

class Text {
    fun make(title: String, parent: LinearLayout): TextView {
        val textView = TextView(parent.context)
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.text = title
        textView.textSize = 16f
        textView.setTextColor(parent.context.resources.getColor(R.color.text_color))
        return textView
    }
}
