/*
 * Process-wide state for the current survey, user, config files, location helper and entry count,
 * plus the form's built fields and those with errors.
 */
package com.evvonex.enumerationpad.utils

import androidx.databinding.ObservableArrayList
import com.evvonex.auth.models.CurrentUser
import com.evvonex.enumerationpad.models.ConfigFile
import com.evvonex.enumerationpad.models.Survey
import com.evvonex.enumerationpad.ui.views.UIField
import com.evvonex.locationutils.LocationUtils

object AppData {
    var currentSurvey: Survey? = null
    var currentUser: CurrentUser? = null
    var configFiles:List<ConfigFile> = ArrayList()
    var locationUtils: LocationUtils? = null
    var noOfEntries:Int = 0

    object Form {
        /**
         * FormBuilder fills this as fields are made, and skip patterns look fields up here.
         */
        val formFields:MutableList<UIField> = mutableListOf()
        val errorFields = ObservableArrayList<UIField>()
    }
}
