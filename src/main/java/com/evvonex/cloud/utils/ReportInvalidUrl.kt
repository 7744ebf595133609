/*
 * Sends a fixed invalid-URL message to the listener, if one is set.
 */
package com.evvonex.cloud.utils

internal fun reportInvalidUrl() {
    Cloud.cloudStateListener?.failed("Cloud database url is invalid.")
}
