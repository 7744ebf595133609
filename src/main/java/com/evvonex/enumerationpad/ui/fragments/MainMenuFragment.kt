/*
 * Builds the app's main menu screen. In onCreate one database helper is created and handed to both
 * view models through their factories. onCreateView then fills the binding with version, user and
 * profile photo. onViewCreated wires each button either to a navigation action or to MapActivity,
 * and most of them first require the globally held current survey to have raw JSON and a table
 * name. onResume reloads the config files and the entry count, and the configFilesResponse
 * observer later corrects the survey count shown.
 */
package com.evvonex.enumerationpad.ui.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.databinding.FragmentMainMenuBinding
import com.evvonex.enumerationpad.databinding.MainMenuAllEntriesPopUpBinding
import com.evvonex.enumerationpad.ui.viewmodels.AllEntriesViewModel
import com.evvonex.enumerationpad.ui.viewmodels.AllEntriesViewModelProviderFactory
import com.evvonex.enumerationpad.ui.viewmodels.MainMenuViewModel
import com.evvonex.enumerationpad.ui.viewmodels.MainMenuViewModelProviderFactory
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Constants
import com.evvonex.enumerationpad.utils.Resource
import com.evvonex.mapview.MapActivity

class MainMenuFragment : Fragment() {

    private lateinit var mViewModel: MainMenuViewModel
    private lateinit var mAllEntriesViewModel: AllEntriesViewModel

    /**
     * Created once in onCreate and passed to both factories, so both view models work on the same
     * helper instance.
     */
    private var mOpenHelper: DatabaseOpenHelper? = null

    private lateinit var mBinding: FragmentMainMenuBinding
    /**
     * A new Dialog is stored here on every tap of allEntriesButton; it is lateinit and only set
     * after createAllEntriesDialog has run.
     */
    private lateinit var mMainMenuAllEntriesDialog: Dialog

    /**
     * The view models must exist here, before onCreateView, which reads the profile photo from
     * mViewModel. Scoping them to this fragment lets them outlive configuration changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mOpenHelper = DatabaseOpenHelper(requireContext())
        val allEntriesViewModelFactory = AllEntriesViewModelProviderFactory(mOpenHelper!!)
        val mainMenuViewModelFactory = MainMenuViewModelProviderFactory(mOpenHelper!!)
        mAllEntriesViewModel =
            ViewModelProvider(this, allEntriesViewModelFactory)[AllEntriesViewModel::class.java]
        mViewModel = ViewModelProvider(this, mainMenuViewModelFactory)[MainMenuViewModel::class.java]
    }

    /**
     * This runs after onCreateView, so mBinding is already set. noOfSurveys starts from
     * AppData.configFiles and is replaced when the observer in onViewCreated receives a Success.
     */
    override fun onResume() {
        mViewModel.getAllConfigFiles()
        // Entries are counted again on every return, and only when a survey is already selected.
        if (AppData.currentSurvey != null) {
            mAllEntriesViewModel.getAllEntriesFromDB()
        } else AppData.noOfEntries = 0
        // With no current survey, noOfEntries was just reset, so the card shows 0.
        mBinding.noOfEntries = AppData.noOfEntries
        mBinding.noOfSurveys = AppData.configFiles.size
        super.onResume()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without a parent, and its root becomes the fragment's view.
        mBinding = FragmentMainMenuBinding.inflate(inflater)
        mBinding.versionNo = Constants.VERSION_NO
        mBinding.currentUser = AppData.currentUser

        // A photo is applied only when one is returned; otherwise the layout's own image stays.
        val userProfilePhoto = mViewModel.getProfilePhoto()
        if (userProfilePhoto != null)
            mBinding.userProfilePhoto.setImageBitmap(
                userProfilePhoto
            )

        return mBinding.root
    }

