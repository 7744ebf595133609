package com.evvonex.cloud.listeners

import com.evvonex.cloud.api.ExportResult

/**
 * Callbacks for exporting features to the cloud. addResults defaults to null, so an implementation
 * must handle a success that carries no per-feature results.
 */
interface CloudStateListener {
    /**
     * Method  called when the features have been successfully exported to the cloud
     * @param message -String containing a message indicating the success
     * */
    fun successful(message: String, addResults: List<ExportResult>? = null)

    /**
     * Called when an error occurs while exporting the features to the cloud
     * @param message -String containing a message indicating the error
     * */
    fun failed(message : String)

    /**
     * Method  called when the process of exporting the features to the cloud has been started. If you're keeping
     * track of what is happening in your app, you can a loading Snackbar or whatnot
     * */
    fun inProgress()
}
