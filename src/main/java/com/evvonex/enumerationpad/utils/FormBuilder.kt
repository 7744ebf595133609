/*
 * Builds form views into one parent LinearLayout. Each make method creates a field view, lets it
 * add itself to the parent and registers it in AppData.Form.formFields, so skip patterns and
 * content reads can find it. Views appear in call order. Descriptions are plain TextViews and are
 * not registered as fields.
 */
package com.evvonex.enumerationpad.utils

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.ui.views.DatePicker
import com.evvonex.enumerationpad.ui.views.DropDown
import com.evvonex.enumerationpad.ui.views.Location
import com.evvonex.enumerationpad.ui.views.MultiChoice
import com.evvonex.enumerationpad.ui.views.PictureCapture
import com.evvonex.enumerationpad.ui.views.Radio
import com.evvonex.enumerationpad.ui.views.TextField

class FormBuilder(
    val parent: LinearLayout,
    private val layoutInflater: LayoutInflater
) {

    /**
     * Each call appends one more entry. Making the same field twice registers it twice, and title
     * lookups then return the first.
     */
    fun makeRadioButton(field: Field) {

        val radioButton = Radio(field)
        radioButton.make(parent)

        AppData.Form.formFields.add(radioButton)

    }

    fun makeTextField(field: Field) {

        val textField = TextField(field)
        textField.make(parent)

        AppData.Form.formFields.add(textField)
    }

    // The location field is drawn but not registered in the form fields
    fun makeLocationDropDown(field: Field) {

        val dropDown = Location(field)
        dropDown.make(parent)
    }

    fun makeDropDown(field: Field) {

        val dropDown = DropDown(field)
        dropDown.make(parent)

        AppData.Form.formFields.add(dropDown)
    }

    fun makePictureCapture(
        field: Field,
        requestCameraPermissionLauncher: ActivityResultLauncher<String>,
        activityResultLauncher: ActivityResultLauncher<Intent>,
    ) {

        val pictureCapture = PictureCapture(
            mField = field,
            requestCameraPermissionLauncher = requestCameraPermissionLauncher,
            activityResultLauncher = activityResultLauncher)
        pictureCapture.make(parent)

        AppData.Form.formFields.add(pictureCapture)

    }

    fun makeDatePicker(
        field: Field,
        fragmentManager: FragmentManager,
    ) {

        val datePicker = DatePicker(field, fragmentManager)
        datePicker.make(parent)

        AppData.Form.formFields.add(datePicker)

    }

    /**
     * Padding and margin are in pixels and text size is in sp. The second layoutParams assignment
     * replaces the first, which adds a 10 px bottom margin.
     */
    fun makeFieldDescription(text:String) {

        val tv = TextView(parent.context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv.layoutParams = layoutParams
        tv.text = text
        tv.setPadding(10, 10, 10, 10)
        tv.setBackgroundColor(parent.context.resources.getColor(R.color.red_variant))

        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.bottomMargin = 10

        tv.layoutParams = lp
        tv.textSize = 15f
        parent.addView(tv)

    }

    fun makeMultipleChoice(field: Field) {

        val multiChoice = MultiChoice(field)
        multiChoice.make(parent)

        AppData.Form.formFields.add(multiChoice)
    }

}
