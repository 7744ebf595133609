/*
 * Shows a paged data-entry form built from a form configuration and writes its answers as a
 * database row. A save either inserts a new record, inserts a record for another form that reuses
 * an existing entry's geometry, or updates an existing record. onCreate reads the navigation
 * arguments and registers the camera launchers, onCreateView builds the pages through
 * setCurrentForm and createViewsFromSurvey, and onViewCreated wires the buttons, the view-model
 * observers and the form picker. Answers and validation state live in the shared AppData.Form
 * lists (formFields, errorFields), which saveEntry reads. After a save, the view model's
 * databaseResponse drives the next-step dialog unless fillAnotherForm is set.
 */
package com.evvonex.enumerationpad.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.adapters.AppendSurveyAdapter
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.databinding.AddEntryResultPopupBinding
import com.evvonex.enumerationpad.databinding.AppendSurveyDialogBinding
import com.evvonex.enumerationpad.databinding.FragmentAddNewEntryBinding
import com.evvonex.enumerationpad.models.Entry
import com.evvonex.enumerationpad.models.Survey
import com.evvonex.enumerationpad.ui.viewmodels.AddNewEntryViewModel
import com.evvonex.enumerationpad.ui.viewmodels.AddNewEntryViewModelProviderFactory
import com.evvonex.enumerationpad.ui.views.PictureCapture
import com.evvonex.enumerationpad.ui.views.UIField
import com.evvonex.enumerationpad.ui.views.pager.Pager
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Constants.AddEntryScreenAction
import com.evvonex.enumerationpad.utils.Constants.AddEntryScreenAction.*
import com.evvonex.enumerationpad.utils.FormBuilder
import com.evvonex.enumerationpad.utils.Resource
import com.evvonex.enumerationpad.utils.SharedPrefUtils
import com.evvonex.mapview.MapActivity
import com.evvonex.mapview.models.DataFromMap

class AddNewEntryFragment : Fragment() {

    private lateinit var mViewModel : AddNewEntryViewModel
    private lateinit var formBuilder: FormBuilder
    private lateinit var mOpenHelper: DatabaseOpenHelper
    private lateinit var mBinding : FragmentAddNewEntryBinding
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private lateinit var requestCameraPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var activityResultLauncher : ActivityResultLauncher<Intent>
    private lateinit var appendSurveysDialog: Dialog
    private lateinit var appendSurveyAdapter:AppendSurveyAdapter
    private lateinit var pager:Pager
    /**
     * The record being edited or appended to, taken from the "entry" argument. It is null when the
     * form starts from scratch, and saveEntry then inserts using the map data.
     */
    private var entry : Entry? = null
    private var dataFromMap: DataFromMap? = null
    /**
     * Set only by the switch-forms confirmation. It makes the databaseResponse observer skip the
     * toast and next-step dialog for that one save, and every success or error resets it.
     */
    private var fillAnotherForm = false
    /**
     * Geometry written to feature_geometry on every save. It comes from the map data, or from the
     * entry in Update mode, and setCurrentForm does not reset it, so a switched-to form reuses it.
     */
    private var featureGeoJSON = ""
    private var formName = ""
    private var userLong = 0.0
    private var userLat = 0.0
    private var userDistance = 0.0
    /**
     * Kept as Add unless the ADD_ENTRY_SCREEN_ACTION argument names another constant.
     */
    private var action : AddEntryScreenAction = AddEntryScreenAction.Add
    /**
     * Held so that onDestroyView can unregister exactly the callback this view added.
     */
    private var errorFieldsCallback : ObservableList.OnListChangedCallback<ObservableArrayList<UIField>>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entry = arguments?.get("entry") as Entry?
        dataFromMap = arguments?.getSerializable("DATA_FROM_MAP") as DataFromMap?
        featureGeoJSON = dataFromMap?.featureGeometry?:""
        // An explicit FORM_NAME wins over the map's config file. With neither present, an empty
        // title reaches setCurrentForm.
        formName = arguments?.getString("FORM_NAME") ?: dataFromMap?.currentConfigFile?:""
        userLong = dataFromMap?.userLong?:0.0
        userLat = dataFromMap?.userLat?:0.0
        userDistance = dataFromMap?.userDistance?:0.0

        // The action arrives as the enum constant's name, as written by the append click handler
        // further down.
        val actionStr = arguments?.get("ADD_ENTRY_SCREEN_ACTION")as String?
        action = if (actionStr.isNullOrEmpty()){
            AddEntryScreenAction.Add
        }else
        {
            // Any non-empty string must match a constant name exactly, because valueOf throws
            // IllegalArgumentException otherwise.
            AddEntryScreenAction.valueOf(actionStr)
        }

