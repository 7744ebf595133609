/*
 * Runs the signed-in user's profile screen, where the user can edit a phone number, pick and
 * upload an oval-cropped profile photo, and log out. The fragment passes itself to Auth as the
 * UpdateAccountStateListener, so account-update callbacks set the isLoading and isChangesMade
 * flags on the binding. A chosen photo travels from the ImagePicker dialog intent through
 * activityResultLauncher, which previews it and starts the upload. The upload's Resource states
 * then come back through profileImageUploadResponse and toggle isUploadingProfilePic. onCreate
 * must run before onCreateView because the binding reads mViewModel.
 */
package com.evvonex.enumerationpad.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.github.drjacky.imagepicker.ImagePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evvonex.auth.Auth
import com.evvonex.auth.listeners.UpdateAccountStateListener
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.databinding.FragmentProfileBinding
import com.evvonex.enumerationpad.ui.AuthActivity
import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel
import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModelProviderFactory
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Resource

class ProfileFragment : Fragment(), UpdateAccountStateListener {

    private lateinit var mBinding: FragmentProfileBinding
    private lateinit var mViewModel: AuthViewModel
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Auth gets this fragment as its listener, so the updateState callbacks below report back
        // to this screen.
        val auth = Auth(this, requireContext())
        val authViewModelProviderFactory = AuthViewModelProviderFactory(auth)
        mViewModel = ViewModelProvider(this, authViewModelProviderFactory)[AuthViewModel::class.java]

        // Registered in onCreate because registerForActivityResult has to be called before the
        // fragment reaches STARTED.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    // Any result other than RESULT_OK, such as a cancelled picker, is ignored; an
                    // OK result without a data URI throws here.
                    val fileUri = result.data?.data!!

                    // The preview appears at once, before the upload finishes, and the Error
                    // branch below does not revert it.
                    mBinding.profilePhoto.setImageURI(fileUri)

                    mViewModel.uploadProfileImage(fileUri, requireActivity().contentResolver)

                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentProfileBinding.inflate(inflater)
        mBinding.viewModel = mViewModel
        mBinding.currentUser = AppData.currentUser
        // The screen opens with no pending edits and no update in progress.
        mBinding.isChangesMade = false
        mBinding.isLoading = false

        // The layout's default image stays unless getProfilePhoto returns a bitmap.
        val profilePhoto = mViewModel.getProfilePhoto()
        if (profilePhoto != null)
            mBinding.profilePhoto.setImageBitmap(profilePhoto)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.logoutButton.setOnClickListener {
            showLogoutDialog()
        }

        mBinding.backArrow.setOnClickListener {
            activity?.onBackPressed()
        }

        // Flags unsaved changes whenever the entered number differs from the stored one
        mBinding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Example: stored "555", typed "5556" sets the flag true and phoneNumber to "5556";
            // deleting the 6 clears the flag but phoneNumber keeps "5556". A null currentUser
            // throws here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val enteredPhoneNumber = s.toString()
                if (enteredPhoneNumber == AppData.currentUser!!.profile.phoneNumber)
                    mBinding.isChangesMade = false
                else {
                    mBinding.isChangesMade = true
                    mViewModel.phoneNumber = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        mBinding.profilePhoto.setOnClickListener {
            // The picker dialog builds the intent, and the launcher callback above receives the
            // result.
            ImagePicker.with(requireActivity())
                .cropOval()
                    .createIntentFromDialog {
                        activityResultLauncher.launch(it)
                    }
        }

        // Scoped to viewLifecycleOwner, so updates stop when the view is destroyed while the
        // fragment lives on.
        mViewModel.profileImageUploadResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    mBinding.isUploadingProfilePic = false
                    // Success must carry data and Error must carry a message, or these calls
                    // throw.
                    showToast(response.data!!)
                }
                is Resource.Loading -> {
                    mBinding.isUploadingProfilePic = true
                }
                is Resource.Error -> {
                    mBinding.isUploadingProfilePic = false
                    showToast(response.message!!)
                }
            }
        }
    }

    private fun showLogoutDialog() {
        val dialogBuilder =
            MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
        dialogBuilder.setTitle("Logout")
        dialogBuilder.setMessage("Are you sure you want to logout?")
        dialogBuilder.setIcon(R.drawable.ic_log_out)

        // AuthActivity starts and the host activity finishes, so Back cannot return to this
        // profile.
        dialogBuilder.setPositiveButton("Yes") { dialog, _ ->
            val auth = Auth(this, requireContext())
            auth.performLogout()

            startActivity(Intent(requireContext(), AuthActivity::class.java))
            activity?.finish()
        }

        dialogBuilder.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }

        dialogBuilder.show()
    }

    /**
     * Rebinding currentUser from AppData shows the saved values, and clearing isChangesMade drops
     * the pending-edit state.
     */
    override fun updateStateSuccess(message: String) {
        showToast(message)

        mBinding.currentUser = AppData.currentUser
        mBinding.isLoading = false
        mBinding.isChangesMade = false
    }

    /**
     * isChangesMade is cleared while a save is running.
     */
    override fun updateStateLoading() {
        mBinding.isLoading = true
        mBinding.isChangesMade = false
    }

    /**
     * isChangesMade is restored to true so the unsaved edit still counts as pending after a
     * failure.
     */
    override fun updateStateFailed(message: String) {
        showToast(message)

        mBinding.isLoading = false
        mBinding.isChangesMade = true
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
