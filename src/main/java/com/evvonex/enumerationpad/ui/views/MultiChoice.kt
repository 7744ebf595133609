/*
 * Shows a form field whose value is a set of options picked in a multi-choice dialog. make
 * inflates the layout, adds the title, and wires the click listener that opens the dialog. The
 * flag array and the sorted index list hold the same selection and are read by the dialog, the
 * summary text, getContent and setContent, so they must change together. getContent saves indexes
 * as a ", "-joined string that setContent parses back. make must run first, since the other
 * methods use its lateinit views and context.
 */
package com.evvonex.enumerationpad.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.heapanalytics.android.internal.HeapInternal
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.utils.AppData

class MultiChoice(private val mField: Field): UIField(mField) {

    /**
     * One checked flag per option; the dialog writes into this array directly, so the checks are
     * still there when the dialog is opened again.
     */
    private val selectedItemsBool = BooleanArray(mField.values!!.size)
    /**
     * Chosen option indexes, kept in ascending order: checking 3 and then 1 gives [1, 3].
     */
    private val selectedItemsInts = ArrayList<Int>()
    private lateinit var multiChoiceTextView: TextView
    private lateinit var context: Context
    private lateinit var fieldTitle: TextView


    fun make(parent: LinearLayout){
            this.context = parent.context
            try {
                val multiChoiceLayoutView = LayoutInflater.from(context).inflate(com.evvonex.enumerationpad.R.layout.multi_choice_layout, parent, false)
                multiChoiceTextView = multiChoiceLayoutView.findViewById(R.id.multichoice_text_view)

                if (mField.required) {
                    fieldTitle = Text().make("${mField.title} *", parent)
                    parent.addView(fieldTitle)
                    // A required field starts out as an error and stays one until a choice is
                    // confirmed or restored.
                    AppData.Form.errorFields.add(this)
                } else {
                    fieldTitle = Text().make("${mField.title}", parent)
                    parent.addView(fieldTitle)
                }
                multiChoiceTextView.setOnClickListener(multiChoiceTextViewOnClickListener(context))
                parent.addView(multiChoiceLayoutView)
            } catch (e: Exception){
                Toast.makeText(parent.context, "${mField.title} is not formatted correctly", Toast.LENGTH_SHORT).show()
            }

    }

    private fun setContentOfMultiChoiceTextView() {
        //look for items that were selected
        var text = ""
        // Joins the labels of the chosen indexes: [0, 2] with values [A, B, C] gives "A, C".
        for ((i, optionIndex) in this.selectedItemsInts.withIndex()) {
            text = if (i != 0) {
                "${text}, ${mField.values!![optionIndex]}"
            } else {
                mField.values!![optionIndex]
            }
        }
        // With nothing chosen, the field's title is shown instead, with an asterisk if the field
        // is required.
        if (text.isNotEmpty()) {
            multiChoiceTextView.text = text
        } else {
            if (mField.required) {
                multiChoiceTextView.text = "${mField.title}*"
            } else {
                multiChoiceTextView.text = mField.title
            }
        }

    }

    private val multiChoiceTextViewOnClickListener: (Context) -> View.OnClickListener = {context ->
        View.OnClickListener {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
            //choose title based on if it is required or not
            if (mField.required) {
                builder.setTitle("${mField.title}*")
            } else {
                builder.setTitle(mField.title)
            }
            builder.setCancelable(false)
            // which is the option's position, so it matches the indexes in selectedItemsBool and
            // mField.values; the list is sorted again after each add.
            builder.setMultiChoiceItems(mField.values!!.toTypedArray(), selectedItemsBool) { _, which, isChecked ->
                if(isChecked){
                    selectedItemsInts.add(which)
                    selectedItemsInts.sort()
                } else{
                    // On an Int list this removes the value which, not the entry at that position.
                    selectedItemsInts.remove(which)
                }
            }
            // Only OK refreshes the summary text.
            builder.setPositiveButton("OK"){_, _ ->
                setContentOfMultiChoiceTextView()
            }
            builder.setNegativeButton("Cancel"){dialog, _ ->
                dialog.dismiss()
            }
            val dialog = builder.create()
            // Runs after both OK and Cancel and checks the error status against whatever is
            // checked at that moment.
            dialog.setOnDismissListener {
                // An empty selection is an error only for a required field; in every other case
                // the field is taken out of errorFields.
                if (selectedItemsInts.isEmpty() && mField.required) {
                    Toast.makeText(context, "You must select at least one option", Toast.LENGTH_SHORT).show()
                    if (!AppData.Form.errorFields.contains(this@MultiChoice)) {
                        AppData.Form.errorFields.add(this@MultiChoice)
                    }
                } else {
                    if (AppData.Form.errorFields.contains(this@MultiChoice)) {
                        AppData.Form.errorFields.remove(this@MultiChoice)
                    }
                }
            }
            dialog.show()
        }
    }

    override fun skip(){
        if (AppData.Form.errorFields.contains(this)) {
            AppData.Form.errorFields.remove(this)
        }

        // The text is set to "" here, not to the title that setContentOfMultiChoiceTextView shows
        // for an empty selection.
        multiChoiceTextView.text = ""
        selectedItemsInts.clear()
        selectedItemsBool.fill(false)
    }

    override fun getContent(): Pair<String, String> {
        var content = ""
        // Saves indexes, not labels: [1, 3] gives "1, 3".
        for ((i, optionIndex) in selectedItemsInts.withIndex()) {
            content = if (i != 0) {
                "${content}, $optionIndex"
            } else {
                optionIndex.toString()
            }
        }

        return Pair(mField.column_name, content)
    }

    override fun setContent(content: Any) {
        if (content.toString().isNotEmpty()){
            // Expects the format getContent writes: "1, 3" sets flags 1 and 3 and adds both
            // indexes. An empty string leaves the field unchanged.
            val values = content.toString().split(", ")
            for (value in values){
                if (value.isNotEmpty()){
                    selectedItemsBool[value.toInt()] = true
                    selectedItemsInts.add(value.toInt())
                }
            }
            setContentOfMultiChoiceTextView()
            // Restoring at least one choice clears the error that make set for a required field.
            if (selectedItemsInts.isNotEmpty() && AppData.Form.errorFields.contains(this)) {
                AppData.Form.errorFields.remove(this)
            }
        }
    }

    override fun disabled(isDisabled: Boolean){
        if (isDisabled) {
            // clicks are ignored while disabled
            multiChoiceTextView.setOnClickListener { }
            fieldTitle.alpha = .5F
        } else {
            multiChoiceTextView.setOnClickListener(multiChoiceTextViewOnClickListener(context))
            fieldTitle.alpha = 1F
        }
    }
}
