package com.evvonex.enumerationpad

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evvonex.enumerationpad.ui.AuthActivity
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.fragments.ImportConfigFileFragment
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.mapview.utils.MapData
import com.evvonex.stubs.server.StandInServer
import java.io.ByteArrayInputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor

/** The stand-in backend, started once per Robolectric sandbox, with the app's server settings pointed at it. */
object TestBackend {
    val server: StandInServer by lazy { StandInServer(0).start().setAppProperties() }
}

/** Runs the main looper until [condition] holds, while background work (network, coroutines) goes on. */
fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}

/** The texts a user sees under this view: shown TextViews (buttons and fields included) and the hints of empty fields. */
fun View.visibleTexts(): List<String> = when {
    !isShown -> emptyList()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
    this is TextView -> listOfNotNull(text?.toString()?.ifEmpty { hint?.toString() }).filter { it.isNotEmpty() }
    else -> emptyList()
}

const val USER_EMAIL = "ada.obi@example.com"
const val USER_PASSWORD = "Survey#2024"

/** Signs in on the login screen as a user does and returns the MainActivity that sign-in opens. */
fun signIn(email: String = USER_EMAIL, password: String = USER_PASSWORD): MainActivity {
    TestBackend.server
    freshProcess()
    val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    auth.findViewById<EditText>(R.id.login_email_edit_text).setText(email)
    auth.findViewById<EditText>(R.id.login_password_edit_text).setText(password)
    auth.findViewById<View>(R.id.login_button).performClick()
    var next: Intent? = null
    idleUntil { next = shadowOf(auth).nextStartedActivity; next != null }
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}

/** AppData as a new process has it: each test starts the app anew, while a sandbox keeps the object between tests. */
fun freshProcess() {
    AppData.currentSurvey = null
    AppData.currentUser = null
    AppData.configFiles = ArrayList()
    AppData.noOfEntries = 0
    AppData.Form.formFields.clear()
    AppData.Form.errorFields.clear()
    MapData.lastKnownLocation = null
}

/** The fragment MainActivity's navigation host shows now. */
fun MainActivity.currentFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/**
 * Imports [json] as a config file from the device through the import screen: opens it from the main menu, taps the
 * import area and hands the file picker's result back as a content Uri of that size. Leaves the import screen shown.
 */
fun MainActivity.importFromDevice(json: String, name: String = "survey.json") {
    if (currentFragment() !is ImportConfigFileFragment) findViewById<View>(R.id.import_new_survey_button).performClick()
    idleUntil { currentFragment() is ImportConfigFileFragment }
    shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    findViewById<View>(R.id.importConfigFileLayout).performClick()
    val uri = Uri.parse("content://test.files/$name")
    val resolver = shadowOf(contentResolver)
    resolver.registerInputStream(uri, ByteArrayInputStream(json.toByteArray()))
    resolver.setCursor(uri, RoboCursor().apply {
        setColumnNames(listOf(OpenableColumns.SIZE))
        setResults(arrayOf(arrayOf<Any>(json.length.toLong())))
    })
    val picker = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    shadowOf(Looper.getMainLooper()).idle()
}

/** A small form-only survey in the app's config format. */
fun formSurvey(id: String = "FARM-1", table: String = "farms", geometry: String = "") = """
{"id": "$id", "geometry_type": "$geometry", "geometry_label": "${if (geometry.isEmpty()) "" else "Farm"}",
 "form": {"$table": {"pages": {"Farm": {"fields": {
   "Farmer": {"ui_type": "text_field", "column_type": "TEXT", "column_name": "FARMER", "required": true, "showOnList": true},
   "Crop": {"ui_type": "drop_down", "column_type": "TEXT", "column_name": "CROP", "values": ["SELECT OPTION", "Maize", "Yam"]}}}}}}}
"""
