/*
 * Builds a dropdown form field for one location level (zone, state, LGA, ward or polling unit)
 * from the Field's location settings, filling its choices from LocationUtils with "SELECT OPTION"
 * at index 0. When location.ref names dependent columns, picking an item fills matching TextField
 * codes and refills matching Location dropdowns, so choices cascade down the levels. make
 * registers the built field in AppData.Form.formFields, which the click handlers and updateRef
 * search at selection time, and a text watcher keeps AppData.Form.errorFields in step with
 * validation. getContent and setContent save and restore the choice, as text or, for INTEGER and
 * NUMBER columns, as its index in the list. make must run first, since it sets the lateinit
 * properties the other methods use.
 */
package com.evvonex.enumerationpad.ui.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.AdapterView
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
import com.evvonex.enumerationpad.utils.Utils
import com.evvonex.locationutils.LocationUtils

/**
 * mField is the same Field handed to UIField; for the name types its values list is replaced
 * whenever the choices change, and every list built here keeps "SELECT OPTION" at index 0.
 */
class Location(private val mField: Field): UIField(mField) {

    /**
     * Set in make from the parent view; the click handlers and updateRef reuse it to build
     * adapters for dependent fields.
     */
    private lateinit var context: Context
    private lateinit var autoCompleteTextView: MaterialAutoCompleteTextView
    private lateinit var autoCompleteTextViewLayout: TextInputLayout
    /**
     * Taken from AppData in make; the !! there throws if AppData.locationUtils was never set.
     */
    private lateinit var locationUtils: LocationUtils
    /**
     * Created in makeUI; disabled dims it, so disabled needs makeUI to have reached the title
     * step.
     */
    private lateinit var fieldTitle: TextView

