/*
 * Callback that hands any value, possibly null, to a named destination.
 */
package com.evvonex.mapview.listeners

interface DataSender {
    fun sendData(destination: String?, data: Any?)
}
