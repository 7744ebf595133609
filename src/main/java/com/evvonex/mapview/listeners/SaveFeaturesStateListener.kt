/*
 * Callback that receives a DataFromMap snapshot, or null, to save.
 */
package com.evvonex.mapview.listeners

import com.evvonex.mapview.models.DataFromMap

interface SaveFeaturesStateListener {
    fun saveFeatures(dataFromMap: DataFromMap?)
}
