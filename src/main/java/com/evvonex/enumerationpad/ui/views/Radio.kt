/*
 * Builds a titled group of radio buttons from a field's list of values, adds it to a form layout,
 * and reads or writes the choice as the checked button's text. make must run first, because it
 * sets the late-initialised group, title and context that the other methods use. A required field
 * joins AppData.Form.errorFields when it is built. It leaves that list once any button is checked
 * or the field is skipped, so it counts as missing until a choice is made.
 */
package com.evvonex.enumerationpad.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.utils.AppData

class Radio(
    private val mField: Field
) : UIField(mField) {
    private lateinit var context: Context
    private lateinit var radioGroup: RadioGroup
    private lateinit var fieldTitle: TextView

    fun make(parent: LinearLayout) {
        context = parent.context
        try {
            // Inflated without attaching so the title can be added to the parent before it.
            // Anything thrown in this block, such as a null values list at the loop below, is
            // caught and shown as a toast.
            val radioLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.radio_button_layout, parent, false)
            radioGroup = radioLayoutView.findViewById(R.id.radio_group)
            radioGroup.removeAllViews()

            mField.values!!.forEach {
                val radioButton = RadioButton(parent.context)
                radioButton.text = it
                radioButton.id = View.generateViewId()
                radioGroup.addView(radioButton)
            }

            radioGroup.setOnCheckedChangeListener { _, _ ->
                if (AppData.Form.errorFields.contains(this)) {
                    AppData.Form.errorFields.remove(this)
                }
            }

            if (mField.required) {
                fieldTitle = Text().make(mField.title + " *", parent)
                AppData.Form.errorFields.add(this)
            } else {
                fieldTitle = Text().make(mField.title, parent)
            }
            parent.addView(fieldTitle)
            parent.addView(radioLayoutView)
        } catch (exception: java.lang.Exception) {
            Toast.makeText(parent.context, mField.title + " was not formatted correctly", Toast.LENGTH_SHORT).show()
        }
    }

    override fun skip() {
        if (AppData.Form.errorFields.contains(this)) {
            AppData.Form.errorFields.remove(this)
        }
        radioGroup.clearCheck()
    }

    override fun getContent(): Pair<String, String> {
        val id = radioGroup.checkedRadioButtonId
        // -1 is the id RadioGroup reports when nothing is checked, so no selection gives an empty
        // value; checking "Yes" gives Pair(column_name, "Yes").
        val value = if (id != -1) {
            radioGroup.findViewById<RadioButton>(id).text.toString()
        } else {
            ""
        }
        return Pair(mField.column_name, value)
    }

    override fun setContent(content: Any) {
        if (content.toString().isNotEmpty()) {
            // Child i is the button made for values[i], so with values [Yes, No] and content "No"
            // the second button is checked. Text that matches no button leaves the choice
            // unchanged.
            for(i in mField.values?.indices ?: IntRange.EMPTY){
                val radioButton = radioGroup.getChildAt(i) as RadioButton
                if(content.toString() == radioButton.text.toString()){
                    radioGroup.check(radioButton.id)
                }
            }
        }
    }

    override fun disabled(isDisabled: Boolean) {
        // Each button is toggled on its own because enabling or disabling a RadioGroup does not
        // change its children.
        for(child in radioGroup.children){
            child.isEnabled = !isDisabled
        }
        radioGroup.isEnabled = !isDisabled
        if (isDisabled) {
            fieldTitle.alpha = 0.5f
        } else {
            fieldTitle.alpha = 1.0f
        }
    }
}
