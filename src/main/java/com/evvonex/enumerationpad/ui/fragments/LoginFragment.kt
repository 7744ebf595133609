/*
 * Login screen that binds AuthViewModel to its form, opens the forgot-password screen through
 * navigation and reacts to the Auth sign-in outcome. The loading callback sets isLoading, and
 * failure clears it and toasts the message. Success toasts, stores the user in
 * AppData.currentUser, starts MainActivity and finishes the hosting activity.
 */
package com.evvonex.enumerationpad.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.evvonex.auth.Auth
import com.evvonex.auth.listeners.AuthStateListener
import com.evvonex.auth.models.CurrentUser
import com.evvonex.enumerationpad.databinding.FragmentLoginBinding
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel
import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModelProviderFactory
import com.evvonex.enumerationpad.utils.AppData

class LoginFragment : Fragment(), AuthStateListener {

    private lateinit var mBinding: FragmentLoginBinding
    private lateinit var mViewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment is the Auth caller, so the authState callbacks below reach it.
        val auth = Auth(this, requireContext())
        mViewModel = ViewModelProvider(this, AuthViewModelProviderFactory(auth))[AuthViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentLoginBinding.inflate(inflater, container, false)
        mBinding.viewModel = mViewModel
        mBinding.isLoading = false

        mBinding.forgotPasswordBtn.setOnClickListener {
            // The generated directions class supplies the action, so this works only while the
            // login fragment is the current destination.
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToForgotPasswordFragment())
        }

        return mBinding.root
    }

    override fun authStateLoading() {
        mBinding.isLoading = true
    }

    override fun authStateSuccess(message: String, user: CurrentUser) {
        showToast(message)
        // Stored before MainActivity starts, so the new activity can read the signed-in user from
        // AppData.
        AppData.currentUser = user
        startActivity(Intent(requireContext(), MainActivity::class.java))
        // Finishing the host means Back from MainActivity does not return here. isLoading is left
        // set because the screen goes away.
        requireActivity().finish()
    }

    override fun authStateFailed(message: String) {
        showToast(message)
        mBinding.isLoading = false
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
