/*
 * Shows the current survey's entries in a list, filters them with a validated switch, and lets the
 * user map, update, append to or delete an entry, switch surveys and sync images. onCreate builds
 * the view model over a database helper and starts the entry load. onCreateView then creates the
 * adapters and the three dialogs that onViewCreated wires listeners and LiveData observers onto.
 * Entry results fill mAllEntries and the list, config file titles fill the survey dropdown and
 * append list, and image sync states drive the sync dialog. A row tap stores selectedItem, which
 * the options dialog buttons and the append list read later.
 */
package com.evvonex.enumerationpad.ui.fragments

import android.app.Dialog
import android.content.Intent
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.adapters.AppendSurveyAdapter
import com.evvonex.enumerationpad.adapters.EntriesAdapter
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.databinding.AllEntriesDialogPopUpBinding
import com.evvonex.enumerationpad.databinding.AppendSurveyDialogBinding
import com.evvonex.enumerationpad.databinding.FragmentAllEntriesBinding
import com.evvonex.enumerationpad.databinding.PleaseWaitForSyncDialogBinding
import com.evvonex.enumerationpad.models.Entry
import com.evvonex.enumerationpad.ui.viewmodels.AllEntriesViewModel
import com.evvonex.enumerationpad.ui.viewmodels.AllEntriesViewModelProviderFactory
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Constants
import com.evvonex.enumerationpad.utils.Resource
import com.evvonex.enumerationpad.utils.SharedPrefUtils
import com.evvonex.mapview.MapActivity

class AllEntriesFragment : Fragment() {
    private lateinit var mBinding: FragmentAllEntriesBinding
    private lateinit var entriesAdapter: EntriesAdapter
    private lateinit var appendSurveyAdapter: AppendSurveyAdapter
    private lateinit var mOpenHelper: DatabaseOpenHelper
    private lateinit var mViewModel: AllEntriesViewModel
    /**
     * The unfiltered list from the last successful load. The validated filters read it, and a
     * delete removes from it, so it can briefly hold fewer entries than the database.
     */
    private var mAllEntries = mutableListOf<Entry>()
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private lateinit var syncDialog: Dialog
    private lateinit var syncDialogBinding: PleaseWaitForSyncDialogBinding
    /**
     * Set only by showOnClickItemDialog. Every reader is a click inside a dialog that opens after
     * a row tap, so it is assigned before use.
     */
    private lateinit var selectedItem: Entry
    private lateinit var onClickItemDialog: Dialog
    private lateinit var appendSurveysDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entry load starts here, before any view exists. Its result waits in the view model's
        // LiveData until onViewCreated observes it.
        mOpenHelper = DatabaseOpenHelper(requireContext())
        val viewModelProviderFactory = AllEntriesViewModelProviderFactory(mOpenHelper)
        mViewModel = ViewModelProvider(this, viewModelProviderFactory)[AllEntriesViewModel::class.java]
        mViewModel.getAllEntriesFromDB()
        sharedPrefUtils = SharedPrefUtils(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentAllEntriesBinding.inflate(inflater)
        // These calls create entriesAdapter, appendSurveyAdapter and syncDialogBinding, which
        // onViewCreated uses, so they must run in onCreateView.
        setupRecyclerView()
        createSyncDialog()
        createOnClickItemDialog()
        createAppendSurveysDialog()
        // Throws if no current survey is set. The TextWatcher is added only in onViewCreated, so
        // this initial text does not start a survey switch.
        mBinding.surveyEditText.setText(AppData.currentSurvey!!.tableName)
        mBinding.areThereUnSyncedImages = mViewModel.areThereUnSyncedImages()
        return mBinding.root
    }

