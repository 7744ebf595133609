/*
 * Supplies the main-menu view model's database helper, which the default factory cannot pass.
 * modelClass is ignored, so every request gets that model.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvonex.enumerationpad.database.DatabaseOpenHelper

/**
 * Builds MainMenuViewModel with the given database helper.
 */
class MainMenuViewModelProviderFactory(private val openHelper: DatabaseOpenHelper) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainMenuViewModel(openHelper) as T
}
