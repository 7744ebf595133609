/*
 * Declares an empty ViewModel with no state or methods.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import androidx.lifecycle.ViewModel

class MainActivityViewModel : ViewModel() {
}
