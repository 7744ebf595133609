/*
 * Forgot-password screen that binds AuthViewModel to its form and listens for the outcome of the
 * Auth request. onCreate builds the Auth with this fragment as its listener and gets the view
 * model from a factory, and onCreateView inflates the form and binds it. The three callbacks then
 * drive isLoading: true while a request runs, and false again once it succeeds or fails, with the
 * message shown as a toast.
 */
package com.evvonex.enumerationpad.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evvonex.auth.Auth
import com.evvonex.auth.listeners.ForgotPasswordListener
import com.evvonex.enumerationpad.databinding.FragmentForgotPasswordBinding
import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel
import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModelProviderFactory

class ForgotPasswordFragment : Fragment(), ForgotPasswordListener {

    private lateinit var mBinding: FragmentForgotPasswordBinding
    private lateinit var mViewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment is the Auth caller, so the forgotPassword callbacks below reach it.
        val auth = Auth(this, requireContext())
        mViewModel = ViewModelProvider(this, AuthViewModelProviderFactory(auth))[AuthViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        mBinding.viewModel = mViewModel
        mBinding.isLoading = false
        return mBinding.root
    }

    override fun forgotPasswordStateLoading() {
        // The callbacks write through mBinding, so they must not arrive before onCreateView; until
        // then the lateinit property throws.
        mBinding.isLoading = true
    }

    override fun forgotPasswordStateSuccess(message: String) {
        showToast(message)
        mBinding.isLoading = false
    }

    override fun forgotPasswordStateFailed(message: String) {
        showToast(message)
        mBinding.isLoading = false
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
