/*
 * Holds static factories for the six navigation actions that leave the main menu screen: add
 * entry, import config file, all entries, export, profile and data validation. Each call returns a
 * new ActionOnlyNavDirections that wraps one resource action id and carries no arguments, ready to
 * hand to a NavController. The private constructor keeps the class from being instantiated.
 */
package com.evvonex.enumerationpad.ui.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evvonex.enumerationpad.R;

public class MainMenuFragmentDirections {
    private MainMenuFragmentDirections() {
    }

    /**
     * An action that needs arguments could not use ActionOnlyNavDirections, because that type
     * carries none.
     */
    @NonNull
    public static NavDirections actionMainMenuFragmentToAddNewEntryFragment() {
        return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_addNewEntryFragment);
    }

    @NonNull
    public static NavDirections actionMainMenuFragmentToImportConfigFileFragment() {
        return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_importConfigFileFragment);
    }

    @NonNull
    public static NavDirections actionMainMenuFragmentToAllEntriesFragment() {
        return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_allEntriesFragment);
    }

    @NonNull
    public static NavDirections actionMainMenuFragmentToExportFragment() {
        return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_exportFragment);
    }

    @NonNull
    public static NavDirections actionMainMenuFragmentToProfileFragment() {
        return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_profileFragment);
    }

    @NonNull
    public static NavDirections actionMainMenuFragmentToDataValidationFragment() {
        return new ActionOnlyNavDirections(R.id.action_mainMenuFragment_to_dataValidationFragment);
    }
}
