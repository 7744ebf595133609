/*
 * Callback contract reporting authentication as loading, success with a CurrentUser, or failure
 * with a message.
 */
package com.evvonex.auth.listeners

import com.evvonex.auth.models.CurrentUser

interface AuthStateListener {
    fun authStateLoading()
    fun authStateSuccess(message: String,user: CurrentUser)
    fun authStateFailed(message: String)
}