        mOpenHelper = DatabaseOpenHelper((requireContext()))
        sharedPrefUtils = SharedPrefUtils(requireContext())
        val viewModelProviderFactory = AddNewEntryViewModelProviderFactory(mOpenHelper)
        // The view model is scoped to this fragment and built with the database helper, so its
        // LiveData responses survive configuration changes of this screen.
        mViewModel = ViewModelProvider(this, viewModelProviderFactory).get(AddNewEntryViewModel::class.java)

        //INITIATE PERMISSIONS LAUNCHER
        requestCameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){ isGranted ->
            when(isGranted){
                true ->{
                    // Granting the permission does not take the picture. The user has to tap the
                    // picture field again.
                    showToast("Camera permission is granted, click again to take a picture")
                }
                false ->{
                    showToast("Camera permission is needed to take a picture")
                }
            }
        }

        //INITIATE CAMERA ACTIVITY LAUNCHER
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
            when(result.resultCode == Activity.RESULT_OK){
                true ->{
                    // PictureCapture is notified only on RESULT_OK; a cancelled or failed capture
                    // just shows a toast.
                    PictureCapture.setActivityForResult()
                    showToast("Image captured successfully")
                }
                false ->{
                    showToast("Image capture unsuccessful")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mBinding = FragmentAddNewEntryBinding.inflate(inflater)

        AppData.Form.apply {
            // Clears errors left in the shared list by a previous form screen before the new form
            // is built.
            errorFields.clear()
        }
        //inflate the form layout
        setCurrentForm(formName)
        // With a single page there is nothing to page to, so Next starts hidden. With three pages
        // it starts visible, and onPageSelected updates it afterwards.
        mBinding.nextButton.visibility = if (pager.views.size > 1) View.VISIBLE else View.INVISIBLE
        // This setText runs before onViewCreated adds the TextWatcher, so showing the current
        // form's name does not trigger switchForms.
        mBinding.surveyEditText.setText(AppData.currentSurvey!!.tableName)
        // TYPE_NULL stops the keyboard from editing the field, so a form can only be chosen from
        // the dropdown list.
        mBinding.surveyEditText.inputType = InputType.TYPE_NULL

        when(action){
            Add ->{
                mBinding.action = "Add"
            }
            Append ->{
                // In Append mode the target form was already picked in the append dialog, so the
                // form picker is locked.
                mBinding.surveyEditText.isEnabled = false
                mBinding.searchDropDownLayout.isEnabled = false
                mBinding.action = action.toString()
            }
            Update ->{
                // In Update mode with no entry, the form stays empty and mBinding.action is left
                // unset.
                entry?.let{
                    if (action != Append)
                        loadViewsFromEntry(entry!!)
                    mBinding.action = "Update"
                }

            }
        }

        // This must run in onCreateView, because onViewCreated and the configFilesResponse
        // observer both use appendSurveyAdapter, which is created here.
        createAppendSurveysDialog()
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback holds this view's binding, so it is removed with the view
        AppData.Form.errorFields.removeOnListChangedCallback(errorFieldsCallback)
    }

    private fun setSearchSurveyDropDown(configFiles: List<String>){
        ArrayAdapter(requireContext(), R.layout.drop_down_item, configFiles).also {
            mBinding.surveyEditText.setAdapter(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.saveButton.setOnClickListener {
            saveEntry()
        }
        mViewModel.databaseResponse.observe(viewLifecycleOwner, Observer{ response ->
            when(response) {
                is Resource.Success ->
                {
                    // When the save was triggered from the switch-forms dialog, this flag is true
                    // and the next-step dialog is skipped for that save only; an error also ends it.
                    if (!fillAnotherForm){
                        showToast(response.message!!)

                        //ASK THE USER A NEXT MOVE
                        createDestinationDialog()
                    }
                    // The flag covers only one save, so it is reset after every success whether or
                    // not the dialog was skipped.
                    fillAnotherForm = false

                }
                is Resource.Error ->{
                    showToast(response.message!!)
                    fillAnotherForm = false
                }
                is Resource.Loading ->{
                }
            }
        })

        mViewModel.formValidationResponse.observe(viewLifecycleOwner, Observer{ response ->
            when(response) {
                is Resource.Success ->
                {

                }
                is Resource.Error ->{
                    // The error's data (the offending item) is shown in front of the message.
                    showToast("${response.data!!} ${response.message}")
                }
                is Resource.Loading ->{

                }
            }
        })

        mViewModel.configFilesResponse.observe(viewLifecycleOwner, Observer{ response ->
            when(response) {
                is Resource.Success ->
                {
                    // The picker is offered every config file title, including the current one.
                    setSearchSurveyDropDown(mViewModel.configFilesTitle)
                    // The append list leaves out the form being filled. For example, titles [A, B,
                    // C] with current form B give [A, C].
                    appendSurveyAdapter.differ.submitList(mViewModel.configFilesTitle.filter { it != AppData.currentSurvey!!.tableName })
                }
                is Resource.Error ->{
                    showToast(response.message!!)
                }
                is Resource.Loading ->{

                }
            }
        })

        mBinding.surveyEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every text change, including choosing an item from the dropdown, goes through
                // switchForms, which decides whether the switch is allowed.
                switchForms(s.toString())
            }
        })

        mBinding.backArrow.setOnClickListener {
            // Returns to the main menu and keeps the main menu itself on the stack, dropping
            // everything above it.
            findNavController().popBackStack(R.id.mainMenuFragment, false)
        }

        AppData.Form.errorFields.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<UIField>>(){
            override fun onChanged(sender: ObservableArrayList<UIField>?) {}
            override fun onItemRangeChanged(sender: ObservableArrayList<UIField>?, positionStart: Int, itemCount: Int) {}
            override fun onItemRangeInserted(sender: ObservableArrayList<UIField>?, positionStart: Int, itemCount: Int) {}
            override fun onItemRangeMoved(sender: ObservableArrayList<UIField>?, fromPosition: Int, toPosition: Int, itemCount: Int) {}
            override fun onItemRangeRemoved(sender: ObservableArrayList<UIField>?, positionStart: Int, itemCount: Int) {
                // The flag becomes true only when a removal empties the error list; any other
                // removal sets it false, and insertions leave it unchanged.
                mBinding.surveyEditText.replaceText = sender?.size == 0
            }

        }.also { errorFieldsCallback = it })

        mBinding.previousButton.setOnClickListener {
            mBinding.viewPager.currentItem = mBinding.viewPager.currentItem - 1
        }

        mBinding.nextButton.setOnClickListener {
            mBinding.viewPager.currentItem = mBinding.viewPager.currentItem + 1
        }

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the buttons in step with the page. With three pages, position 0 hides
            // Previous, position 1 shows both buttons, and position 2 hides Next.
            override fun onPageSelected(position: Int) {
                mBinding.previousButton.visibility = if (position != 0) View.VISIBLE else View.INVISIBLE
                mBinding.nextButton.visibility = if (position == pager.views.size - 1) View.INVISIBLE else View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        //CLICK ON APPEND SURVEY
        appendSurveyAdapter.setOnItemClickListener {
            // These keys match the ones onCreate reads, so the next screen opens the chosen form
            // in Append mode with the same entry or map data.
            val bundle = Bundle().apply {
                putSerializable("entry", entry)
                // A fresh entry from the map has no entry yet, so its geometry goes with the map data.
                putSerializable("DATA_FROM_MAP", dataFromMap)
                putString("ADD_ENTRY_SCREEN_ACTION", AddEntryScreenAction.Append.toString())
                putString("FORM_NAME", it)
            }

            dismissAppendSurveysDialog()
            // Popping this screen before navigating makes the new form replace it rather than
            // stack on top of it.
            findNavController().popBackStack()
            findNavController().navigate(R.id.addNewEntryFragment, bundle)
        }
    }

    private fun saveEntry(){
        /*
        * 1. NOT AN EDIT: Checks for errors in the form and saves entry to the database
        * 2. AN EDIT: Checks for errors in the form, updates the entry in the database
        * with the ID of the entry that is being edited, and sets status = 2 if the
        * entry's status was 1*/
        if (AppData.Form.errorFields.isEmpty()){
            val contentValues = ContentValues()
            // This value is written first, so the Append branch's later put for the same key
            // overrides it.
            contentValues.put("feature_geometry", featureGeoJSON)
            when(entry){
                null ->{
                    // Each form field yields a (column, value) pair that becomes one column of the
                    // row.
                    for (answer in AppData.Form.formFields){
                        answer.getContent().apply {
                            contentValues.put(first, second)
                        }
                    }

                    contentValues.apply {
                        // New rows start with status 0. Only fresh inserts carry the user's
                        // position and distance from the map data.
                        put("status", 0)
                        put("USER_LAT", userLat)
                        put("USER_LONG", userLong)
                        put("USER_DISTANCE", userDistance)
                    }

                    mViewModel.insertEntry(contentValues)
                }
                else ->{
                    if (action == Append){
                        for (answer in AppData.Form.formFields){
                            answer.getContent().apply {
                                contentValues.put(first, second)
                            }
                        }
                        contentValues.apply {
                            put("status", 0)
                            // This replaces the feature_geometry put above, so the appended row
                            // shares the original entry's geometry.
                            put("feature_geometry", entry!!.featureGeometry)

                        }
                        mViewModel.insertEntry(contentValues)

                    }else{
                        for (answer in AppData.Form.formFields){
                            answer.getContent().apply {
                                contentValues.put(first, second)
                            }
                        }

                        // An entry with status 1 is moved to status 2 when edited. Any other
                        // status is left out of the update, so it is unchanged.
                        if (entry!!.status == 1){
                            contentValues.put("status", 2)
                        }
                        // The update targets the edited entry's id, and its column values come
                        // from the current form fields.
                        mViewModel.updateEntry(entry!!.id, contentValues)
                    }

                }
            }
        }else{
            // Only the first field in error is reported, even if several fail.
            showToast("Field \"${AppData.Form.errorFields[0].field.title}\" contains errors")
        }
    }

    private fun createDestinationDialog(){
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose one of
        // its buttons.
        dialog.setCancelable(false)

        val destinationBinding = AddEntryResultPopupBinding.inflate(layoutInflater)
        dialog.setContentView(destinationBinding.root)

        // The map button is offered only when the current form has a geometry type; otherwise it
        // is removed from the layout.
        if (AppData.currentSurvey?.geometryType!!.isNotEmpty()) {
            destinationBinding.goToMapBtn.setOnClickListener {
                val mapIntent = Intent(activity, MapActivity::class.java).apply {
                    putExtra("CONFIG_FILES", mViewModel.configFilesMap)
                    putExtra("GEOMETRY_TYPE", AppData.currentSurvey?.geometryType)
                    putExtra("GEOMETRY_LABEL", AppData.currentSurvey?.geometryLabel)
                    putExtra("CURRENT_CONFIG_FILE_TABLE", AppData.currentSurvey?.tableName)
                }

                dialog.dismiss()
                activity?.startActivity(mapIntent)
            }
        }else{
            destinationBinding.goToMapBtn.visibility = View.GONE
        }

        destinationBinding.appendEntryBtn.setOnClickListener {
            dialog.dismiss()
            showAppendSurveysDialog()
        }

        destinationBinding.goToRecordBtn.setOnClickListener {
            //NAVIGATE TO ALL ENTRIES FRAGMENT
            try {
                // getBackStackEntry throws when the records screen is not on the back stack, which
                // the catch turns into a plain navigation. When it is on the stack, popBackStack
                // removes only this screen.
                if (findNavController().backStack.contains(findNavController().getBackStackEntry(R.id.allEntriesFragment))){
                    findNavController().popBackStack()
                }else{
                    findNavController().navigate(R.id.allEntriesFragment)
                }
            }catch (ex : Exception){
                findNavController().navigate(R.id.allEntriesFragment)
            }

            dialog.dismiss()
        }

        dialog.show()
    }

    private fun setCurrentForm(configFileTitle : String){
        AppData.Form.apply {
            errorFields.clear()
        }
        // Looks up the form by its title and stores its raw JSON. The views are then built from
        // AppData.currentSurvey.
        sharedPrefUtils.saveCurrentSurveyToSharedPrefs(mViewModel.getSurveyFromConfigFileTitle(configFileTitle).rawJSON)
        createViewsFromSurvey(AppData.currentSurvey!!)

    }

    private fun switchForms(newFormName: String){
        //AN UNTOUCHED FORM SWITCHES AT ONCE
        //A FORM WITH NO ERRORS IS SAVED AFTER CONFIRMATION
        val survey = AppData.currentSurvey!!
        // The form's field count is compared with the error count to tell an untouched form from a
        // partly filled one.
        val lengthOfCurrentSurveyFields = survey.fields.size
        val errorFieldsCount = AppData.Form.errorFields.size
        // Example: with 5 fields, 5 errors count as untouched and the switch happens at once, 0
        // errors asks for confirmation, and 2 errors refuses the switch.
        if (errorFieldsCount == lengthOfCurrentSurveyFields){
            // Set before rebuilding, so the picker keeps the newly chosen title.
            mBinding.surveyEditText.replaceText = true
            setCurrentForm(newFormName)
        }else if (errorFieldsCount == 0){
            //ASK THE USER IF THEY ARE SURE
            showAlertDialog(AppData.currentSurvey!!.geometryType, newFormName)
        }else{
            showToast("You cannot switch forms if this form is filled halfway.")
        }

    }

    private fun showAlertDialog(geometry: String?, formName: String){
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle).apply {
            setTitle("Switch forms")
            setMessage("Your progress on the current form will be saved before switching forms, but the current $geometry will be maintained for the next form.\n Do you want to make this switch?")
            setPositiveButton("Yes"){ dialog, _ ->
                fillAnotherForm = true
                saveEntry()
                // featureGeoJSON is not reset here, so the next form is saved with the same
                // geometry, as the message promises.
                setCurrentForm(formName)
                dialog.dismiss()

            }
            setNegativeButton("No"){ dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    private fun showToast(message : String){
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun createViewsFromSurvey(survey: Survey){
        // Emptied before rebuilding, so saveEntry never writes fields left over from the previous
        // form.
        AppData.Form.formFields.clear()
        val views = mutableListOf<View>()
        // Each build gets a new Pager attached to the ViewPager, and the pages are added to it one
        // at a time below.
        pager = Pager(views, requireContext())
        mBinding.viewPager.adapter = pager
        survey.pages.forEach { page ->
            val viewForPage = ScrollView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            val linearLayout = LinearLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(10, 0, 10, 0)
                orientation = LinearLayout.VERTICAL
            }

            // A new FormBuilder is created per page, so each page's widgets go into that page's
            // own LinearLayout.
            formBuilder = FormBuilder(linearLayout, layoutInflater)

            page.fields.forEach {
                // Every known type adds its optional description first and then its widget. Any
                // other ui_type is skipped and adds no widget.
                when (it.ui_type) {
                    "text_field" -> {
                        if (!it.description.isNullOrEmpty())
                        {
                            formBuilder.makeFieldDescription(it.description!!)
                        }
                        formBuilder.makeTextField(it)
                    }
                    "picture" -> {
                        if (!it.description.isNullOrEmpty())
                        {
                            formBuilder.makeFieldDescription(it.description!!)
                        }
                        formBuilder.makePictureCapture(it, requestCameraPermissionLauncher, activityResultLauncher)
                    }
                    "drop_down" -> {
                        if (!it.description.isNullOrEmpty())
                        {
                            formBuilder.makeFieldDescription(it.description!!)
                        }
                        formBuilder.makeDropDown(it)
                    }
                    "date" -> {
                        if (!it.description.isNullOrEmpty())
                        {
                            formBuilder.makeFieldDescription(it.description!!)
                        }
                        // The date picker is shown through the hosting activity's fragment
                        // manager.
                        formBuilder.makeDatePicker(it, activity?.supportFragmentManager!!)
                    }
                    "radio" ->{
                        if (!it.description.isNullOrEmpty())
                        {
                            formBuilder.makeFieldDescription(it.description!!)
                        }
                        formBuilder.makeRadioButton(it)
                    }
                    "location" -> {
                        if (!it.description.isNullOrEmpty())
                        {
                            formBuilder.makeFieldDescription(it.description!!)
                        }
                        formBuilder.makeLocationDropDown(it)
                    }
                    "multi_choice" -> {
                        if (!it.description.isNullOrEmpty())
                        {
                            formBuilder.makeFieldDescription(it.description!!)
                        }
                        formBuilder.makeMultipleChoice(it)
                    }
                }
            }

            viewForPage.addView(linearLayout)
            pager.addView(viewForPage)
            // The pager is refreshed after each added page, so the page count stays current while
            // the pages are being built.
            pager.notifyDataSetChanged()
        }
    }

    private fun loadViewsFromEntry(entry: Entry){
        AppData.Form.apply {
            errorFields.clear()
        }
        // Update mode saves back the entry's own geometry, or an empty string if it has none.
        featureGeoJSON = entry.featureGeometry ?: ""
        for (item in AppData.Form.formFields){
            val fieldName = item.field.column_name
            // Values are looked up by the field's column name. A missing value leaves that field
            // as it was built.
            val fieldData = entry.properties[fieldName] as String?
            if (fieldData != null) {
                item.setContent(fieldData)
            }
        }
    }

    private fun createAppendSurveysDialog(){

        // The dialog is built once per view and reused by showAppendSurveysDialog. Its list is
        // filled later by the configFilesResponse observer.
        appendSurveysDialog = Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        val surveyDialogBoxBinding = AppendSurveyDialogBinding.inflate(layoutInflater)
        appendSurveyAdapter = AppendSurveyAdapter()

        surveyDialogBoxBinding.recyclerView.apply {
            adapter = appendSurveyAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        appendSurveysDialog.setContentView(surveyDialogBoxBinding.root)
    }

    private fun showAppendSurveysDialog(){
        appendSurveysDialog.show()
    }

    private fun dismissAppendSurveysDialog(){
        appendSurveysDialog.dismiss()
    }

}
