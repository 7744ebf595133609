/*
 * Sends the same connection-failure text as reportNoConnection to the listener, if set.
 */
package com.evvonex.cloud.utils

internal fun reportNoConnectionRetry() {
    Cloud.cloudStateListener?.failed("Check your internet connection and try again")
}
