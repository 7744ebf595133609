/*
 * Builds a required or optional drop-down form field from a Field's value list and keeps its
 * validity in step with the shared AppData.Form.errorFields collection. make inflates the layout,
 * adds a title, preselects the first value and attaches a text watcher. Each later text change
 * runs isTextValid. A failure shows the error and registers the field; a pass clears both and runs
 * performSkipPatternValidation. The other methods touch the lateinit views, so they need a make
 * call that got past those assignments. Numeric columns store the chosen item's index, not its
 * text.
 */
package com.evvonex.enumerationpad.ui.views

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Constants
import java.util.Locale

class DropDown(private val mField: Field) : UIField(mField) {

    /**
     * Assigned only inside make; reading any of these three before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var autoCompleteTextView: MaterialAutoCompleteTextView
    private lateinit var autoCompleteTextViewLayout: TextInputLayout
    private lateinit var fieldTitle: TextView

    fun make(parent: LinearLayout) {

        // Any exception here is reported as a short toast and the view is not added. Causes
        // include a null values list, a column_type missing from the input-type map, or an empty
        // values list at values[0]. Steps that already ran, such as adding the title, are not
        // undone.
        try {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.drop_down_layout, parent, false)

            val adapter = ArrayAdapter<String>(
                parent.context,
                R.layout.drop_down_item,
                mField.values!!
            )

            autoCompleteTextView = view.findViewById(R.id.drop_down)
            autoCompleteTextViewLayout = view.findViewById(R.id.drop_down_layout)

            autoCompleteTextView.setAdapter(adapter)

            // Typed text never filters the list
            autoCompleteTextView.threshold = Integer.MAX_VALUE

            // The !! throws when the map has no entry for column_type, which lands in the catch
            // below.
            autoCompleteTextView.inputType = Constants.MAP_OF_SQL_LITE_COLUMN_DATA_TYPES_TO_UI_INPUT_TYPE[mField.column_type]!!

            // A required field starts registered as erroneous and gets an asterisk on its title;
            // only the watcher or skip removes it.
            if (mField.required) {
                fieldTitle = Text().make("${mField.title} *", parent)
                parent.addView(fieldTitle)
                AppData.Form.errorFields.add(this)
            } else {
                fieldTitle = Text().make(mField.title, parent)
                parent.addView(fieldTitle)
            }

            // This runs before the watcher is attached, so the preselection is not validated. A
            // required field stays in errorFields until its text next changes.
            autoCompleteTextView.setText(mField.values!![0])

            autoCompleteTextView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // isTextValid returns null for valid text, otherwise the message to show.
                    when (val errorText = isTextValid(s.toString())) {
                        null -> {
                            autoCompleteTextViewLayout.error = null
                            if (AppData.Form.errorFields.contains(this@DropDown)) {
                                AppData.Form.errorFields.remove(this@DropDown)
                            }
                            // Skip patterns are evaluated only for text that passed validation.
                            performSkipPatternValidation(s.toString())
                        }
                        else -> {
                            autoCompleteTextViewLayout.error = errorText
                            if (!AppData.Form.errorFields.contains(this@DropDown)) {
                                AppData.Form.errorFields.add(this@DropDown)
                            }
                        }
                    }
                }
            })

            parent.addView(view)
        }catch (exception: Exception){
            Toast.makeText(parent.context, "${mField.title} is not formatted correctly", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun isTextValid(text: String): String? {
        val errorString = "Invalid item selected"


        return when (mField.required) {
            true -> {
                // Text containing "SELECT" anywhere (case-sensitive) is rejected as if nothing
                // were chosen.
                when (text.isNotEmpty() && !text.contains("SELECT")) {
                    true -> {
                        // Lets typed case variants match a capitalized list entry, e.g. "yES"
                        // becomes "Yes". The exact text is also accepted at the next check.
                        val capitalizedOption = when {
                            text.lowercase().isNotEmpty() -> {
                                text.lowercase(Locale.ROOT)[0].toString().uppercase(Locale.ROOT) +
                                        text.lowercase(Locale.ROOT).substring(1)
                            }
                            else -> {
                                text.lowercase(Locale.ROOT)
                            }
                        }
                        when (mField.values!!.contains(capitalizedOption) || mField.values!!.contains(text)) {
                            true -> {
                                null
                            }

                            false -> {
                                errorString
                            }
                        }
                    }
                    false -> {
                        "Select an option from the dropdown"
                    }
                }
            }

            false -> {
                val capitalizedOption = when {
                    text.lowercase().isNotEmpty() -> {
                        text.lowercase(Locale.ROOT)[0].toString().uppercase(Locale.ROOT) +
                                text.lowercase(Locale.ROOT).substring(1)
                    }
                    else -> {
                        text.lowercase(Locale.ROOT)
                    }
                }
                // An empty string is accepted for optional fields, which is what skip sets.
                when (capitalizedOption.isNotEmpty()) {
                    true -> {
                        when {
                            mField.values!!.contains(capitalizedOption) || mField.values!!.contains(text) -> {
                                null
                            }

                            else -> {
                                errorString
                            }
                        }
                    }

                    // An empty value is accepted for optional fields
                    false -> {
                        null
                    }
                }
            }
        }

    }

    fun setText(text: String) {
        autoCompleteTextView.setText(text)
    }

    /**
     * setText("") fires the watcher, which for a required field sets an error and adds it to
     * errorFields. The next two lines undo that, so their order after setText matters.
     */
    override fun skip() {
        setText("")
        autoCompleteTextViewLayout.error = null
        if (AppData.Form.errorFields.contains(this)) AppData.Form.errorFields.remove(this)
    }

    override fun getContent(): Pair<String, String> {
        // Numeric columns store the position of the text in values. For ["Select","A","B"], "B"
        // gives "2"; text not in the list gives "-1".
        return when ((mField.column_type == "INTEGER") || (mField.column_type == "NUMBER")) {
            true -> {
                Pair(mField.column_name, mField.values!!.indexOf(
                    autoCompleteTextView.text.toString()
                ).toString())
            }
            false -> {
                Pair(mField.column_name, autoCompleteTextView.text.toString())
            }
        }
    }

    override fun setContent(content: Any) {
        // A field that an answer restored before it has skipped (and disabled) keeps the empty
        // text skip gave it, so its stored empty value does not put it back into errorFields.
        if (!autoCompleteTextView.isEnabled) return
        // Reverses getContent for numeric columns. "2" selects values[2], and any negative value
        // such as "-1" falls back to values[0]. Non-integer content throws NumberFormatException
        // and an index past the end throws IndexOutOfBoundsException.
        return when ((mField.column_type == "INTEGER") || (mField.column_type == "NUMBER")) {
            true -> {
                when (content.toString().toInt() < 0) {
                    true -> {
                        setText(mField.values!![0])
                    }
                    false -> {
                        setText(mField.values!![content.toString().toInt()])
                    }
                }
            }
            false -> {
                setText(content.toString())
            }
        }
    }

    /**
     * Only enables or disables input and dims the title to half opacity. Text and errorFields
     * membership are left unchanged.
     */
    override fun disabled(isDisabled: Boolean) {
        autoCompleteTextView.isEnabled = !isDisabled
        autoCompleteTextViewLayout.isEnabled = !isDisabled
        when (isDisabled) {
            true -> {
                fieldTitle.alpha = 0.5F
            }

            false -> {
                fieldTitle.alpha = 1F
            }
        }
    }

}
