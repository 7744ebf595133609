package com.evvonex.enumerationpad.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.evvonex.cloud.api.ExportResult
import com.evvonex.cloud.listeners.CloudStateListener
import com.evvonex.cloud.utils.Cloud
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.databinding.FragmentDataValidationBinding
import com.evvonex.enumerationpad.ui.viewmodels.DataValidationViewModel
import com.evvonex.enumerationpad.ui.viewmodels.DataValidationViewModelProviderFactory
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Resource
import com.evvonex.enumerationpad.utils.SharedPrefUtils

class DataValidationFragment : Fragment(), CloudStateListener {
    private lateinit var mBinding: FragmentDataValidationBinding
    private var mOpenHelper: DatabaseOpenHelper? = null
    private lateinit var mViewModel: DataValidationViewModel
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private var frameId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mOpenHelper = DatabaseOpenHelper(requireContext())
        val factory = DataValidationViewModelProviderFactory(mOpenHelper!!)
        mViewModel =
            ViewModelProvider(this, factory).get(DataValidationViewModel::class.java)
        // Receives export progress through successful, failed and inProgress, which toggle the
        // loading flag. Released in onDestroy.
        Cloud.cloudStateListener = this
        sharedPrefUtils = SharedPrefUtils(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        // A reloaded copy of this screen may already have set itself as the listener
        if (Cloud.cloudStateListener === this) Cloud.cloudStateListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentDataValidationBinding.inflate(inflater)
        // Requires AppData.currentSurvey to be set before this screen is shown. The !! throws
        // otherwise.
        mBinding.surveyEditText.setText(AppData.currentSurvey!!.tableName)
        return mBinding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.backArrow.setOnClickListener {
            activity?.onBackPressed()
        }
        mBinding.fetchFeaturesBtn.setOnClickListener {
            frameId = mBinding.frameIdEditText.text.toString()
            val columnName = mBinding.columnNameEditText.text.toString()
            // A frame ID that is not a whole number in Int range is refused with a toast.
            if (frameId.isNotEmpty() && columnName.isNotEmpty())
                frameId.toIntOrNull()?.let { mViewModel.fetchFeatures(it, columnName) }
                    ?: Toast.makeText(requireContext(), "Frame ID must be a whole number", Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(
                    requireContext(),
                    "Both inputs are needed to perform operation",
                    Toast.LENGTH_SHORT
                ).show()
        }


        mViewModel.configFilesResponse.observe(viewLifecycleOwner) { configFileResponse ->
            when (configFileResponse) {
                is Resource.Success -> {
                    // The drop-down is filled only on success. Error and Loading leave it
                    // unchanged; an error is shown as a toast.
                    setSearchSurveyDropDown(mViewModel.configFilesTitle)
                }
                is Resource.Error -> {
                    Toast.makeText(requireContext(), configFileResponse.message, Toast.LENGTH_SHORT).show()
                }
                is Resource.Loading -> {

                }
            }
        }

        /**
         * Survey editText's OnTextChangeListener
         */
        mBinding.surveyEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The watcher is added after onCreateView fills in the survey name, so that initial
            // text never triggers a reload. Only text that exactly matches an entry in
            // configFilesTitle goes on to save and reload. Partial input is ignored.
            override fun afterTextChanged(s: Editable?) {
                //check if typed survey name is valid else return
                if (!mViewModel.configFilesTitle.contains(s.toString())) return

                //set currentSurvey and pass it to shared pref utils to save or update it
                mViewModel.setCurrentSurvey(s.toString())
                // This must run after setCurrentSurvey, so that the JSON saved is read from the
                // just-updated AppData.currentSurvey. The reload below creates a fresh instance
                // whose onCreateView shows the new survey name. Popping inclusively keeps the old
                // copy off the back stack.
                sharedPrefUtils.saveCurrentSurveyToSharedPrefs(AppData.currentSurvey!!.rawJSON)

                //reload this fragment while setting popUpTo in Navigation options to clear the stack
                findNavController().navigate(
                    R.id.dataValidationFragment,
                    arguments,
                    NavOptions.Builder()
                        .setPopUpTo(R.id.dataValidationFragment, true).build()
                )
            }

        })

    }

    private fun setSearchSurveyDropDown(configFiles: List<String>) {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.drop_down_item,
            configFiles
        )
        mBinding.surveyEditText.setAdapter(adapter)

    }

    override fun successful(message: String, addResults: List<ExportResult>?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        mBinding.isLoading = false
        // frameId holds the value captured at the last fetch click. A copy of this screen reloaded
        // during the fetch has none, and then nothing is saved.
        frameId.toIntOrNull()?.let { sharedPrefUtils.saveFrameIDToSharedPref(it) }
        activity?.findNavController(R.id.main_nav_host_fragment)?.navigate(
            R.id.allEntriesFragment
        )
    }

    override fun failed(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        // Failure clears the loading flag just as success does. This screen stays open so the user
        // can retry.
        mBinding.isLoading = false
    }

    override fun inProgress() {
        mBinding.isLoading = true
    }
}
