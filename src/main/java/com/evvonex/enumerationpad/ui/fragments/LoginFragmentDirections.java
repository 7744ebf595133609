/*
 * Supplies the navigation from the login screen to the forgot-password screen as a NavDirections
 * that carries only an action id and no arguments.
 */
package com.evvonex.enumerationpad.ui.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evvonex.enumerationpad.R;

public class LoginFragmentDirections {
    private LoginFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionLoginFragmentToForgotPasswordFragment() {
        return new ActionOnlyNavDirections(R.id.action_loginFragment_to_forgotPasswordFragment);
    }
}
