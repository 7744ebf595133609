/*
 * Supplies the navigation from the all-entries screen to the add-new-entry screen as a
 * NavDirections that carries only an action id and no arguments.
 */
package com.evvonex.enumerationpad.ui.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evvonex.enumerationpad.R;

public class AllEntriesFragmentDirections {
    private AllEntriesFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAllEntriesFragmentToAddNewEntryFragment() {
        return new ActionOnlyNavDirections(R.id.action_allEntriesFragment_to_addNewEntryFragment);
    }
}
