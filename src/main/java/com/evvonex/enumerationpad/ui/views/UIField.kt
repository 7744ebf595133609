/*
 * Base type for form field views: it hands content, enable state and skipping to each concrete
 * field type. It applies skip patterns by finding sibling fields by title in
 * AppData.Form.formFields, so those fields must be registered there first.
 */
package com.evvonex.enumerationpad.ui.views

import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.utils.AppData

open class UIField(val field: Field) {

    open fun getContent():Pair<String?, String?> {
        // Each branch calls the same open method again, so the subclass override runs. Any other
        // type returns Pair(null, null).
        return when (this) {
            is TextField -> getContent()
            is DropDown -> getContent()
            is Radio -> getContent()
            is DatePicker -> getContent()
            is Location -> getContent()
            is PictureCapture -> getContent()
            else -> Pair(null, null)
        }
    }

    open fun setContent(content:Any) {
        return when (this) {
            is TextField -> setContent(content)
            is DropDown -> setContent(content)
            is Radio -> setContent(content)
            is DatePicker -> setContent(content)
            is Location -> setContent(content)
            is PictureCapture -> setContent(content)
            is MultiChoice -> setContent(content)
            else -> Unit
        }
    }

    open fun disabled(isDisabled: Boolean) {
        // The Location branch does nothing, so a Location field is never disabled or enabled here.
        return when (this) {
            is TextField -> disabled(isDisabled)
            is DropDown -> disabled(isDisabled)
            is Radio -> disabled(isDisabled)
            is DatePicker -> disabled(isDisabled)
            is Location -> Unit
            is PictureCapture -> disabled(isDisabled)
            is MultiChoice -> disabled(isDisabled)
            else -> Unit
        }
    }

    open fun skip() {}

    open fun performSkipPatternValidation(textValidation: String) {
        if (field.on != null && field.skip?.isNotEmpty() == true) {
            // The match ignores case: with on = "Yes", the answers "yes" and "YES" both skip and
            // disable the listed fields, and any other answer enables them again.
            if (textValidation.lowercase() == field.on!!.lowercase()) {
                field.skip!!.forEach { fieldTitle ->
                    getUIFieldByTitle(fieldTitle, AppData.Form.formFields)?.skip()
                    getUIFieldByTitle(fieldTitle, AppData.Form.formFields)?.disabled(true)
                }
            } else
                field.skip!!.forEach { fieldTitle ->
                    getUIFieldByTitle(fieldTitle, AppData.Form.formFields)?.disabled(false)
                }
        }
    }

    companion object {
        /**
         * Returns the first field whose title matches exactly, case included, or null, which the
         * callers' ?. calls then ignore.
         */
        val getUIFieldByTitle = { title: String, fields: List<UIField> ->
            fields.find { it.field.title == title }
        }
    }

}
