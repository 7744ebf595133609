/*
 * Builds AuthViewModel around the given Auth for ViewModelProvider. Whatever modelClass asks for,
 * the result is an AuthViewModel.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvonex.auth.Auth

class AuthViewModelProviderFactory(private val auth: Auth) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AuthViewModel(auth) as T
}
