/*
 * Imports survey config files from phone storage, from a cloud list, or from the saved list on
 * screen, and opens the chosen survey. Each import goes through the view model, whose LiveData
 * results this fragment observes. It saves the raw JSON as the current survey in shared
 * preferences, shows toasts, and then opens MapActivity or the entry form. The fragment registers
 * itself as Cloud's config-file listener in onCreate, so cloud progress callbacks show and hide
 * the loading dialog and the download dialog. Both dialogs are built in onCreateView, so they
 * exist before any click handler or cloud callback uses them.
 */
package com.evvonex.enumerationpad.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvonex.cloud.listeners.GetConfigFilesStateListener
import com.evvonex.cloud.models.CloudConfigFile
import com.evvonex.cloud.utils.Cloud
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.adapters.ConfigFilesAdapter
import com.evvonex.enumerationpad.adapters.DialogConfigFilesAdapter
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.databinding.DownloadConfigFilesDialogBinding
import com.evvonex.enumerationpad.databinding.FragmentImportConfigFileBinding
import com.evvonex.enumerationpad.databinding.PleaseWaitDialogBinding
import com.evvonex.enumerationpad.models.ConfigFile
import com.evvonex.enumerationpad.models.Survey
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.viewmodels.ImportConfigFileViewModel
import com.evvonex.enumerationpad.ui.viewmodels.ImportConfigFileViewModelProviderFactory
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Resource
import com.evvonex.enumerationpad.utils.SharedPrefUtils
import com.evvonex.mapview.MapActivity

/**
 * Implements GetConfigFilesStateListener so Cloud can report loading, failure and finished
 * downloads back into the dialogs and the view model.
 */
class ImportConfigFileFragment : Fragment(), GetConfigFilesStateListener {

    private lateinit var mOpenHelper: DatabaseOpenHelper
    private lateinit var mViewModel: ImportConfigFileViewModel
    private lateinit var mBinding: FragmentImportConfigFileBinding

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private lateinit var configFilesAdapter: ConfigFilesAdapter

    private lateinit var dialogConfigFilesAdapter: DialogConfigFilesAdapter

    private lateinit var configFilesDialog: Dialog
    private lateinit var loadingDialog: Dialog

    private lateinit var sharedPrefUtils: SharedPrefUtils

    // Results already handled: a recreated view is handed the last one again and skips it
    private val handledResponses = mutableSetOf<Resource<*>>()

    // True while a downloaded cloud file is being parsed; its parse result then skips navigation
    private var isCloudFile = false

