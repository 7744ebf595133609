/*
 * Lets ViewModelProvider build an AddNewEntryViewModel around the given DatabaseOpenHelper.
 * modelClass is not consulted, so each request yields that type.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvonex.enumerationpad.database.DatabaseOpenHelper

class AddNewEntryViewModelProviderFactory(
    private val openHelper: DatabaseOpenHelper
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddNewEntryViewModel(openHelper) as T
    }
}
