/*
 * A Robolectric test that starts AuthActivity with TestBackend running and checks that the login
 * form's email field, password field and button are all shown, printing the backend URL and every
 * visible text for inspection.
 */
package com.evvonex.enumerationpad

import com.evvonex.enumerationpad.ui.AuthActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start: EnumerationPadApplication, then the launcher AuthActivity, with the stand-in backend up. Prints the screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherShowsTheLoginForm() {
        // Reading server starts TestBackend before the activity makes any requests.
        println("Stand-in backend at " + TestBackend.server.baseUrl())
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // Waits until the login layout is inflated.
        idleUntil { activity.findViewById<android.view.View>(R.id.login_button) != null }
        // Every visible text in the window, printed below.
        val texts = activity.window.decorView.visibleTexts()
        println("AuthActivity shows:\n  " + texts.joinToString("\n  "))
        assertTrue(activity.findViewById<android.view.View>(R.id.login_email_edit_text).isShown)
        assertTrue(activity.findViewById<android.view.View>(R.id.login_password_edit_text).isShown)
        assertTrue(activity.findViewById<android.view.View>(R.id.login_button).isShown)
    }
}
