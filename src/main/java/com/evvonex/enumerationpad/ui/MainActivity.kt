/*
 * Hosts the app's navigation graph and passes map events on to the entry form. On creation it
 * registers itself with MapData as the feature-state listener and data sender, and gives MapData a
 * database helper. onDestroy clears those listeners only if they still point to this instance.
 * Both map callbacks build a Bundle with an Add or Update action and navigate to
 * addNewEntryFragment. Back presses are intercepted by screen.
 */
package com.evvonex.enumerationpad.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.get
import com.google.gson.Gson
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.database.DatabaseOpenHelper
import com.evvonex.enumerationpad.databinding.ActivityMainBinding
import com.evvonex.enumerationpad.models.Entry
import com.evvonex.enumerationpad.ui.viewmodels.MainActivityViewModel
import com.evvonex.enumerationpad.utils.Constants
import com.evvonex.mapview.listeners.DataSender
import com.evvonex.mapview.listeners.SaveFeaturesStateListener
import com.evvonex.mapview.models.DataFromMap
import com.evvonex.mapview.utils.MapData

class MainActivity : AppCompatActivity(), SaveFeaturesStateListener, DataSender {
    private lateinit var mBinding: ActivityMainBinding
    private lateinit var mNavController: NavController
    private lateinit var mViewModel: MainActivityViewModel

    companion object {
        const val TAG = "MainActivity"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        mViewModel = ViewModelProvider(this).get(MainActivityViewModel::class.java)
        // The nav host exists only after the layout is set above, so this lookup must follow
        // setContentView.
        mNavController = findNavController(R.id.main_nav_host_fragment)
        // Registers this activity in the MapData properties so map events arrive in saveFeatures
        // and sendData. The listeners are released in onDestroy.
        MapData.saveFeaturesStateListener = this
        MapData.dataSender = this
        MapData.openHelper = DatabaseOpenHelper(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A newer MainActivity may already have set itself as the listener
        if (MapData.saveFeaturesStateListener === this) MapData.saveFeaturesStateListener = null
        if (MapData.dataSender === this) MapData.dataSender = null
    }

    /**
     * Time in milliseconds of the last back press on the main menu. Its starting value of 0 makes
     * the first press show the toast.
     */
    private var backPressedTime = 0L
    override fun onBackPressed() {
        val currentDestination = mNavController.currentDestination
        val currentGraph = mNavController.graph
        //if the user is in main menu screen, ask for confirmation to exit and exit the app
        if (currentDestination == currentGraph[R.id.mainMenuFragment]) {
            // Example: a press at 10000 stores 10000. A second press at 12500 exits because 13000
            // > 12500. A second press at 14000 only shows the toast again.
            if (backPressedTime + 3000 > System.currentTimeMillis()) {
                this.finish()
            } else {
                showToast("Press the back button again to exit")
            }
            // This is updated on every main-menu press, so a late second press starts a new
            // three-second window.
            backPressedTime = System.currentTimeMillis()
        }
        //If the user is in all entry screen navigate to main menu
        else if (currentDestination == currentGraph[R.id.allEntriesFragment]
        ) {
            // Passing false keeps mainMenuFragment and pops only the screens above it.
            mNavController.popBackStack(R.id.mainMenuFragment, false)
        } else {
            super.onBackPressed()
        }
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun saveFeatures(dataFromMap: DataFromMap?) {
        val bundle = Bundle().apply {
            this.putSerializable("DATA_FROM_MAP",dataFromMap)
            // Add tells the form to create a new entry from the map features.
            this.putString("ADD_ENTRY_SCREEN_ACTION", Constants.AddEntryScreenAction.Add.toString())
        }
        onPostResume()
        findNavController(R.id.main_nav_host_fragment)
            .navigate(R.id.addNewEntryFragment, bundle)
    }

    override fun sendData(destination: String?, data: Any?) {
        val entryMap = data as HashMap<*, *>
        // The map is converted to JSON and then parsed into Entry, so its keys must match Entry's
        // field names. Gson skips any keys that have no matching field.
        var entry = Gson().fromJson(Gson().toJson(entryMap, HashMap::class.java), Entry::class.java)
        val bundle = Bundle().apply {
            this.putSerializable("entry", entry)
            // Update tells the form to edit the existing entry rather than create one.
            this.putString("ADD_ENTRY_SCREEN_ACTION", Constants.AddEntryScreenAction.Update.toString())
            // An entry opened from a map marker carries the table the map shows; others have none.
            this.putString(Constants.FORM_NAME, entryMap[Constants.FORM_NAME] as String?)
        }
        onPostResume()
        findNavController(R.id.main_nav_host_fragment)
            .navigate(R.id.addNewEntryFragment, bundle)
    }
}
