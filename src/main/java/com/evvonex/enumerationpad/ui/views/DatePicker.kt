/*
 * Shows a date field in a form. Its title TextView also holds the value: when a date is picked,
 * the label is replaced by the formatted date. getContent treats any text containing '/' as a date
 * and anything else as empty. Required fields are tracked in AppData.Form.errorFields: make adds
 * them, and picking, skipping or restoring a value removes them. make must run before any other
 * method, because it sets the lateinit views and context.
 */
package com.evvonex.enumerationpad.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.google.android.material.datepicker.MaterialDatePicker
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Utils

class DatePicker(private val mField: Field, private val fragmentManager: FragmentManager) : UIField(mField) {

    private lateinit var titleTextView: TextView
    private lateinit var datePickerField: ConstraintLayout
    private lateinit var error: TextView
    private lateinit var context: Context

    /**
     * Builds a new click listener on each call. make and disabled(false) both use it, so
     * re-enabling restores the same behaviour.
     */
    private val datePickerFieldOnClickListener: (Context) -> View.OnClickListener = {
        View.OnClickListener {
            createDatePicker(mField.title, fragmentManager)
        }
    }

    fun make(parent: LinearLayout) {
        context = parent.context
        // If inflating or looking up a view throws, only a toast is shown and the view is not
        // added to parent.
        try {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.date_picker_layout, parent, false)
            datePickerField = view.findViewById(R.id.date_picker_field)
            titleTextView = datePickerField.findViewById(R.id.title)
            error = datePickerField.findViewById(R.id.error)
            datePickerField.setOnClickListener(datePickerFieldOnClickListener(context))

            if(mField.required) {
                titleTextView.text = "${mField.title} *"
                // Required fields join errorFields until a valid date is picked or restored, so the
                // form counts them as unfilled.
                AppData.Form.errorFields.add(this)
            } else {
                titleTextView.text = mField.title
            }

            parent.addView(view)
        } catch (e: Exception) {
            Toast.makeText(parent.context, "${mField.title} was not formatted correctly", Toast.LENGTH_SHORT).show()
        }
    }

    private fun createDatePicker(title: String, fragmentManager: FragmentManager) {
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText(title)
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build()

        datePicker.addOnPositiveButtonClickListener {
            // The picked UTC milliseconds are converted to text and written over the title. This
            // is how getContent later finds the date.
            titleTextView.text = Utils.convertDateFromUTCtoStandard(it)

            val checkTextValidation = isTextValid(titleTextView.text.toString())
            if (checkTextValidation != null) {
                error.text = checkTextValidation
                error.visibility = View.VISIBLE
                // The contains check keeps the field from being added twice when the user picks
                // repeatedly.
                if(!AppData.Form.errorFields.contains(this))
                    AppData.Form.errorFields.add(this)
            } else {
                error.visibility = View.INVISIBLE
                if(AppData.Form.errorFields.contains(this))
                    AppData.Form.errorFields.remove(this)
            }
        }

        datePicker.show(fragmentManager, "DATE_PICKER")
    }

    /**
     * Valid means only that the text contains '/'. An optional field is always valid. For example,
     * the required label "Start *" gives "Start is required", while any text with a slash gives
     * null.
     */
    private fun isTextValid(text: String): String? = if (mField.required && !text.contains('/'))
        "${mField.title} is required"
    else
        null

    /**
     * Skipping clears the error entry without validating, so a skipped required field no longer
     * blocks the form.
     */
    override fun skip() {
        if(AppData.Form.errorFields.contains(this))
            AppData.Form.errorFields.remove(this)
        // Restoring the label makes getContent return "" for a skipped field.
        titleTextView.text = if (mField.required) "${mField.title} *" else mField.title
    }

    override fun getContent(): Pair<String, String> {
        // While the title still shows the label, such as "Start *", there is no '/', so the result
        // is (column_name, "").
        val content = if (titleTextView.text.toString().contains('/')) {
            titleTextView.text.toString()
        } else {
            ""
        }

        return Pair(mField.column_name, content)
    }

    override fun setContent(content: Any) {
        // Empty content leaves the field untouched, so a required field stays in errorFields.
        if(content.toString().isNotEmpty()) {
            if (content.toString().isEmpty()) {
                titleTextView.text = if (mField.required) "${mField.title} *" else mField.title
            } else titleTextView.text = content.toString()
            // The field is removed from errorFields only if the restored text contains '/' or the
            // field is optional.
            if (isTextValid(titleTextView.text.toString()) == null && AppData.Form.errorFields.contains(this))
                AppData.Form.errorFields.remove(this)
        }
    }

    override fun disabled(isDisabled: Boolean) {
        if (isDisabled) {
            // A no-op listener replaces the real one, and the field is dimmed to half opacity.
            datePickerField.setOnClickListener {}
            datePickerField.alpha = .5f
        } else {
            datePickerField.setOnClickListener(datePickerFieldOnClickListener(context))
            datePickerField.alpha = 1f
        }
    }
}
