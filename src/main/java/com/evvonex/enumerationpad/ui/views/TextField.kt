/*
 * Builds a titled Material text input for a field, forces upper case, and picks the keyboard type
 * from the column's type. make must run first, as it sets the late-initialised views the other
 * methods use. Each edit is validated. A failure shows the first broken rule and puts the field in
 * AppData.Form.errorFields. A pass clears the error, removes the field from that list, and hands
 * the text to performSkipPatternValidation.
 */
package com.evvonex.enumerationpad.ui.views

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Constants

class TextField(
    private val mField: Field
) : UIField(mField){
    private lateinit var editTextLayout: TextInputLayout
    private lateinit var fieldTitle: TextView
    private lateinit var editText: TextInputEditText

    fun make(parent:LinearLayout){

        try{
        val editTextLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.edit_text_layout, parent, false)
        editText = editTextLayoutView.findViewById(R.id.edit_text_field)
        editTextLayout = editTextLayoutView.findViewById(R.id.edit_text_field_layout)
        editText.filters = arrayOf(InputFilter.AllCaps())
        // If column_type has no entry in the map, !! throws before the title is added, so the
        // catch shows a toast and nothing reaches the parent.
        editText.inputType = Constants.MAP_OF_SQL_LITE_COLUMN_DATA_TYPES_TO_UI_INPUT_TYPE[mField.column_type]!!

        if(mField.required){
            fieldTitle = Text().make(mField.title + " *", parent)
            parent.addView(fieldTitle)
            // A required field starts in errorFields because its empty text is not checked until
            // the first edit.
            AppData.Form.errorFields.add(this)
        } else {
            fieldTitle = Text().make(mField.title, parent)
            parent.addView(fieldTitle)
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence is validated as empty text.
                val error = isTextValid(s ?: "")
                if(error != null) {
                    editTextLayout.error = error
                    if (!AppData.Form.errorFields.contains(this@TextField)) {
                        AppData.Form.errorFields.add(this@TextField)
                    }
                } else {
                    editTextLayout.error = null
                    if (AppData.Form.errorFields.contains(this@TextField)) {
                        AppData.Form.errorFields.remove(this@TextField)
                    }
                    performSkipPatternValidation(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        parent.addView(editTextLayoutView)
        } catch (e: Exception){
            Toast.makeText(parent.context, mField.title + " was not formatted correctly", Toast.LENGTH_SHORT).show()
        }
    }

    public fun setText(text: String){
        editText.setText(text)
    }

    /**
     * Rules run in order and the first failure wins: with min 3 and max 5, "AB" fails the minimum
     * and "ABCDEF" the maximum. A null limit is treated as 0 or Int.MAX_VALUE, so that limit never
     * fails.
     */
    private fun isTextValid(text: CharSequence): String? {
        // make sure string is not empty
        if(mField.required) { if(text.isEmpty()) return "Field cannot be empty" }
        // make sure string length is at least min
        if(text.length < (mField.min_length ?: 0)) return "Character count cannot be less than ${mField.min_length}"
        // make sure string length is at most max
        if(text.length > (mField.max_length ?: Int.MAX_VALUE)) return "Character count cannot be greater than ${mField.max_length}"
        return null
    }

    override fun skip(){
        // Cleared first: clearing a required field puts it back in errorFields and shows an error.
        editText.setText("")
        editTextLayout.error = null
        if (AppData.Form.errorFields.contains(this)) {
            AppData.Form.errorFields.remove(this)
        }
    }

    override fun getContent(): Pair<String, String> {
        // Returns the text as shown, even if it currently fails validation.
        return Pair(mField.column_name, editText.text.toString())
    }

    override fun setContent(content: Any) {
        // Empty content is ignored. Otherwise setText fires the watcher, so validation and
        // errorFields follow the loaded value.
        if (content.toString().isNotEmpty()) {
            editText.setText(content.toString())
        }
    }

    override fun disabled(isDisabled: Boolean) {
        editText.isEnabled = !isDisabled
        if (isDisabled) {
            fieldTitle.alpha = 0.5f
        } else {
            fieldTitle.alpha = 1.0f
        }
    }
}
