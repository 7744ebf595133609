/*
 * Gives ViewModelProvider the constructor argument its default factory cannot supply. modelClass
 * is ignored, so any request returns the all-entries view model.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvonex.enumerationpad.database.DatabaseOpenHelper

/**
 * Builds AllEntriesViewModel with the given database helper.
 */
class AllEntriesViewModelProviderFactory(private val openHelper: DatabaseOpenHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AllEntriesViewModel(openHelper) as T
}