    /**
     * Must be called once per field before getContent, setContent, skip or disabled, because it
     * assigns the lateinit properties those use. A type not listed in the when builds nothing and
     * registers nothing.
     */
    fun make(parent: LinearLayout) {
        // Stops early with a toast when the field has no location block or an empty type, leaving
        // the field unregistered.
        if (mField.location == null || mField.location!!.type.isEmpty()) {
            Toast.makeText(parent.context, "${mField.title} does not have a location type", Toast.LENGTH_SHORT).show()
            return
        }
        context = parent.context
        locationUtils = AppData.locationUtils!!

        // Each name type sets its choices, builds the view, optionally wires the cascade and then
        // registers itself; the code types hand over to a plain TextField.
        when(mField.location!!.type) {
            "state_name" -> {
                if (!mField.location!!.zone.isNullOrEmpty()) {
                    // A configured zone narrows the states to that zone; otherwise every state is
                    // offered.
                    mField.values = (listOf("SELECT OPTION")+locationUtils.getStatesByZone(mField.location!!.zone!!)).toMutableList()
                } else {
                    mField.values = (listOf("SELECT OPTION")+locationUtils.getAllStates()).toMutableList()
                }
                // makeUI must run before the listener below is attached, since it creates
                // autoCompleteTextView.
                makeUI(parent)
                if (!mField.location!!.ref.isNullOrEmpty()) {
                    // The listener scans formFields when an item is clicked, not now, so
                    // dependents built after this field are still found. A field counts as a
                    // dependent when its column_name is contained in ref.
                    autoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                        for (field in AppData.Form.formFields ) {
                            if (mField.location!!.ref!!.contains(field.field.column_name)) {
                                if (field is TextField) {
                                    // The code is the state's position in the full state list,
                                    // counted from 1, so it is the same whether or not the
                                    // dropdown was narrowed by zone. Clicking "SELECT OPTION"
                                    // gives indexOf -1, so index 0.
                                    val index = locationUtils.getAllStates().indexOf(mField.values!![position]) + 1
                                    // Pads single digits: index 3 gives "03", 12 gives "12", and 0
                                    // gives "00".
                                    field.setText(if (index.toString().length > 1) index.toString() else "0$index")
                                    field.disabled(true)
                                } else if (field is Location) {
                                    // The chosen state is stored on the dependent so that its own
                                    // click handler can later pass it to getWardBy.
                                    field.field.location!!.state = mField.values!![position]
                                    val lgas = locationUtils.getLGAsByState(mField.values!![position])
                                    // The adapter and the values list are replaced together,
                                    // because the dependent's handler reads values by clicked
                                    // position; if they differed, the wrong name would be read.
                                    field.updateDropdownValues(context,(listOf("SELECT OPTION")+ lgas ).toMutableList())
                                    field.field.values = (listOf("SELECT OPTION") + lgas).toMutableList()
                                }
                            }
                        }
                    }
                }
                // Registration comes after the view is built; formFields is what other fields'
                // handlers and updateRef search.
                AppData.Form.formFields.add(this)
            }
            "lga_name" -> {
                // A known state limits the LGAs to that state; otherwise all LGAs are listed.
                if (!mField.location!!.state.isNullOrEmpty()) {
                    mField.values = (listOf("SELECT OPTION")+locationUtils.getLGAsByState(mField.location!!.state!!)).toMutableList()
                } else {
                    mField.values = (listOf("SELECT OPTION")+locationUtils.getAllLGAs()).toMutableList()
                }
                makeUI(parent)
                if (!mField.location!!.ref.isNullOrEmpty()) {
                    autoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                        for (field in AppData.Form.formFields ) {
                            if (mField.location!!.ref!!.contains(field.field.column_name)) {
                                if (field is TextField) {
                                    // Here the code comes from the clicked position itself, where
                                    // "SELECT OPTION" is position 0 and the first LGA is position
                                    // 1, so it depends on the list this dropdown currently holds.
                                    field.setText(Utils.translateToTwoDigits(position))
                                    field.disabled(true)
                                } else if (field is Location) {
                                    // This field's own state must be set, by a state dropdown's
                                    // click or by the configuration, or the !! throws when an LGA
                                    // is picked.
                                    field.field.location!!.state = mField.location!!.state!!
                                    field.field.location!!.lga = mField.values!![position]
                                    val wards = locationUtils.getWardBy(field.field.location!!.state!!, field.field.location!!.lga!!)
                                    field.updateDropdownValues(context,(listOf("SELECT OPTION")+ wards ).toMutableList())
                                    field.field.values = (listOf("SELECT OPTION") + wards).toMutableList()
                                }
                            }
                        }
                    }
                }
                AppData.Form.formFields.add(this)
            }
            "ward_name" -> {
                // Wards are narrowed by state and LGA when both are known, or by state alone
                // otherwise; without a state only "SELECT OPTION" is offered until a parent
                // dropdown refills the list.
                if (!mField.location!!.state.isNullOrEmpty() && !mField.location!!.lga.isNullOrEmpty()) {
                    mField.values = (listOf("SELECT OPTION")+locationUtils.getWardBy(mField.location!!.state!!, mField.location!!.lga!!)).toMutableList()
                } else if (!mField.location!!.state.isNullOrEmpty()) {
                    mField.values = (listOf("SELECT OPTION")+locationUtils.getWardBy(mField.location!!.state!!)).toMutableList()
                } else {
                    mField.values = listOf("SELECT OPTION").toMutableList()
                }
                makeUI(parent)
                if (!mField.location!!.ref.isNullOrEmpty()) {
                    autoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                        for (field in AppData.Form.formFields ) {
                            if (mField.location!!.ref!!.contains(field.field.column_name)) {
                                if (field is TextField) {
                                    field.setText(Utils.translateToTwoDigits(position))
                                    field.disabled(true)
                                } else if (field is Location) {
                                    field.field.location!!.state = mField.location!!.state!!
                                    field.field.location!!.lga = mField.location!!.lga!!
                                    field.field.location!!.ward = mField.values!![position]
                                    // The dependent's state, LGA and ward are all set here, so its
                                    // polling unit list and any later lookups use the same chain.
                                    val pollingUnits = locationUtils.getPollingUnitsBy(field.field.location!!.state!!, field.field.location!!.lga!!, field.field.location!!.ward!!)
                                    field.updateDropdownValues(context,(listOf("SELECT OPTION")+ pollingUnits ).toMutableList())
                                    field.field.values = (listOf("SELECT OPTION") + pollingUnits).toMutableList()
                                }
                            }
                        }
                    }
                }
                AppData.Form.formFields.add(this)
            }
            "polling_unit_name" -> {
                // Polling units are narrowed by as many of state, LGA and ward as are known, in
                // that order; without a state only the placeholder is left.
                if (!mField.location!!.state.isNullOrEmpty() && !mField.location!!.lga.isNullOrEmpty() && !mField.location!!.ward.isNullOrEmpty()) {
                    mField.values = (listOf("SELECT OPTION")+locationUtils.getPollingUnitsBy(mField.location!!.state!!, mField.location!!.lga!!, mField.location!!.ward!!)).toMutableList()
                } else if (!mField.location!!.state.isNullOrEmpty() && !mField.location!!.lga.isNullOrEmpty()) {
                    mField.values = (listOf("SELECT OPTION")+locationUtils.getPollingUnitsBy(mField.location!!.state!!, mField.location!!.lga!!)).toMutableList()
                } else if (!mField.location!!.state.isNullOrEmpty()) {
                    mField.values = (listOf("SELECT OPTION")+locationUtils.getPollingUnitsBy(mField.location!!.state!!)).toMutableList()
                } else {
                    mField.values = listOf("SELECT OPTION").toMutableList()
                }
                makeUI(parent)
                if (!mField.location!!.ref.isNullOrEmpty()) {
                    autoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                        for (field in AppData.Form.formFields ) {
                            if (mField.location!!.ref!!.contains(field.field.column_name)) {
                                if (field is TextField) {
                                    // Polling units are the last level, so only TextField codes
                                    // are filled, from the clicked position through
                                    // translateToThreeDigits.
                                    field.setText(Utils.translateToThreeDigits(position))
                                    field.disabled(true)
                                }
                            }
                        }
                    }
                }
                AppData.Form.formFields.add(this)
            }
            "zone_name" -> {
                // Zones have no parent, so all zones are offered.
                mField.values = (listOf("SELECT OPTION")+locationUtils.getAllZones()).toMutableList()
                makeUI(parent)
                if (!mField.location!!.ref.isNullOrEmpty()) {
                    autoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                        for (field in AppData.Form.formFields ) {
                            if (mField.location!!.ref!!.contains(field.field.column_name)) {
                                if (field is TextField) {
                                    field.setText(Utils.translateToTwoDigits(position))
                                    field.disabled(true)
                                } else if (field is Location) {
                                    // Unlike the other levels, the chosen zone is not stored on
                                    // the dependent; only its state choices change.
                                    val statesByZone = locationUtils.getStatesByZone(mField.values!![position])
                                    field.updateDropdownValues(context,(listOf("SELECT OPTION")+ statesByZone ).toMutableList())
                                    field.field.values = (listOf("SELECT OPTION") + statesByZone).toMutableList()
                                }
                            }
                        }
                    }
                }
                AppData.Form.formFields.add(this)
            }
            "state_code", "lga_code", "ward_code", "polling_unit_code", "zone_code", "state_id" -> {
                // Code types show a plain TextField over the same Field, and that TextField, not
                // this Location, is registered, so this object's view properties stay unset.
                val textField = TextField(mField)
                textField.make(parent)
                AppData.Form.formFields.add(textField)
            }
        }
    }

    /**
     * Builds the title and the dropdown and adds them to parent, title first. Any exception, such
     * as a column_type missing from the input-type map, is caught and shown as a toast, which can
     * leave some views unset.
     */
    private fun makeUI(parent: LinearLayout) {
        try {
            val rootView = LayoutInflater.from(parent.context).inflate(R.layout.drop_down_layout, parent, false)
            // The adapter wraps the values list built in make; choices changed later go through
            // updateDropdownValues with a new adapter.
            val adapter = ArrayAdapter(parent.context, R.layout.drop_down_item, mField.values!!)
            autoCompleteTextView = rootView.findViewById(R.id.drop_down)
            autoCompleteTextViewLayout = rootView.findViewById(R.id.drop_down_layout)
            autoCompleteTextView.setAdapter(adapter)
            // Int.MAX_VALUE keeps typed text from reaching the completion threshold, so typing
            // does not filter the list and click positions line up with values.
            autoCompleteTextView.threshold = Int.MAX_VALUE
            autoCompleteTextView.inputType = Constants.MAP_OF_SQL_LITE_COLUMN_DATA_TYPES_TO_UI_INPUT_TYPE[mField.column_type]!!

            // The initial text set below is "SELECT OPTION" and the watcher is not attached yet,
            // so a required field goes into errorFields here, already in its invalid state.
            if (mField.required) {
                fieldTitle = Text().make("${mField.title} *", parent)
                parent.addView(fieldTitle)
                AppData.Form.errorFields.add(this)
            } else {
                fieldTitle = Text().make("${mField.title}", parent)
                parent.addView(fieldTitle)
            }
            // Shows the placeholder at index 0; because the watcher is added afterwards, this runs
            // neither validation nor skip patterns.
            autoCompleteTextView.setText(mField.values!![0])

            autoCompleteTextView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(text: Editable?) {
                    // Every text change, whether typed, picked, or set by setText or skip, runs
                    // validation; only valid text goes on to the skip pattern check.
                    val error = isTextValid(text.toString())
                    if (error != null) {
                        autoCompleteTextViewLayout.error = error
                        // The contains checks keep errorFields free of duplicates, so one valid
                        // change removes the field.
                        if (!AppData.Form.errorFields.contains(this@Location)) {
                            AppData.Form.errorFields.add(this@Location)
                        }
                    } else {
                        autoCompleteTextViewLayout.error = null
                        if (AppData.Form.errorFields.contains(this@Location)) {
                            AppData.Form.errorFields.remove(this@Location)
                        }
                        //performing skip pattern check
                        performSkipPatternValidation(text.toString())
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            parent.addView(rootView)
        }
        catch (e: Exception) {
            Toast.makeText(parent.context, "${mField.title} is not formatted correctly", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns an error message, or null when the text is acceptable. Required fields reject empty
     * text and anything containing "SELECT"; optional fields accept empty text and the
     * placeholder.
     */
    private fun isTextValid(text: String): String? {

        if (mField.required) {
            return if (text.isEmpty() || text.contains("SELECT")) {
                "Select an option from the dropdown"
            } else {
                // Text is accepted as typed or in a first-letter-capitalized form; for example
                // "KANO" becomes "Kano", which matches if the list holds "Kano".
                val displayText = text.lowercase().replaceFirstChar { it.uppercase() }
                if (displayText.isEmpty() || !mField.values!!.contains(displayText ) && !mField.values!!.contains(text)) {
                    "Invalid item selected"
                } else {
                    null
                }
            }
        } else {
            val displayText = text.lowercase().replaceFirstChar { it.uppercase() }
            // For an optional field "SELECT OPTION" passes: its capitalized form "Select option"
            // is not in values, but the raw text is.
            return if (displayText.isNotEmpty() && !mField.values!!.contains(displayText) && !mField.values!!.contains(text)) {
                "Invalid item selected"
            } else {
                null
            }
        }
    }

    /**
     * Pairs the column name with the stored value. For INTEGER and NUMBER columns that value is
     * the position in values: "SELECT OPTION" gives "0", and text not in the list, such as the
     * empty text left by skip, gives "-1".
     */
    override fun getContent(): Pair<String, String> {
        return Pair(mField.column_name, if(mField.column_type == "INTEGER" || mField.column_type == "NUMBER")  mField.values!!.indexOf(autoCompleteTextView.text.toString()).toString() else autoCompleteTextView.text.toString())
    }

    override fun setContent(content: Any) {
        // A field that an answer restored before it has skipped (and disabled) keeps the empty
        // text skip gave it, so its stored value does not put it back into errorFields.
        if (!autoCompleteTextView.isEnabled) return
        // Dependent dropdowns are refilled before this field's text is restored, so their lists
        // match the saved value. INTEGER and NUMBER columns store an index, so the name at that
        // index is passed on.
        updateRef(if(mField.column_type == "INTEGER" || mField.column_type == "NUMBER") mField.values!![maxOf(content.toString().toInt(), 0)] else content)
        if(mField.column_type == "INTEGER" || mField.column_type == "NUMBER") {
            // A stored -1, which getContent saves for text not in the list, restores the
            // placeholder.
            if (content.toString().toInt() < 0) {
                setText(mField.values!![0])
            } else {
                setText(mField.values!![content.toString().toInt()])
            }
        } else {
            setText(content.toString())
        }
    }

    /**
     * Goes through the TextWatcher, so it validates and may run skip patterns.
     */
    fun setText(text: String) {
        autoCompleteTextView.setText(text)
    }

    /**
     * Only swaps the adapter; callers also assign the field's values so that click positions still
     * map to the right names.
     */
    fun updateDropdownValues(context: Context, values: List<String>) {
        val adapter = ArrayAdapter(context, R.layout.drop_down_item, values)
        autoCompleteTextView.setAdapter(adapter)
    }

    /**
     * Clears the field without leaving it in errorFields.
     */
    override fun skip() {
        // Clearing fires the watcher, which adds a required field to errorFields because empty
        // text is invalid; the removal below must come after it.
        setText("")
        autoCompleteTextViewLayout.error = null
        if (AppData.Form.errorFields.contains(this)) {
            AppData.Form.errorFields.remove(this)
        }
    }

    /**
     * Enables or disables both the input and its layout, and dims the title to half alpha when
     * disabled.
     */
    override fun disabled(isDisabled: Boolean) {
        autoCompleteTextView.isEnabled = !isDisabled
        autoCompleteTextViewLayout.isEnabled = !isDisabled
        fieldTitle.alpha = if (isDisabled) 0.5f else 1.0f
    }

    /**
     * Repeats the Location part of the click cascade for a restored value, where text is the name
     * chosen in this field. TextField codes are not refilled here, and polling unit fields have no
     * branch.
     */
    private fun updateRef(text: Any) {
        if (!mField.location!!.ref.isNullOrEmpty()) {
            when(mField.location!!.type) {
                "state_name" -> {
                    for (field in AppData.Form.formFields ) {
                        if (mField.location!!.ref!!.contains(field.field.column_name)) {
                            if (field is Location) {
                                // The restored state is saved on the dependent, as a click would
                                // do, so the dependent's own restore can look up wards.
                                field.field.location!!.state = text.toString()
                                val lgas = locationUtils.getLGAsByState(text.toString())
                                field.updateDropdownValues(context,(listOf("SELECT OPTION")+ lgas ).toMutableList())
                                field.field.values = (listOf("SELECT OPTION") + lgas).toMutableList()
                            }
                        }
                    }
                }
                "lga_name" -> {
                    for (field in AppData.Form.formFields ) {
                        if (mField.location!!.ref!!.contains(field.field.column_name)) {
                            if (field is Location) {
                                // This field's state must already be set, by the configuration or
                                // an earlier restore of its state field, or the !! throws.
                                field.field.location!!.state = mField.location!!.state!!
                                field.field.location!!.lga = text.toString()

                                val wards = locationUtils.getWardBy(field.field.location!!.state!!, field.field.location!!.lga!!)
                                field.updateDropdownValues(context,(listOf("SELECT OPTION")+ wards ).toMutableList())
                                field.field.values = (listOf("SELECT OPTION") + wards).toMutableList()
                            }
                        }
                    }
                }
                "ward_name" -> {
                    for (field in AppData.Form.formFields ) {
                        if (mField.location!!.ref!!.contains(field.field.column_name)) {
                            if (field is Location) {
                                field.field.location!!.state = mField.location!!.state!!
                                field.field.location!!.lga = mField.location!!.lga!!
                                field.field.location!!.ward = text.toString()

                                val pollingUnits = locationUtils.getPollingUnitsBy(field.field.location!!.state!!, field.field.location!!.lga!!, field.field.location!!.ward!!)
                                field.updateDropdownValues(context,(listOf("SELECT OPTION")+ pollingUnits ).toMutableList())
                                field.field.values = (listOf("SELECT OPTION") + pollingUnits).toMutableList()
                            }
                        }
                    }
                }
                "zone_name" -> {
                    for (field in AppData.Form.formFields ) {
                        if (mField.location!!.ref!!.contains(field.field.column_name)) {
                            if (field is Location) {
                                // As with clicks, only the dependent's state choices change; its
                                // location.zone is left alone.
                                val statesByZone = locationUtils.getStatesByZone(text.toString())
                                field.updateDropdownValues(context,(listOf("SELECT OPTION")+ statesByZone ).toMutableList())
                                field.field.values = (listOf("SELECT OPTION") + statesByZone).toMutableList()
                            }
                        }
                    }
                }
            }
        }
    }
}
