/*
 * Reports a forgot-password request as loading, success or failure, with outcomes carrying a
 * message string.
 */
package com.evvonex.auth.listeners

interface ForgotPasswordListener {
    fun forgotPasswordStateLoading()
    fun forgotPasswordStateSuccess(message: String)
    fun forgotPasswordStateFailed(message: String)
}
