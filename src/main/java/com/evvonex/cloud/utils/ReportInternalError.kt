/*
 * Sends a fixed internal-error message to the listener, if one is set.
 */
package com.evvonex.cloud.utils

internal fun reportInternalError() {
    Cloud.cloudStateListener?.failed("An internal error occurred, contact the admin of this survey")
}
