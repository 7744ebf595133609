package com.evvonex.enumerationpad.ui.views.customviews

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class SwitchFormDropDown(context: Context, attrs: AttributeSet) :
    androidx.appcompat.widget.AppCompatAutoCompleteTextView(context, attrs) {

    /**
     * When false, choosing a suggestion leaves the text unchanged
     */
    var replaceText: Boolean = true

    /**
     * Always forces InputType.TYPE_NULL, whatever is requested, so the text cannot be typed and
     * only suggestions can set it.
     */
    override fun setInputType(type: Int) {
        super.setInputType(InputType.TYPE_NULL)
    }

    /**
     * Writes the chosen suggestion into the view only while replaceText is true.
     */
    override fun replaceText(text: CharSequence) {
        if (replaceText) {
            super.replaceText(text);
        }
    }
}