    override fun onAttach(context: Context) {
        // The result launchers are registered in onAttach, before the fragment is created, which
        // is early enough for registerForActivityResult; a later registration would throw.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Reached only after the user grants the read permission that the import button
                // requested.
                openFileChooser()
            } else {
                showToast("Permission is needed to read from phone memory")
            }
        }


        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The Uri of the picked document is read from the result Intent, and the
                // activity's content resolver is passed so the view model can open the file.
                val uri = result.data!!.data!!
                mViewModel.importConfigFileFromMemory(uri, (activity as MainActivity).contentResolver)
            }
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mOpenHelper = DatabaseOpenHelper(requireContext())
        val viewModelFactory = ImportConfigFileViewModelProviderFactory(mOpenHelper)
        // The view model is scoped to this fragment; the factory supplies the database helper it
        // needs for saving and listing config files.
        mViewModel = ViewModelProvider(this, viewModelFactory)[ImportConfigFileViewModel::class.java]
        sharedPrefUtils = SharedPrefUtils(requireContext())
        // Only one listener is held by Cloud, so the most recently created instance of this
        // fragment receives all cloud callbacks.
        Cloud.getConfigFilesStateListener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentImportConfigFileBinding.inflate(inflater)

        setupRecyclerView()

        // The dialogs and their adapter are rebuilt with each new view; the cloud button rebuilds
        // the config files dialog again before each use.
        createConfigFilesDialog()

        createLoadingDialog()

        return mBinding.root
    }

    private fun setupRecyclerView() {
        configFilesAdapter = ConfigFilesAdapter()

        mBinding.configFilesRV.apply {
            adapter = configFilesAdapter

            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Storage permission is checked on each tap; when it is missing the picker opens from the
        // permission callback instead of here.
        mBinding.importConfigFileLayout.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                openFileChooser()
            }
        }

        mViewModel.configFileImportResponse.observe(viewLifecycleOwner) { response ->
            if (!handledResponses.add(response)) return@observe
            when (response) {
                is Resource.Success -> {
                    // A successful local import becomes the current survey in shared preferences,
                    // but the user stays on this screen.
                    sharedPrefUtils.saveCurrentSurveyToSharedPrefs(response.data!!.rawJSON)
                    showToast(response.message!!)
                }
                is Resource.Error -> {
                    showToast(response.message!!)
                }
                is Resource.Loading -> {
                    showToast("Parsing...")
                }
            }
        }

        mViewModel.cloudConfigFileImportResponse.observe(viewLifecycleOwner) { response ->
            if (!handledResponses.add(response)) return@observe
            when(response) {
                is Resource.Success -> {
                    sharedPrefUtils.saveCurrentSurveyToSharedPrefs(response.data!!.rawJSON)
                    // For a downloaded cloud file, fileDownloaded set the flag, so this parse only
                    // saves and then resets the flag; later parses navigate again.
                    if(!isCloudFile) {
                        // A survey with a non-empty geometry type opens the map with the config
                        // files map and geometry details; one with an empty geometry type goes
                        // straight to the new entry form.
                        if (AppData.currentSurvey?.geometryType!!.isNotEmpty()) {
                            val intent = Intent(activity, MapActivity::class.java)
                            intent.putExtra("CONFIG_FILES", mViewModel.configFilesMap)
                            intent.putExtra("GEOMETRY_TYPE", AppData.currentSurvey?.geometryType)
                            intent.putExtra("GEOMETRY_LABEL", AppData.currentSurvey?.geometryLabel)
                            intent.putExtra("CURRENT_CONFIG_FILE_TABLE",
                                AppData.currentSurvey?.tableName
                            )
                            activity?.startActivity(intent)
                        } else {
                            findNavController().navigate(R.id.addNewEntryFragment)
                        }
                    } else {
                        isCloudFile = false
                    }
                }
                is Resource.Error -> {
                    showToast(response.message!!)
                }
                is Resource.Loading -> {
                    showToast("Parsing JSON...")
                }
            }
        }

        mViewModel.databaseResponse.observe(viewLifecycleOwner) { response ->
            when(response) {
                is Resource.Success -> {
                    // The saved config files are diffed into the list through the adapter's differ
                    // rather than by replacing the adapter.
                    configFilesAdapter.differ.submitList(response.data!!)
                }
                is Resource.Error -> {
                    showToast(response.message!!)
                }
                else -> {}
            }
        }

        configFilesAdapter.setOnItemClickListener {
            // A tapped saved file is treated as existing, not new, before its stored JSON is
            // parsed again.
            mViewModel.isNewConfigFile = false
            // The stored raw JSON is parsed into the global current survey and then persisted, so
            // the navigation check below reads the freshly parsed survey.
            AppData.currentSurvey = mViewModel.parseJSONFromImportedFile(it.rawJSON)
            sharedPrefUtils.saveCurrentSurveyToSharedPrefs(it.rawJSON)
            if (AppData.currentSurvey?.geometryType!!.isNotEmpty()) {
                val intent = Intent(activity, MapActivity::class.java)
                intent.putExtra("CONFIG_FILES", mViewModel.configFilesMap)
                intent.putExtra("GEOMETRY_TYPE", AppData.currentSurvey?.geometryType)
                intent.putExtra("GEOMETRY_LABEL", AppData.currentSurvey?.geometryLabel)
                intent.putExtra("CURRENT_CONFIG_FILE_TABLE",
                    AppData.currentSurvey?.tableName
                )
                activity?.startActivity(intent)
            } else {
                findNavController().navigate(R.id.addNewEntryFragment)
            }
        }

        configFilesAdapter.setOnDeleteItemClickListener {
            // The saved current survey is cleared whichever item is deleted, matching the toast
            // that asks the user to choose a new survey.
            sharedPrefUtils.saveCurrentSurveyToSharedPrefs(null)
            mViewModel.deleteConfigFile(it)
        }

        mViewModel.configDatabaseResponse.observe(viewLifecycleOwner) { response ->
            if (!handledResponses.add(response)) return@observe
            when(response) {
                is Resource.Success -> {
                    // The item returned by the view model is removed from the list, and the
                    // in-memory current survey is cleared as well.
                    configFilesAdapter.deleteItem(response.data!!)
                    AppData.currentSurvey = null
                    showToast("Survey is deleted, choose a new survey to work with")
                }
                is Resource.Error -> {
                    showToast(response.message!!)
                }
                else -> {}
            }
        }

        mBinding.backArrow.setOnClickListener {
            activity?.onBackPressed()
        }

        mBinding.importFromCloud.setOnClickListener {
            showLoadingDialog()
            // The cloud list is fetched between showing and dismissing the loading dialog, and the
            // returned list then fills a freshly built dialog.
            val cloudConfigFiles = mViewModel.getCloudConfigFiles()
            dismissLoadingDialog()
            createConfigFilesDialog()
            dialogConfigFilesAdapter.differ.submitList(cloudConfigFiles)
            showConfigFilesDialog()
        }
    }

    private fun openFileChooser() {
        // The picker accepts any MIME type, limited to documents that can be opened as a stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        activityResultLauncher.launch(intent)
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * On a cloud failure both dialogs are closed, so the screen is left with only the toast.
     */
    override fun getConfigFileFailed(message: String) {
        showToast(message)
        dismissConfigFilesDialog()
        dismissLoadingDialog()
    }

    override fun getConfigFilesLoading() {
        // Showing the loading dialog also hides the config files dialog, as done in
        // showLoadingDialog.
        showLoadingDialog()
    }

    override fun fileDownloaded(configFile: CloudConfigFile) {
        dismissLoadingDialog()
        // The flag is set before parsing so that the resulting success in the cloud observer does
        // not navigate away.
        isCloudFile = true
        mViewModel.parseJSONFromCloud(configFile.tableId, configFile.rawJSON)
        // The saved list is reloaded so the downloaded file appears on screen.
        mViewModel.getAllConfigFiles()
        dismissConfigFilesDialog()
    }

    private fun createConfigFilesDialog() {
        configFilesDialog = Dialog(requireContext())

        configFilesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val binding = DownloadConfigFilesDialogBinding.inflate(layoutInflater)

        binding.doneBtn.setOnClickListener {
            dismissConfigFilesDialog()
        }

        dialogConfigFilesAdapter = DialogConfigFilesAdapter()
        // Each download passes the current user's access token to Cloud, which then reports back
        // through this fragment's listener methods.
        dialogConfigFilesAdapter.setOnDownloadButtonClicked { configFile ->
            Cloud.loadFileFromCloud(configFile, AppData.currentUser?.access_token!!)
        }

        binding.recyclerView.apply {
            adapter = dialogConfigFilesAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        configFilesDialog.setContentView(binding.root)
    }

    private fun createLoadingDialog() {
        loadingDialog = Dialog(requireContext())

        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The loading dialog cannot be cancelled by the user; it closes only when a cloud callback
        // or the cloud button dismisses it.
        loadingDialog.setCancelable(false)

        val binding = PleaseWaitDialogBinding.inflate(layoutInflater)

        loadingDialog.setContentView(binding.root)
    }

    private fun showLoadingDialog() {
        // The config files dialog is hidden first, so only the loading dialog is visible while a
        // download runs.
        if (configFilesDialog.isShowing) {
            configFilesDialog.dismiss()
        }
        loadingDialog.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog.dismiss()
    }

    private fun showConfigFilesDialog() {
        configFilesDialog.show()
    }

    private fun dismissConfigFilesDialog() {
        configFilesDialog.dismiss()
    }

}