    /**
     * Offers two ways to browse entries, map-centric or form-centric. Each button dismisses the
     * dialog after acting, whether or not it navigated.
     */
    private fun createAllEntriesDialog() {
        mMainMenuAllEntriesDialog = Dialog(requireContext())
        mMainMenuAllEntriesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding = MainMenuAllEntriesPopUpBinding.inflate(
            layoutInflater
        )
        mMainMenuAllEntriesDialog.setContentView(
            dialogBinding.root
        )

        dialogBinding.useMapCentricBtn.setOnClickListener{
            // With no current survey the safe call gives null, isNullOrEmpty is true, and the
            // toast is shown instead of opening the map.
            if (
                !AppData.currentSurvey?.geometryType.isNullOrEmpty()
            ) {
                val intent = Intent(activity, MapActivity::class.java)
                // The extras are looked up by these string keys, so a renamed key changes what the
                // started activity receives under that name.
                intent.putExtra("CONFIG_FILES", mViewModel.configFilesMap)
                intent.putExtra("GEOMETRY_TYPE", AppData.currentSurvey?.geometryType)
                intent.putExtra("GEOMETRY_LABEL", AppData.currentSurvey?.geometryLabel)
                intent.putExtra("CURRENT_CONFIG_FILE_TABLE", AppData.currentSurvey?.tableName)
                activity?.startActivity(intent)
            } else {
                showToast("No geometric type")
            }
            mMainMenuAllEntriesDialog.dismiss()
        }

        dialogBinding.useFormCentricBtn.setOnClickListener {
            // The form view needs both the survey's raw JSON and its table name. A missing survey
            // fails both checks through the safe calls.
            if (AppData.currentSurvey?.rawJSON.isNullOrEmpty() || AppData.currentSurvey?.tableName.isNullOrEmpty()) {
                showToast("Choose a config file in the import screen or import one")
            } else {
                activity?.findNavController(
                    R.id.main_nav_host_fragment
                )?.navigate(
                    MainMenuFragmentDirections.actionMainMenuFragmentToAllEntriesFragment()
                )
            }
            mMainMenuAllEntriesDialog.dismiss()
        }
        mMainMenuAllEntriesDialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed.
        // Only Success updates the count, so Error and Loading leave the last shown value in
        // place.
        mViewModel.configFilesResponse.observe(viewLifecycleOwner, { response ->
            when (response) {
                is Resource.Success -> {
                    mBinding.noOfSurveys = response.data!!.size
                }

                is Resource.Error -> {}

                is Resource.Loading -> {}
            }
        })
        // Importing is never gated, because this is how a first survey is obtained.
        mBinding.importNewSurveyButton.setOnClickListener {
            activity?.findNavController(
                R.id.main_nav_host_fragment
            )?.navigate(
                MainMenuFragmentDirections.actionMainMenuFragmentToImportConfigFileFragment()
            )
        }

        mBinding.dataValidationButton.setOnClickListener {

            // The same raw JSON and table name check guards data validation, adding entries,
            // export and the form-centric view.
            if (
                AppData.currentSurvey?.rawJSON.isNullOrEmpty() || AppData.currentSurvey?.tableName.isNullOrEmpty()
            ) {
                showToast("Choose a config file in the import screen or import one")
            } else {
                activity?.findNavController(
                    R.id.main_nav_host_fragment
                )?.navigate(
                    MainMenuFragmentDirections.actionMainMenuFragmentToDataValidationFragment()
                )
            }


        }
        // The branch below is reached only when the current survey has non-empty raw JSON and a
        // table name.
        mBinding.addEntryButton.setOnClickListener {
            if (
                AppData.currentSurvey?.rawJSON.isNullOrEmpty() || AppData.currentSurvey?.tableName.isNullOrEmpty()
            ) {
                showToast("Choose a config file in the import screen or import one")
            } else {

                // Surveys with a geometry are captured on the map, others through the form
                if (
                    AppData.currentSurvey?.geometryType!!.isNotEmpty()
                ) {
                    // This uses the same extras as the map-centric dialog button, so the map opens
                    // on the current survey's table and geometry.
                    val intent = Intent(activity, MapActivity::class.java)
                    intent.putExtra("CONFIG_FILES", mViewModel.configFilesMap)
                    intent.putExtra("GEOMETRY_TYPE", AppData.currentSurvey?.geometryType)
                    intent.putExtra("GEOMETRY_LABEL", AppData.currentSurvey?.geometryLabel)
                    intent.putExtra("CURRENT_CONFIG_FILE_TABLE", AppData.currentSurvey?.tableName)
                    activity?.startActivity(intent)
                } else {
                    activity?.findNavController(
                        R.id.main_nav_host_fragment
                    )?.navigate(
                        MainMenuFragmentDirections.actionMainMenuFragmentToAddNewEntryFragment()
                    )
                }

            }
        }
        // Each tap builds and shows a new dialog through createAllEntriesDialog.
        mBinding.allEntriesButton.setOnClickListener {
            createAllEntriesDialog()
        }
        mBinding.exportEntriesButton.setOnClickListener {

            if (
                AppData.currentSurvey?.rawJSON.isNullOrEmpty() || AppData.currentSurvey?.tableName.isNullOrEmpty()
            ) {
                showToast("Choose a config file in the import screen or import one")
            } else {
                activity?.findNavController(
                    R.id.main_nav_host_fragment
                )?.navigate(
                    MainMenuFragmentDirections.actionMainMenuFragmentToExportFragment()
                )
            }


        }
        // The profile screen opens with no survey check.
        mBinding.profileCardView.setOnClickListener {
            activity?.findNavController(
                R.id.main_nav_host_fragment
            )?.navigate(
                MainMenuFragmentDirections.actionMainMenuFragmentToProfileFragment()
            )
        }
    }

    /**
     * Uses requireContext, so it is only called from click listeners while the fragment is
     * attached.
     */
    private fun showToast(message: String) {
        Toast.makeText(
            requireContext(), message, Toast.LENGTH_SHORT
        ).show()
    }
}
