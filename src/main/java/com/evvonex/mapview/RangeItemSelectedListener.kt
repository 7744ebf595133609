/*
 * Turns a spinner selection into a numeric range: the position indexes MapData.ranges, whose
 * "low-high" string is split and passed as two ints to showPreviousEntries.
 */
package com.evvonex.mapview

import android.view.View
import android.widget.AdapterView
import com.evvonex.mapview.utils.MapData

class RangeItemSelectedListener(
        private val activity: MapActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val range = MapData.ranges[position]
        // Position 2 gives "401-600", passed on as 401 and 600.
        val lowerRange = range.split("-")[0]
        val upperRange = range.split("-")[1]
        activity.showPreviousEntries(lowerRange.toInt(), upperRange.toInt())
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        return
    }
}
