/*
 * Lets the user export the current survey's entries in one of four ways: to a CSV file, to a
 * GeoJSON file, to the cloud, or through an alternative upload that sends a CSV file with a stored
 * frame id. File and alternative exports report back through view model LiveData observed in
 * onViewCreated. Cloud exports report through the CloudStateListener callbacks. Both paths drive
 * one shared wait dialog and show toasts. That dialog is built in onCreateView, so showDialog and
 * dismissDialog must not run before the view exists. Picking another survey title from the
 * dropdown saves it and rebuilds this screen.
 */
package com.evvonex.enumerationpad.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.evvonex.cloud.api.ExportResult
import com.evvonex.cloud.listeners.CloudStateListener
import com.evvonex.cloud.models.Summary
import com.evvonex.cloud.utils.Cloud
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.databinding.ExportToCloudPopUpBinding
import com.evvonex.enumerationpad.databinding.FragmentExportBinding
import com.evvonex.enumerationpad.databinding.PleaseWaitDialogBinding
import com.evvonex.enumerationpad.ui.viewmodels.ExportViewModel
import com.evvonex.enumerationpad.ui.viewmodels.ExportViewModelProviderFactory
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Resource
import com.evvonex.enumerationpad.utils.SharedPrefUtils
import java.io.File

class ExportFragment : Fragment(), CloudStateListener {
    private lateinit var mBinding : FragmentExportBinding
    private lateinit var mViewModel: ExportViewModel
    private lateinit var mOpenHelper : DatabaseOpenHelper
    private lateinit var sharedPrefUtils: SharedPrefUtils
    /**
     * The single non-cancelable wait dialog used by every export path. It is set only in
     * createDialog, which onCreateView calls.
     */
    private lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The open helper goes through the factory, so the view model reads and updates entries in
        // this database.
        mOpenHelper = DatabaseOpenHelper(requireContext())
        val viewModelProviderFactory = ExportViewModelProviderFactory(mOpenHelper)
        // The view model is scoped to this fragment instance. When the screen is reloaded after a
        // survey change, the new fragment gets a new view model.
        mViewModel = ViewModelProvider(this, viewModelProviderFactory)[ExportViewModel::class.java]
        sharedPrefUtils = SharedPrefUtils(requireContext())
        // From here on, cloud progress and results arrive through inProgress, successful and
        // failed, which drive the shared wait dialog. Released in onDestroy.
        Cloud.cloudStateListener = this

    }

    override fun onDestroy() {
        super.onDestroy()
        // A reloaded copy of this screen may already have set itself as the listener
        if (Cloud.cloudStateListener === this) Cloud.cloudStateListener = null
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        mBinding = FragmentExportBinding.inflate(inflater)
        // This is set here and again in onResume. The cloud Summary reads it back with !!, so it
        // must be non-null by then.
        mBinding.noOfEntries = AppData.noOfEntries

        createDialog()

        // AppData.currentSurvey must be set, or !! throws. The TextWatcher is added later in
        // onViewCreated, so filling the field here does not trigger a survey switch and reload.
        mBinding.surveyEditText.setText(AppData.currentSurvey!!.tableName)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading opens the wait dialog, and Success or Error closes it. On success,
        // response.message holds the file name relative to the external files directory.
        mViewModel.exportToCSVResponse.observe(viewLifecycleOwner){response ->
            when(response){
                is Resource.Success -> {
                    // The file is written either way. When some images are still unsynced, the
                    // toast only warns about them.
                    if (mViewModel.noImagesToSync)
                        showToast("Saved to ${requireContext().getExternalFilesDir(null)}/${response.message}")
                    else
                        showToast("Saved to ${requireContext().getExternalFilesDir(null)}/${response.message} but there are unsynced images")
                    dismissDialog()
                }

                is Resource.Loading -> {
                    showDialog()
                }

                is Resource.Error -> {
                    showToast(response.message!!)
                    dismissDialog()
                }
            }
        }

        // Same dialog handling as the file export, but the view model's message is shown as it is.
        mViewModel.alternativeToCloudResponse.observe(viewLifecycleOwner){response ->
            when(response){
                is Resource.Success -> {
                    showToast(response.message!!)
                    dismissDialog()
                }

                is Resource.Loading -> {
                    showDialog()
                }

                is Resource.Error -> {
                    showToast(response.message!!)
                    dismissDialog()
                }
            }
        }

        // The CSV is named after the survey's table name, so table "households" gives
        // households.csv in the app's external files directory.
        mBinding.exportToCsvButton.setOnClickListener {
            val newFile = createEmptyCSVFile()
            mViewModel.saveDatabaseContentToCSVFile(newFile)
        }

        mViewModel.configFilesResponse.observe(viewLifecycleOwner){response ->
            when(response){
                is Resource.Success -> {
                    // The dropdown is filled only after the titles load. Loading and Error leave
                    // it unchanged; an error is shown as a toast.
                    setSearchSurveyDropDown(mViewModel.configFilesTitle)
                }

                is Resource.Loading -> {

                }

                is Resource.Error -> {
                    showToast(response.message!!)
                }
            }
        }

        mBinding.surveyEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only an exact match with a loaded title switches surveys. Partial typing does
                // nothing.
                if (mViewModel.configFilesTitle.contains(s.toString())){
                    mViewModel.setCurrentSurvey(s.toString())
                    // The new survey's raw JSON is stored through sharedPrefUtils before
                    // navigating away.
                    sharedPrefUtils.saveCurrentSurveyToSharedPrefs(AppData.currentSurvey!!.rawJSON)
                    // Reload this screen for the newly selected survey
                    findNavController().navigate(R.id.exportFragment, arguments, NavOptions.Builder()
                        .setPopUpTo(R.id.exportFragment, true).build())
                }
            }

        })

        mBinding.backArrow.setOnClickListener {
            // Back behaves like the system back button.
            activity?.onBackPressed()
        }

        // The checks run in order: a signed-in user, then a client on that user, then an online
        // survey (non-empty id). The first one that fails shows a toast and stops the export.
        mBinding.exportToCloudButton.setOnClickListener {


            if (AppData.currentUser == null){
                showToast("You need to be authenticated before exporting entries")
                return@setOnClickListener
            }

            if (AppData.currentUser!!.client == null){
                showToast("No client associated with your account")
                return@setOnClickListener
            }

            if (AppData.currentSurvey!!.id.isEmpty()){
                showToast("This is an offline survey and cannot be exported to the cloud.")
                return@setOnClickListener
            }


            var datasetUrl = ""
            // The dataset URL comes from the project compendium whose tableId matches the survey
            // id. If several match, the last one wins; if none match, the URL stays empty.
            AppData.currentUser!!.client!!.projectCompendiums.forEach { projectCompendium ->
                if (projectCompendium.tableId == AppData.currentSurvey!!.id){
                    datasetUrl = projectCompendium.datasetUrl
                }
            }

            // Export is blocked while any image for this survey is unsynced.
            if (mViewModel.noImagesToSync){
                // Built from the user's sub and clientId, the survey id, the displayed entry count
                // and the number of survey fields, plus the fixed values and dataset URL.
                val summary = Summary(
                    AppData.currentUser!!.sub,
                    AppData.currentUser!!.clientId,
                    AppData.currentSurvey!!.id,
                    mBinding.noOfEntries!!,
                    AppData.currentSurvey!!.fields.size,
                    0,
                    7,
                    datasetUrl
                )
                createExportDialog(summary)
            } else{
                showToast("There are images for this survey that have not been synced")
            }

        }

        mBinding.exportToGeojsonButton.setOnClickListener {
            val newFile = createEmptyJSONFile()
            mViewModel.saveDatabaseContentToGeoJSONFile(newFile)
        }

        // This path checks only that the survey is online and its images are synced. It does not
        // check for a signed-in user or client.
        mBinding.alternativeExportToCloudButton.setOnClickListener {

            if (AppData.currentSurvey!!.id.isEmpty()) {
                showToast("This is an offline survey and cannot be exported to the cloud.")
                return@setOnClickListener
            }

            if(mViewModel.noImagesToSync)
            {

                val newFile = createEmptyCSVFile()
                // The frame id stored in shared preferences goes to the view model along with the
                // CSV target file.
                val frameId = sharedPrefUtils.getFrameIdFromSharedPref()
                mViewModel.performAlternativeToCloud(newFile, frameId)
            } else {
                showToast("There are images for this survey that have not been synced")
            }

        }



    }

    /**
     * A pop-up where the user chooses between adding entries as new features or updating existing
     * ones. The pop-up closes at once either way. A non-empty message returned by the view model
     * is shown as a toast, and later progress arrives through inProgress, successful and failed.
     */
    private fun createExportDialog(summary : Summary){
        val exportDialog = Dialog(requireContext())
        exportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val popupBinding = ExportToCloudPopUpBinding.inflate(layoutInflater)
        exportDialog.setContentView(popupBinding.root)

        popupBinding.addFeaturesBtn.setOnClickListener {

            val message = mViewModel.exportEntriesToCloud(summary)
            if (!message.isNullOrEmpty())
                showToast(message)
            exportDialog.dismiss()
        }

        popupBinding.updateFeaturesBtn.setOnClickListener {

            val message = mViewModel.updateEntriesInCloud()
            if (!message.isNullOrEmpty())
                showToast(message)
            exportDialog.dismiss()
        }
        exportDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // These are refreshed on every resume because the entry count and user can change while
        // this screen is away. With no signed-in user, client id and name stay empty.
        mBinding.noOfEntries = AppData.noOfEntries
        mBinding.clientId = AppData.currentUser?.clientId
        mBinding.clientName = AppData.currentUser?.client?.name
    }

    private fun setSearchSurveyDropDown(configFiles : List<String>){
        // The AutoCompleteTextView suggests these titles. Choosing one fills the field with the
        // full title, which the TextWatcher then matches.
        val adapter = ArrayAdapter(requireContext(), R.layout.drop_down_item, configFiles)

        mBinding.surveyEditText.setAdapter(adapter)
    }

    private fun createEmptyCSVFile() : File {
        // Only the File path is built here. The view model's save call writes the content.
        return  File(requireContext().getExternalFilesDir(null), "${AppData.currentSurvey?.tableName}.csv")
    }

    private fun createEmptyJSONFile() : File {
        // Same as the CSV path, with the .geojson extension for the GeoJSON export.
        return  File(requireContext().getExternalFilesDir(null), "${AppData.currentSurvey?.tableName}.geojson")
    }

    private fun showToast(message: String){
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Local entry statuses and object ids are updated from the add results (an update's success
     * has none) before the dialog closes. Callbacks may arrive off the main thread.
     */
    override fun successful(message: String, addResults : List<ExportResult>?) = requireActivity().runOnUiThread {
        if (addResults != null) mViewModel.updateEntriesStatusesAndObjectId(addResults)
        dismissDialog()
        showToast(message)
    }

    /**
     * Switches to the UI thread like successful does. Only the dialog is closed and the error
     * message shown; no entries are updated.
     */
    override fun failed(message: String) = requireActivity().runOnUiThread {
        dismissDialog()
        showToast(message)
    }

    /**
     * requireActivity needs the fragment to be attached when the callback arrives.
     */
    override fun inProgress() = requireActivity().runOnUiThread {
        showDialog()
    }

    private fun createDialog(){
        dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Tapping outside or pressing back cannot close it. Only dismissDialog does, after a
        // result or a failure.
        dialog.setCancelable(false)
        val popupBinding = PleaseWaitDialogBinding.inflate(layoutInflater)
        dialog.setContentView(popupBinding.root)
    }

    private fun showDialog(){
        dialog.show()
    }

    private fun dismissDialog(){
        dialog.dismiss()
    }

}
