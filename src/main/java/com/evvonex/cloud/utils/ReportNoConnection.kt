/*
 * Sends a fixed connection-failure message to the listener, if one is set.
 */
package com.evvonex.cloud.utils

internal fun reportNoConnection() {
    Cloud.cloudStateListener?.failed("Check your internet connection and try again")
}
