/*
 * Singleton holding shared, mutable state (a SQLite helper, two callbacks, the last known location
 * and the entry ranges), where every field except ranges starts null.
 */
package com.evvonex.mapview.utils

import android.database.sqlite.SQLiteOpenHelper
import android.location.Location
import com.evvonex.mapview.listeners.DataSender
import com.evvonex.mapview.listeners.SaveFeaturesStateListener

object MapData {
    var openHelper: SQLiteOpenHelper? = null
    var dataSender:DataSender? = null
    var saveFeaturesStateListener:SaveFeaturesStateListener? = null
    var lastKnownLocation:Location? = null
    /**
     * Consecutive "low-high" strings in steps of 200 from 1 to 5000; RangeItemSelectedListener
     * indexes them by spinner position and splits on "-", so each entry needs exactly that shape.
     */
    var ranges:MutableList<String> = mutableListOf(
            "1-200",
            "201-400",
            "401-600",
            "601-800",
            "801-1000",
            "1001-1200",
            "1201-1400",
            "1401-1600",
            "1601-1800",
            "1801-2000",
            "2001-2200",
            "2201-2400",
            "2401-2600",
            "2601-2800",
            "2801-3000",
            "3001-3200",
            "3201-3400",
            "3401-3600",
            "3601-3800",
            "3801-4000",
            "4001-4200",
            "4201-4400",
            "4401-4600",
            "4601-4800",
            "4801-5000"
            )
}
