/*
 * Reports an account update as loading, success or failure; both outcomes carry a message string.
 */
package com.evvonex.auth.listeners

interface UpdateAccountStateListener {
    fun updateStateLoading()
    fun updateStateSuccess(message: String)
    fun updateStateFailed(message: String)
}