    private fun setSearchSurveyDropDown(configFiles: List<String>) {
        // Picking an item writes its title into surveyEditText, which fires the TextWatcher below.
        val adapter = ArrayAdapter(requireContext(), R.layout.drop_down_item, configFiles)
        mBinding.surveyEditText.setAdapter(adapter)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.entries.observe(viewLifecycleOwner){ response ->
            when(response){
                is Resource.Success ->{
                    mBinding.isLoading = false
                    mBinding.noEntries = false

                    // Kept as a mutable copy so a delete can remove from it. Until the switch is
                    // first toggled its text comes from the layout; if that text is neither
                    // string, the full list is shown.
                    mAllEntries = response.data!!.toMutableList()
                    // A reload (after a delete) keeps the filter the validated switch has set.
                    when (mBinding.validatedStateSwitch.text.toString()) {
                        "Validated" -> resetAllEntriesToValidated()
                        "Unvalidated" -> resetAllEntriesToUnvalidated()
                        else -> entriesAdapter.differ.submitList(response.data)
                    }
                }
                is Resource.Error ->{
                    mBinding.isLoading = false
                    mBinding.noEntries = true
                }
                is Resource.Loading ->{
                    mBinding.isLoading = true
                }
            }
        }
        entriesAdapter.setOnItemClickListener {
            // Only stores the entry and opens the options dialog. Each action runs from that
            // dialog's buttons.
            showOnClickItemDialog(it)
        }
        appendSurveyAdapter.setOnItemClickListener {
            // The argument is the chosen form name. The selected entry goes with the Append action
            // to addNewEntryFragment, and the dialog is closed before navigating.
            val bundle = Bundle()
            bundle.putSerializable("entry", selectedItem)
            bundle.putString("ADD_ENTRY_SCREEN_ACTION", Constants.AddEntryScreenAction.Append.toString())
            bundle.putString("FORM_NAME", it)
            dismissAppendSurveysDialog()
            findNavController().navigate(R.id.addNewEntryFragment, bundle)
        }
        // Reports the outcome of a database delete as a toast. Loading is ignored.
        mViewModel.databaseResponse.observe(viewLifecycleOwner){
            when(it){
                is Resource.Success ->
                    showToast(it.message!!)
                is Resource.Error ->
                    showToast(it.message!!)
                is Resource.Loading -> {}
            }
        }
        mViewModel.configFilesResponse.observe(viewLifecycleOwner){
            when(it){
                is Resource.Success ->{
                    setSearchSurveyDropDown(mViewModel.configFilesTitle)
                    // The current survey is left out of the append list. For example, titles A, B
                    // and C with B current give A and C.
                    appendSurveyAdapter.differ.submitList(
                        mViewModel.configFilesTitle.filter {
                            it != AppData.currentSurvey!!.tableName
                        }
                    )
                }
                is Resource.Error->
                    showToast(it.message!!)

                is Resource.Loading -> {}
            }
        }
        mViewModel.imagesSyncResponse.observe(viewLifecycleOwner){
            when(it){
                is Resource.Success ->{
                    showToast(it.message!!)
                    // Recomputed after success so the binding reflects any images still unsynced.
                    mBinding.areThereUnSyncedImages = mViewModel.areThereUnSyncedImages()
                    dismissSyncDialog()
                }
                is Resource.Error ->{
                    showToast(it.message!!)
                    dismissSyncDialog()
                }
                is Resource.Loading -> {
                    // The total is set when Loading arrives. Progress comes separately through
                    // imagesSynced below.
                    syncDialogBinding.numberOfImagesToSync = mViewModel.allUnSyncedImages
                    showSyncDialog()
                }
            }
        }
        mViewModel.imagesSynced.observe(viewLifecycleOwner){
            syncDialogBinding.synced = it
        }

        mBinding.surveyEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only an exact match to a known config title switches surveys, so partial typing
                // does nothing. Navigating to this same destination with an inclusive popUpTo
                // replaces this fragment, so it reloads under the new survey without growing the
                // back stack.
                if(mViewModel.configFilesTitle.contains(s.toString())) {
                    mViewModel.setCurrentSurvey(s.toString())
                    sharedPrefUtils.saveCurrentSurveyToSharedPrefs(AppData.currentSurvey!!.rawJSON)
                    findNavController().navigate(
                        R.id.allEntriesFragment, this@AllEntriesFragment.arguments,
                        NavOptions.Builder().setPopUpTo(R.id.allEntriesFragment, true).build()
                    )
                }
            }
        })
        mBinding.backArrow.setOnClickListener{
            activity?.onBackPressed()
        }

        mBinding.syncButton.setOnClickListener {
            mViewModel.syncAllImagesInCurrentSurvey()
        }

        mBinding.validatedStateSwitch.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                // The entries observer reads this text after a reload, so both strings must match
                // the ones it compares against.
                mBinding.validatedStateSwitch.text = "Validated"
                resetAllEntriesToValidated()
            }
            else{
                mBinding.validatedStateSwitch.text = "Unvalidated"
                resetAllEntriesToUnvalidated()
            }
        }
    }

    private fun resetAllEntriesToValidated() {
        // Status 2 counts as validated, and any other value counts as unvalidated, so the two
        // filters split mAllEntries with no overlap. An empty result shows the no-entries state
        // but leaves the adapter's previous list in place.
        val validatedEntries = mAllEntries.filter { it.status == 2 }
        if(validatedEntries.isNullOrEmpty()){
            mBinding.noEntries = true
        }else {
            mBinding.noEntries = false
            entriesAdapter.differ.submitList(validatedEntries)
        }
    }

    private fun resetAllEntriesToUnvalidated() {
        val unValidatedEntries = mAllEntries.filter { it.status != 2 }
        if(unValidatedEntries.isNullOrEmpty()){
            mBinding.noEntries = true
        }else {
            mBinding.noEntries = false
            entriesAdapter.differ.submitList(unValidatedEntries)
        }
    }

    private fun createSyncDialog() {
        syncDialog = Dialog(requireContext())
        syncDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press and outside taps cannot close this dialog. The cancel button stops the sync
        // through the view model, and the sync's success or error dismisses it.
        syncDialog.setCancelable(false)
        // The binding is kept in a field so the sync observers can set the image total and synced
        // count on it.
        syncDialogBinding = PleaseWaitForSyncDialogBinding.inflate(layoutInflater)
        syncDialogBinding.cancelButton.setOnClickListener {
            mViewModel.cancelImageSync()
        }
        syncDialog.setContentView(syncDialogBinding.root)
    }

    private fun showSyncDialog(){
        syncDialog.show()
    }

    private fun dismissSyncDialog(){
        syncDialog.dismiss()
    }

    /**
     * Built once and reused for every tapped entry. The buttons read selectedItem when clicked,
     * not when the dialog is built.
     */
    private fun createOnClickItemDialog(){
        onClickItemDialog = Dialog(requireContext())
        onClickItemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val binding = AllEntriesDialogPopUpBinding.inflate(layoutInflater)
        binding.viewOnMapBtn.setOnClickListener {
            dismissOnClickItemDialog()
            val intent = Intent(activity, MapActivity::class.java)
            // The Gson round trip turns the Entry into a HashMap of its JSON fields, so
            // MapActivity gets a plain map. Gson reads JSON numbers into such a map as Double.
            intent.putExtra("entry", Gson().fromJson(Gson().toJson(selectedItem), HashMap::class.java))
            // With no current survey these safe calls put null extras.
            intent.putExtra("GEOMETRY_TYPE", AppData.currentSurvey?.geometryType)
            intent.putExtra("GEOMETRY_LABEL", AppData.currentSurvey?.geometryLabel)
            intent.putExtra("CURRENT_CONFIG_FILE_TABLE", AppData.currentSurvey?.tableName)
            startActivity(intent)
        }
        binding.appendEntryBtn.setOnClickListener {
            showAppendSurveysDialog()
        }
        binding.updateEntryBtn.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("entry", selectedItem)
            bundle.putString("ADD_ENTRY_SCREEN_ACTION", Constants.AddEntryScreenAction.Update.toString())
            // Navigation happens before the dialog is dismissed. The Update action tells
            // addNewEntryFragment to edit the passed entry.
            findNavController().navigate(R.id.addNewEntryFragment, bundle)
            dismissOnClickItemDialog()
        }
        binding.deleteEntryBtn.setOnClickListener {
            dismissOnClickItemDialog()
            // This only removes the row from the list and from the full list the validated switch
            // filters. The database delete waits for the snackbar to close in showSnackBar.
            entriesAdapter.deleteItem(selectedItem)
            mAllEntries.remove(selectedItem)
            // The entry is passed as a value here, so a later tap that changes selectedItem does
            // not change which entry this snackbar restores or deletes.
            showSnackBar(selectedItem, mBinding.root)
        }
        onClickItemDialog.setContentView(binding.root)
    }

    private fun showOnClickItemDialog(entry: Entry){
        selectedItem = entry
        onClickItemDialog.show()
    }

    private fun dismissOnClickItemDialog(){
        onClickItemDialog.dismiss()
    }

    private fun showSnackBar(entry: Entry, view: View){
        // The snackbar stays up for 2500 ms unless the user acts on it or it is replaced.
        val snackBar = Snackbar.make(requireContext(), view, "Entry has been deleted", 2500)
        snackBar.setBackgroundTint(requireContext().resources.getColor(R.color.blue))
        snackBar.setAction("UNDO"){
            // This restores the row in the adapter. mAllEntries still lacks the entry until the
            // reload refills it.
            entriesAdapter.restoreItem(entry)
            // The full list is read again, as the database still holds the entry
            mViewModel.getAllEntriesFromDB()
        }
        snackBar.setActionTextColor(requireContext().resources.getColor(R.color.white))
        snackBar.addCallback(object :
            BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                // The entry is removed from the database unless UNDO was pressed
                if (event != DISMISS_EVENT_ACTION){
                    // Any dismissal other than UNDO deletes, including a timeout, a swipe, or
                    // being replaced. For example, deleting two entries quickly replaces the first
                    // snackbar, which deletes the first entry at once.
                    mViewModel.deleteEntryFromDB(entry.id)
                }
            }
        })
        snackBar.show()
    }

    private fun setupRecyclerView(){
        // One adapter lives for the whole view. Filters and reloads only submit new lists to its
        // differ.
        entriesAdapter = EntriesAdapter()
        mBinding.entriesRecyclerView.adapter = entriesAdapter
        mBinding.entriesRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    private fun showToast(message: String){
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun createAppendSurveysDialog(){
        appendSurveysDialog = Dialog(requireContext())
        appendSurveysDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val appendSurveyDialogBinding = AppendSurveyDialogBinding.inflate(layoutInflater)
        // The adapter is created here with an empty list. The configFilesResponse observer fills
        // it later, so the dialog is empty until config titles load.
        appendSurveyAdapter = AppendSurveyAdapter()
        appendSurveyDialogBinding.recyclerView.adapter = appendSurveyAdapter
        appendSurveyDialogBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        appendSurveysDialog.setContentView(appendSurveyDialogBinding.root)
    }

    private fun showAppendSurveysDialog(){
        // The options dialog is closed first, so only the append list is on screen. Picking a form
        // closes this one in turn.
        dismissOnClickItemDialog()
        appendSurveysDialog.show()
    }

    private fun dismissAppendSurveysDialog(){
        appendSurveysDialog.dismiss()
    }
}
