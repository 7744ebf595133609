/*
 * Reacts to a finished edit of the config-file field by looking the text up in the activity's
 * configFiles map and splitting the value on "-" into geometry type and label. It records the text
 * as the current table and, unless an entry is pending display, reloads all entries and shows
 * them.
 */
package com.evvonex.mapview

import android.text.Editable
import android.text.TextWatcher

class ConfigFileTextWatcher(
        private val activity: MapActivity
) : TextWatcher {
    override fun afterTextChanged(text: Editable?) {
        // configFiles must be set before any edit or the !! throws; unmapped text leaves type and
        // label null.
        val configuration = activity.configFiles!![text.toString()]?.split("-")
        activity.apply {
            geometryType = configuration?.get(0)
            geometryLabel = configuration?.get(1)
            mBinding.geometryLabel = geometryLabel
            currentConfigFileTable = text.toString()
            if (entryToBeShown == null) {
                featureGeometries = getAllEntriesFromDB().toMutableList()
                showPreviousEntries()
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
       return
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
       return
    }


}
